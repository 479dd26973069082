/*
 * Base for bottom-sheet dialogs that applies the BottomSheetDialogTheme style and empties its view
 * cache whenever the dialog's view is destroyed.
 */
package org.midetia.r2pool.core

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.midetia.r2pool.R

abstract class BaseDialog : BottomSheetDialogFragment(){
    private val viewCache = mutableMapOf<Int,View>()



    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    /**
     * Subclasses that hold more view references can override this, but an override that skips
     * super leaves the cache filled.
     */
    open fun clearViews() {
        viewCache.clear()
    }



}
