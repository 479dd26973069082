package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.more.fragments.ProfileDataLoader
import app.ui.listeners.ClickDispatcher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.ProfileBinding
import org.midetia.r2pool.viewModels.UserViewModel

/**
 * The signed-in user's profile; its edit button opens the edit screen with the shown values.
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    @JvmField
    var binding: ProfileBinding? = null

    val viewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loader collects the user each time the fragment is started, so it runs once for the
        // fragment's whole life.
        lifecycleScope.launch { ProfileDataLoader(this@ProfileFragment).getUserData() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<Button>(R.id.editBtn).setOnClickListener(ClickDispatcher(this, 4))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
