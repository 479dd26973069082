/*
 * Holds a nullable SharedState in a ViewModel so it survives configuration changes; FACTORY builds
 * a fresh instance whatever class is requested.
 */
package app.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import state.SharedState

class SharedStateViewModel: ViewModel() {
    var state: SharedState? = null
    companion object {
        val FACTORY: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return SharedStateViewModel() as T
            }
        }
    }
}
