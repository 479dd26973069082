package network.monitor

import androidx.lifecycle.LiveData

/**
 * A single shared instance, networkLiveData, receives the events that NetworkCallbackListener
 * posts.
 */
class NetworkLiveData : LiveData<NetworkState>() {
    companion object {
        @JvmField
        val networkLiveData = NetworkLiveData()
    }

    fun update(state: NetworkState) {
        postValue(state)
    }
}
