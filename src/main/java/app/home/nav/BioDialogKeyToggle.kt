/*
 * Saves a checkbox state as an int under "Bio Dialog key", 2 when checked and 1 when not. The ktx
 * edit block applies the change asynchronously.
 */
package app.home.nav

import androidx.core.content.edit
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment

class BioDialogKeyToggle(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        if (isChecked) {
            fragment.sharedPref.store.preferences.edit {
                putInt("Bio Dialog key", 2)
            }
        } else {
            fragment.sharedPref.store.preferences.edit {
                putInt("Bio Dialog key", 1)
            }
        }
    }
}
