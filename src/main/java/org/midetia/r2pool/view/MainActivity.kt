/*
 * Runs all screens in one activity through a NavController: onCreate finds the NavHostFragment,
 * ties its controller to the bottom navigation view, and wires the back and support icons. Sets of
 * destination ids sort screens into groups, and onBackPressed checks currentDestinationId against
 * them to finish, jump to home or fall back to the default back action. A NavigationListener is
 * attached only between onResume and onPause. NetworkLiveData is observed for the activity's
 * lifecycle.
 */
package org.midetia.r2pool.view

import android.os.Bundle
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.di.ActivityHost
import dagger.hilt.android.AndroidEntryPoint
import app.checks.ErrorMessages
import network.monitor.NetworkLiveData
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.MainViewModel
import app.ui.listeners.BaseActivity
import app.ui.listeners.NavigationListener
import app.ui.listeners.ResultObserver
import app.view.ViewAnimations

@AndroidEntryPoint
class MainActivity : BaseActivity(),
    ActivityHost.NetworkStatusListener {

    companion object {
        const val DEFAULT_INT = 0
    }

    private val viewModel: MainViewModel by viewModels()
    /**
     * Set in onCreate; onBackPressed, onResume, onPause and the support click all read it, so they
     * rely on onCreate having run first.
     */
    lateinit var navController: NavController
    @JvmField
    var currentDestinationId = R.id.splashFragment

    /**
     * A back press on these destinations closes the activity.
     */
    val finishDestinations = setOf(R.id.home, R.id.introFragment)
    @JvmField
    val authDestinations = setOf(R.id.splashFragment,R.id.loginWithEmailFragment,
        R.id.confirmationFragment, R.id.introFragment)
    /**
     * A back press on these destinations navigates to home instead of popping the stack.
     */
    val bottomNavDestinations = setOf(R.id.miners, R.id.wallet,
        R.id.transactions, R.id.more)
    @JvmField
    val fullScreenDestinations = setOf(
        R.id.splashFragment,
        R.id.introFragment,
        R.id.confirmationFragment,
        R.id.loginWithEmailFragment,
        R.id.createWalletFragment,
        R.id.withdrawFragment,
        R.id.confirmationWithdrawFragment,
        R.id.modifyWalletFragment,
        R.id.licenseFragment,
        R.id.referralFragment,
        R.id.addReferralCodeFragment,
        R.id.referralInfoFragment,
        R.id.minerInfoFragment,
        R.id.fingerprintFragment,
        R.id.supportFragment
    )

    override fun showNetworkStatus() {
        if (isNetworkConnected(this)) {
            ErrorMessages.showMessage(this, "Network is Connected")
        } else {
            ErrorMessages.showMessage(this, "Network is Not Connected")

        }
    }

    override fun onBackPressed() {
        if (currentDestinationId == R.id.introFragment) finish()
        if (finishDestinations.contains(currentDestinationId)) finish()
        // Only this check has an else; the two finish() checks above fall through to it. For
        // wallet, the activity navigates to home; for home, finish() runs and then
        // super.onBackPressed() also runs.
        if (bottomNavDestinations.contains(currentDestinationId)) navController.navigate(R.id.home)
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The cast throws ClassCastException if the container holds any other fragment type.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navController = navHostFragment.navController ?: throw IllegalStateException("NavController is not available before onCreate()")
        val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        bottomNavigationView.setupWithNavController(navController)
        // setupWithNavController already keeps the selected item in sync and navigates on taps;
        // the view is then handed to ViewAnimations.hide.
        ViewAnimations.hide(this.findViewById<BottomNavigationView>(R.id.bottomNavigationView))
        // Ignore reselection of the current bottom navigation item
        this.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
            .setOnItemReselectedListener {/* NO-OP */}

        val backPressedIcon = this.findViewById<ImageView>(R.id.backPressed)
        ViewAnimations.hide(backPressedIcon)
        // The on-screen back icon goes through the same destination checks as the system back
        // button.
        this.findViewById<ImageView>(R.id.backPressed).setOnClickListener {
            this.onBackPressed()
        }

        val supportIcon = this.findViewById<ImageView>(R.id.support)
        ViewAnimations.pulse(supportIcon, duration = 400L)
        this.findViewById<ImageView>(R.id.support).setOnClickListener {
            // The action id is resolved from the current destination; where it cannot be resolved,
            // navigate throws IllegalArgumentException.
            navController
                .navigate(R.id.action_home_to_supportFragment)
        }

        NetworkLiveData.networkLiveData.observe(this) { }
        // A lost connection is told to the user (no_internet).
        NetworkLiveData.networkLiveData.observe(this, ResultObserver(this, 0))


    }


    val destinationListener = NavigationListener(
        this)

    /**
     * Paired with onResume, so the listener receives destination changes only while the activity
     * is resumed.
     */
    override fun onPause() {
        super.onPause()
        // Remove the destination listener when the activity is paused or stopped
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    /**
     * When added, the listener is also told the current destination right away, so it catches up
     * on changes made while paused.
     */
    override fun onResume() {
        super.onResume()
        // Add the destination listener when the activity is resumed or started
        navController.addOnDestinationChangedListener(destinationListener)
    }

    override fun onSupportNavigateUp(): Boolean {
        // navigateUp returns false when there is nothing to go up to; only then does the default
        // handling run.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

}
