/*
 * Lets the user pick English or Persian and hands the choice to onLanguageSelected. The stored
 * locale, or the device default if none is stored, seeds a local tag. The two row click handlers
 * overwrite that tag and switch which check icon shows, and submit passes whatever tag is current.
 * The choice lives only in that local variable; the dialog itself reads AppPreferences but never
 * writes to it.
 */
package org.midetia.r2pool.view.dialogs

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.R
import app.view.AppPreferences
import app.view.ViewAnimations

@AndroidEntryPoint
class SelectLanguageDialog : Hilt_SelectLanguageDialog() {

    var onLanguageSelected: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.change_language_dialog_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null stored locale falls back to the device locale's language tag, such as "en-US".
        var selectedLanguageTag = AppPreferences.getLocale() ?:
        java.util.Locale.getDefault().toLanguageTag()
        Log.d("R2PoolSelectLanguageDialog-->", selectedLanguageTag)

        val ukCheckIcon = requireView().findViewById<ImageView>(R.id.ukCheckIcon)
        ViewAnimations.hide(ukCheckIcon)
        val faCheckIcon = requireView().findViewById<ImageView>(R.id.faCheckIcon)
        ViewAnimations.hide(faCheckIcon)
        // Both icons are hidden first so that exactly one ends up shown. Any tag containing "en",
        // such as "en-GB", checks English; every other tag checks Persian.
        when {
            selectedLanguageTag.contains("en") -> ViewAnimations.show(ukCheckIcon)
            else -> ViewAnimations.show(faCheckIcon)
        }
        // EN
        requireView().findViewById<ConstraintLayout>(R.id.selectEnglishLanguage).setOnClickListener {
            // Both handlers capture the same var, so the last row tapped decides what submit
            // sends.
            selectedLanguageTag = "en"
            when {
                selectedLanguageTag.contains("en") -> {
                    ViewAnimations.show(ukCheckIcon)
                    ViewAnimations.hide(faCheckIcon)
                }
                else -> {
                    ViewAnimations.show(faCheckIcon)
                    ViewAnimations.hide(ukCheckIcon)
                }
            }
        }
        // FA
        requireView().findViewById<ConstraintLayout>(R.id.selectPersianLanguage).setOnClickListener {
            selectedLanguageTag = "fa"
            when {
                selectedLanguageTag.contains("en") -> {
                    ViewAnimations.show(ukCheckIcon)
                    ViewAnimations.hide(faCheckIcon)
                }
                else -> {
                    ViewAnimations.show(faCheckIcon)
                    ViewAnimations.hide(ukCheckIcon)
                }
            }
        }
        // Submit Button
        requireView().findViewById<Button>(R.id.submitBtn).setOnClickListener {
            // Sends the current tag, for example "fa" after tapping the Persian row. This handler
            // does not dismiss the dialog, and nothing is sent when the callback is unset.
            onLanguageSelected?.invoke(selectedLanguageTag)
        }

    }

    companion object {
        const val DEFAULT_INT = 0
    }


}
