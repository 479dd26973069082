/*
 * Turns ConnectivityManager callbacks into NetworkState events posted to the shared
 * networkLiveData. The latest validation flag, capabilities and link properties are kept in the
 * NetworkMonitorState passed in.
 */
package network.monitor

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

import network.monitor.NetworkLiveData.Companion.networkLiveData

import tls.platform.PlatformSupport

class NetworkCallbackListener(val state: NetworkMonitorState) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        // The validation flag comes from PlatformSupport.isSupported, not from the network, so an
        // available network is reported as Lost whenever that flag is false.
        state.isValidated = PlatformSupport.isSupported
        networkLiveData.update(when (state.isValidated) {
            false -> NetworkState.Lost
            true -> NetworkState.Available
        })
    }

    override fun onLost(network: Network) {
        state.isValidated = false
        networkLiveData.update(NetworkState.Lost)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        // Reads the previous capabilities before overwriting them, so the event carries the old
        // value, which is null on the first callback.
        val changed = NetworkState.CapabilitiesChanged(state.capabilities)
        state.capabilities = networkCapabilities
        networkLiveData.update(changed)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        // Same order as for capabilities: the event holds the replaced link properties.
        val changed = NetworkState.LinkChanged(state.linkProperties)
        state.linkProperties = linkProperties
        networkLiveData.update(changed)
    }
}
