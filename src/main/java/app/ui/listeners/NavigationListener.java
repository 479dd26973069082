/*
 * Reacts to each navigation destination change by recording the destination id on the main
 * activity and adjusting three of its views. The bottom navigation view is hidden on the
 * activity's full-screen destinations and faded back in elsewhere. The support icon is shown and
 * pulsed only on the activity's auth destinations. The back button is set for four specific
 * destinations. Views are fetched through the activity's findCachedView, so the listener depends
 * on the activity's view cache and its two destination id sets.
 */
package app.ui.listeners;

import app.view.ViewAnimations;

import android.os.Bundle;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

import org.midetia.r2pool.R;
import org.midetia.r2pool.view.MainActivity;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Shows or hides the bottom navigation, support and back buttons for each destination.
 */
public final class NavigationListener implements NavController.OnDestinationChangedListener {

    /**
     * Activity whose views, destination sets and current destination field are read and written on
     * every change; it is fixed at construction.
     */
    public final MainActivity activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        MainActivity mainActivity = this.activity;
        // Throws if the listener was built with a null activity, before any view is touched.
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(destination, "destination");
        // Recorded first because the support check below reads this field back instead of the
        // destination itself.
        mainActivity.currentDestinationId = destination.getId();
        if (mainActivity.fullScreenDestinations.contains(destination.getId())) {
            BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity.findCachedView(R.id.bottomNavigationView);
            Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottomNavigationView");
            ViewAnimations.hide(bottomNavigationView);
        } else {
            BottomNavigationView bottomNavigationView = (BottomNavigationView) mainActivity.findCachedView(R.id.bottomNavigationView);
            Intrinsics.checkNotNullExpressionValue(bottomNavigationView, "bottomNavigationView");
            // Zero is View.VISIBLE, so the fade-in runs only when the bar is invisible or gone,
            // and an already visible bar is not animated again on every change.
            if (!(bottomNavigationView.getVisibility() == 0)) {
                BottomNavigationView hiddenNavigationView = (BottomNavigationView) mainActivity.findCachedView(R.id.bottomNavigationView);
                Intrinsics.checkNotNullExpressionValue(hiddenNavigationView, "bottomNavigationView");
                ViewAnimations.fadeIn(hiddenNavigationView, 300L);
            }
        }
        // The id read here is the one stored above, so this branch always matches the destination
        // just entered.
        if (mainActivity.authDestinations.contains(mainActivity.currentDestinationId)) {
            ImageView supportView = (ImageView) mainActivity.findCachedView(R.id.support);
            Intrinsics.checkNotNullExpressionValue(supportView, "support");
            ViewAnimations.show(supportView);
            ImageView pulsingSupportView = (ImageView) mainActivity.findCachedView(R.id.support);
            Intrinsics.checkNotNullExpressionValue(pulsingSupportView, "support");
            ViewAnimations.pulse(pulsingSupportView, 0.0f, 400L);
        } else {
            ImageView support = (ImageView) mainActivity.findCachedView(R.id.support);
            Intrinsics.checkNotNullExpressionValue(support, "");
            ViewAnimations.hide(support);
            // Clears any view animation still set on the icon once it is hidden.
            support.clearAnimation();
        }
        // Only home, intro, license and splash set the back button: home, license and splash hide
        // it, intro shows it, and every other destination leaves it as the previous destination
        // set it.
        switch (destination.getId()) {
            case R.id.home: {
                ImageView backButton = (ImageView) mainActivity.findCachedView(R.id.backPressed);
                Intrinsics.checkNotNullExpressionValue(backButton, "backPressed");
                ViewAnimations.hide(backButton);
                return;
            }
            case R.id.introFragment: {
                ImageView backButton = (ImageView) mainActivity.findCachedView(R.id.backPressed);
                Intrinsics.checkNotNullExpressionValue(backButton, "backPressed");
                ViewAnimations.show(backButton);
                return;
            }
            case R.id.licenseFragment: {
                ImageView backButton = (ImageView) mainActivity.findCachedView(R.id.backPressed);
                Intrinsics.checkNotNullExpressionValue(backButton, "backPressed");
                ViewAnimations.hide(backButton);
                return;
            }
            case R.id.splashFragment: {
                ImageView backButton = (ImageView) mainActivity.findCachedView(R.id.backPressed);
                Intrinsics.checkNotNullExpressionValue(backButton, "backPressed");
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
