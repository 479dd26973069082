package org.midetia.r2pool.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.midetia.r2pool.core.BaseDialog

class ConfirmWithdrawDialog : BaseDialog() {

    // The layout this dialog inflates; none is set, so it shows no view of its own.
    private val layoutRes: Int = DEFAULT_INT

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates only when a layout resource was set; with the zero default no view is created.
        return if (layoutRes != DEFAULT_INT) {
            inflater.inflate(layoutRes, container, false)
        } else {
            null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

}
