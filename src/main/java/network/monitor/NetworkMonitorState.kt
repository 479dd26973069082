/*
 * A mutable record that NetworkCallbackListener writes; link properties and capabilities start
 * null.
 */
package network.monitor

import android.net.LinkProperties
import android.net.NetworkCapabilities

class NetworkMonitorState : ValidationState {
    override var isValidated = false

    var linkProperties: LinkProperties? = null
    var capabilities: NetworkCapabilities? = null
}
