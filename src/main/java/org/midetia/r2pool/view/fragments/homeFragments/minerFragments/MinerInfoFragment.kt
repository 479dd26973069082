package org.midetia.r2pool.view.fragments.homeFragments.minerFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavArgsLazy
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.midetia.r2pool.databinding.MinerInfoDialogLayoutBinding
import org.midetia.r2pool.viewModels.MinerViewModel

@AndroidEntryPoint
class MinerInfoFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: MinerInfoDialogLayoutBinding

    /**
     * NavArgsLazy parses the args on first read and throws IllegalStateException when the fragment
     * has no arguments.
     */
    private val viewModelDelegate: Lazy<MinerInfoFragmentArgs> =
        NavArgsLazy(MinerInfoFragmentArgs::class) {
            this.arguments ?: throw IllegalStateException("Fragment $this has null arguments")
        }
    val minerViewModel: MinerViewModel by viewModels()

    private var refreshJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return MinerInfoDialogLayoutBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    }

    override fun onPause() {
        super.onPause()
        try {
            // Stops the refresh whenever the fragment leaves the resumed state; onResume starts a
            // new job and replaces this reference.
            refreshJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
            a6.f_2.a().b(e.message.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // This scope is not tied to the fragment lifecycle, so the cancel in onPause is what ends
        // the job; it runs on the IO dispatcher.
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            refreshMinerInfo(this@MinerInfoFragment)
        }
    }
}
