package app.ui.listeners;

import app.view.ViewAnimations;

import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import g3.f0_2;

import org.midetia.r2pool.R;
import org.midetia.r2pool.view.MainActivity;

import app.navigation.l_2;
import app.navigation.t_2;

/**
 * Shows or hides the bottom navigation, support and back buttons for each destination.
 */
public final class NavigationListener implements l_2.b_2 {

    /**
     * Activity whose cached views are shown or hidden on each destination change.
     */
    public final MainActivity activity;

    @Override
    public final void a(l_2 controller, t_2 destination, Bundle bundle) {
        MainActivity mainActivity = this.activity;
        int DEFAULT_INT = MainActivity.DEFAULT_INT;
        f0_2.f(mainActivity, "this$0");
        f0_2.f(destination, "destination");
        // This must be set first: the authDestinations check below reads currentDestinationId, not
        // the destination argument.
        mainActivity.currentDestinationId = destination.x_2;
        if (mainActivity.fullScreenDestinations.contains(destination.x_2)) {
            BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity.findCachedView(R.id.bottomNavigationView);
            f0_2.e(bottomNavigationView, "bottomNavigationView");
            ViewAnimations.hide(bottomNavigationView);
        } else {
            BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity.findCachedView(R.id.bottomNavigationView);
            f0_2.e(bottomNavigationView, "bottomNavigationView");
            // Fades in only when the bar is not already VISIBLE, so moving between normal screens
            // does not replay the 300 ms fade.
            if (!(bottomNavigationView.getVisibility() == 0)) {
                BottomNavigationView hiddenNavigationView = (BottomNavigationView) mainActivity.findCachedView(R.id.bottomNavigationView);
                f0_2.e(hiddenNavigationView, "bottomNavigationView");
                ViewAnimations.fadeIn(hiddenNavigationView, 300L);
            }
        }
        // On auth destinations the support icon is shown and pulsed. Elsewhere it is hidden and
        // its animation cleared, so the pulse stops.
        if (mainActivity.authDestinations.contains(mainActivity.currentDestinationId)) {
            ImageView supportView = (ImageView) mainActivity.findCachedView(R.id.support);
            f0_2.e(supportView, "support");
            ViewAnimations.show(supportView);
            ImageView pulsingSupportView = (ImageView) mainActivity.findCachedView(R.id.support);
            f0_2.e(pulsingSupportView, "support");
            ViewAnimations.pulse(pulsingSupportView, 0.0f, 400L, 1);
        } else {
            ImageView support = (ImageView) mainActivity.findCachedView(R.id.support);
            f0_2.e(support, "");
            ViewAnimations.hide(support);
            support.clearAnimation();
        }
        // Only these four destinations change the back button: it is shown on intro and hidden on
        // home, license and splash. Any other destination keeps its previous state.
        switch (destination.x_2) {
            case R.id.home: {
                ImageView backButton = (ImageView) mainActivity.findCachedView(R.id.backPressed);
                f0_2.e(backButton, "backPressed");
                ViewAnimations.hide(backButton);
                return;
            }
            case R.id.introFragment: {
                ImageView backButton = (ImageView) mainActivity.findCachedView(R.id.backPressed);
                f0_2.e(backButton, "backPressed");
                ViewAnimations.show(backButton);
                return;
            }
            case R.id.licenseFragment: {
                ImageView backButton = (ImageView) mainActivity.findCachedView(R.id.backPressed);
                f0_2.e(backButton, "backPressed");
                ViewAnimations.hide(backButton);
                return;
            }
            case R.id.splashFragment: {
                ImageView backButton = (ImageView) mainActivity.findCachedView(R.id.backPressed);
                f0_2.e(backButton, "backPressed");
                ViewAnimations.hide(backButton);
                return;
            }
            default:
                return;
        }
    }

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
