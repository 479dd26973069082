/*
 * Declares one method that receives a MoreFragment, for implementations to supply.
 */
package app.home.nav;

import org.midetia.r2pool.view.fragments.homeFragments.MoreFragment;

public interface MoreFragmentInjector {
    void inject(MoreFragment moreFragment);
}
