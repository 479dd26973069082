/*
 * Asks the user to confirm logging out: accept dismisses the dialog and then calls onLogout, and
 * cancel only dismisses.
 */
package org.midetia.r2pool.view.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.R

@AndroidEntryPoint
class LogoutDialog : Hilt_LogoutDialog() {
    /**
     * Set by the caller before the dialog is used; if it is null, accept just dismisses.
     */
    var onLogout: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.log_out_dialog_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireView() is non-null here because onViewCreated runs after onCreateView has
        // returned the inflated layout.
        requireView().findViewById<Button>(R.id.acceptBtn).setOnClickListener {
           dialog?.dismiss()
            onLogout?.invoke()
        }
        requireView().findViewById<Button>(R.id.cancelBtn).setOnClickListener {
            dialog?.dismiss()
        }


    }
    companion object {
        const val DEFAULT_INT = 0
    }
}
