/*
 * Shows a menu of eight settings entries in a list, plus a version line. onViewCreated builds the
 * entries, each from a number, an icon and a label, hands them to a SettingAdapter on the list,
 * and sets a MoreMenuClickHandler built with this fragment as the adapter's click callback. It
 * also asks the user view model to load the user and, while the view lives, keeps the invited
 * users' referral codes in referralCodes. Hilt supplies the view model and the injected fields.
 */
package org.midetia.r2pool.view.fragments.homeFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.SettingAdapter
import helpers.BiometricManagerUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.home.nav.MoreMenuClickHandler
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.UserViewModel
import app.preferences.AppPreferences
import app.view.SettingItem

@AndroidEntryPoint
class MoreFragment : Hilt_MoreFragment() {

    companion object {
        public final val DEFAULT_INDEX = 0
    }

    // Inject ViewModel
    val userViewModel: UserViewModel by viewModels()

    // Inject Managers
    @Inject
    lateinit var biometricManagerUtil: BiometricManagerUtil

    @Inject
    lateinit var cryptoHelper: AppPreferences

    /**
     * Same type as biometricManagerUtil; Hilt fills both fields before the view is created.
     */
    @Inject
    lateinit var authManager: BiometricManagerUtil

    /**
     * Null until the observed user arrives with data, and each later such emission replaces it, so
     * readers must handle null.
     */
    var referralCodes: List<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.more_fragment_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The numbers run from 100 to 800 but are listed out of numeric order; the list order is
        // the order handed to the adapter.
        val menuItems = listOf(
            SettingItem(
                100,
                R.drawable.ic_baseline_person_24,
                getString(R.string.profile)
            ),
            SettingItem(500, R.drawable.ic_team, getString(R.string.company)),
            SettingItem(
                300,
                R.drawable.ic_baseline_language_24,
                getString(R.string.select_language)
            ),
            SettingItem(
                700,
                R.drawable.ic_baseline_fingerprint_24,
                getString(R.string.fingerprint)
            ),
            SettingItem(
                600,
                R.drawable.ic_baseline_group_add_24,
                getString(R.string.referrals)
            ),
            SettingItem(
                800, R.drawable.ic_baseline_support_agent_24,
                getString(R.string.support)
            ),
            SettingItem(
                400,
                R.drawable.ic_baseline_info_24,
                getString(R.string.about)
            ),
            SettingItem(
                200,
                R.drawable.ic_baseline_exit_to_app_24,
                getString(R.string.logout)
            )
        )

        val menuAdapter = SettingAdapter(menuItems)

        requireView().findViewById<RecyclerView>(R.id.settingList).adapter = menuAdapter

        val versionText = requireView().findViewById<TextView>(R.id.versionText)

        // The version string resource is a format pattern, and its placeholder gets the literal
        // version.
        versionText.text = String.format(getString(R.string.version), "1.3.6")

        // Get user info
        userViewModel.getUserOnly()
        // Observing with viewLifecycleOwner drops the observer in onDestroyView; each user with
        // data sets referralCodes to the referral codes of the users it invited.
        userViewModel.user.observe(viewLifecycleOwner) { it.data?.let { user -> referralCodes = user.referees } }

        // Set last, once the adapter is on the list; the handler gets this fragment, not the
        // activity.
        menuAdapter.onSettingClick = MoreMenuClickHandler(this@MoreFragment)
    }
}
