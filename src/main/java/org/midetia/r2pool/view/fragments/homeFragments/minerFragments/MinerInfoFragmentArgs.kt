/*
 * fromBundle turns a navigation Bundle into this class; MinersFragment builds that Bundle with
 * bundleOf("minerId" to miner.id).
 */
package org.midetia.r2pool.view.fragments.homeFragments.minerFragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the minerInfoFragment destination: the id of the miner to show.
 */
data class MinerInfoFragmentArgs(
    val minerId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MinerInfoFragmentArgs {
            bundle.classLoader = MinerInfoFragmentArgs::class.java.classLoader
            val __minerId : Int
            // getInt returns 0 for an absent key, so presence is checked first to tell a missing
            // id from a real id of 0.
            if (bundle.containsKey("minerId")) {
                __minerId = bundle.getInt("minerId")
            } else {
                throw IllegalArgumentException("Required argument \"minerId\" is missing and does not have an android:defaultValue")
            }
            return MinerInfoFragmentArgs(__minerId)
        }
    }
}
