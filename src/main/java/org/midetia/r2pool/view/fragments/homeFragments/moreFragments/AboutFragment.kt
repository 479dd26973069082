/*
 * Inflates the about layout and fills its version text by formatting the version string resource
 * with a version written in code; the binding lives from onCreateView to onDestroyView.
 */
package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.AboutFragmentLayoutBinding

/**
 * The app's name and version, the version as the more screen shows it.
 */
@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    private var binding: AboutFragmentLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AboutFragmentLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The version is a literal here; for example, a resource of "Version %s" would give
        // "Version 1.3.6".
        binding!!.versionText.text = String.format(getString(R.string.version), "1.3.6")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
