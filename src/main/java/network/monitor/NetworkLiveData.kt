/*
 * A process-wide LiveData of NetworkState. update uses postValue, so callbacks from any thread
 * reach observers on the main thread, and quick successive posts may collapse to the last.
 */
package network.monitor

import androidx.lifecycle.LiveData

class NetworkLiveData : LiveData<NetworkState>() {
    companion object {
        @JvmField
        val networkLiveData = NetworkLiveData()

        /** networkLiveData under the name the screens read. */
        val instance: NetworkLiveData get() = networkLiveData
    }

    fun update(state: NetworkState) {
        postValue(state)
    }
}
