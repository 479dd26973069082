/*
 * Base fragment that shares an activity-scoped MainViewModel, caches view lookups for one view
 * lifetime, and handles token-expiry responses. findCachedView fills the cache from the current
 * view, and onDestroyView empties it so a recreated view never gets references to the old one.
 * handleErrorCode is the one place where an expired session is turned into a message, a return to
 * the splash screen and a wiped Room database.
 */
package org.midetia.r2pool.core

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.midetia.data.local.db.AppDatabase
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.MainViewModel
import java.net.HttpURLConnection
import javax.inject.Inject

abstract class BaseFragment: Fragment() {


    @Inject
    lateinit var appDatabase: AppDatabase

    private val viewCache = mutableMapOf<Int, View>()

    val mainViewModel by activityViewModels<MainViewModel> { defaultViewModelProviderFactory }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun handleErrorCode(code: Int) {
        // Only 403 or 402 act here; any other code, such as 500, returns without doing anything.
        if (code in listOf(HttpURLConnection.HTTP_FORBIDDEN, 402)) {
            ErrorMessages.showMessage(this, getString(R.string.token_expire))

            findNavController().navigate(R.id.splashFragment)
            // The scope is not tied to the fragment, so the table wipe finishes after navigation
            // destroys this view, and it runs off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                appDatabase.clearAllTables()
            }
        }
    }

    /** The view with this id in the fragment's view, looked up once and then kept. */
    fun findCachedView(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    open fun clearViews() {
        viewCache.clear()
    }

}
