/*
 * Shows the referral description layout in a Material bottom sheet rather than a plain dialog.
 * onCreateDialog supplies the BottomSheetDialog, and onCreateView inflates and binds the content
 * that goes into it. No buttons or input are wired, so the sheet only displays the layout.
 */
package org.midetia.r2pool.view.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.ReferralDescriptionLayoutBinding

@AndroidEntryPoint
class ReferralCodeDescriptionDialog : Hilt_ReferralCodeDescriptionDialog() {
    /**
     * Set in onCreateView from the inflated view; onCreateView returns its root, so the view shown
     * is the bound one.
     */
    var referralBinding: ReferralDescriptionLayoutBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.referral_description_layout, container, false)
        referralBinding = ReferralDescriptionLayoutBinding.bind(view)
        return referralBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onCreateDialog swaps the default dialog for a bottom sheet with the
        // fragment's theme; the DialogFragment then puts the view from onCreateView into it.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { }
        return dialog
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
