/*
 * Declares one method that receives a HomeFragment, for implementations to supply.
 */
package app.home.nav;

import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment;

public interface HomeFragmentInjector {
    void inject(HomeFragment homeFragment);
}
