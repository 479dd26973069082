/*
 * A sealed set of network events: the singletons Available and Lost, plus LinkChanged and
 * CapabilitiesChanged, each carrying the value that the change replaced, which may be null. The
 * two change classes compare and hash by that value alone, so two events with equal previous
 * values are equal whatever the new value was.
 */
package network.monitor

import android.net.LinkProperties
import android.net.NetworkCapabilities

import util.CoroutineHelpers

sealed class NetworkState {
    /**
     * Reads CoroutineHelpers.holder on each access, so it does not depend on which event it is
     * called on.
     */
    val status: ValidationState get() = CoroutineHelpers.holder

    object Available : NetworkState()
    object Lost : NetworkState()
    class LinkChanged(val linkProperties: LinkProperties?) : NetworkState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact same class, so an instance of any other class never compares
            // equal.
            if (other == null || this::class != other::class) return false
            other as LinkChanged
            if (linkProperties != other.linkProperties) return false
            return true
        }

        override fun hashCode(): Int {
            // A null previous value hashes to 0, matching equals, where two nulls are equal.
            return linkProperties?.hashCode() ?: 0
        }

        override fun toString(): String {
            // Labelled old= because the field holds the value before the change.
            return "LinkPropertyChanged(old=$linkProperties)"
        }
    }

    class CapabilitiesChanged(val capabilities: NetworkCapabilities?) : NetworkState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false
            other as CapabilitiesChanged
            if (capabilities != other.capabilities) return false
            return true
        }

        override fun hashCode(): Int {
            return capabilities?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "NetworkCapabilityChanged(old=$capabilities)"
        }
    }
}
