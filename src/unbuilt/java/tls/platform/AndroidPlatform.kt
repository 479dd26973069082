/*
 * The Android Platform. At construction it builds a list of socket adapters, keeping only those
 * for which c returns true. TLS extension setup and selected-protocol lookup go to the first
 * adapter whose a accepts the socket. Cleartext permission is delegated to NetworkSecurityPolicy.
 * The certificate chain cleaner uses X509TrustManagerExtensions when it can be built and otherwise
 * falls back to one built from buildTrustIndex.
 */
package tls.platform

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy

import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

import o9.y_2

import util.CoroutineHelpers

import x9.i_2
import x9.j_2
import x9.k_2

class AndroidPlatform : Platform() {
    val socketAdapters:  List<k_2>

    companion object {
        // Requires both isAndroid and API level 29 or higher.
        val isSupported: Boolean = isAndroid && Build.VERSION.SDK_INT >= 29
        @JvmStatic
        val instance: AndroidPlatform? = null
    }

    init {
        // List order sets priority, because find takes the first match. The x9.a_2 entry is
        // offered only on a Dalvik VM at API 29 or higher; otherwise null is passed to
        // listOfNonNull.
        socketAdapters = CoroutineHelpers.listOfNonNull<k_2>(
            if ("Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29) x9.a_2() else null,
            j_2(x9.f_2.f),
            j_2(i_2.a),
            j_2(x9.g_2.a)
        ).filter(k_2::c)
    }

    @SuppressLint("NewApi")
    override fun isCleartextTrafficPermitted2(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    override fun buildCertificateChainCleaner(
        trustManager: X509TrustManager
    ): z9.c_2 {
        // The constructor throws IllegalArgumentException for an unsupported trust manager, and
        // that null leads to the fallback cleaner.
        return (try {
            X509TrustManagerExtensions(trustManager)
        } catch (iae: IllegalArgumentException) {
            null
        })?.let { trustManagerExtensions ->
            return@let x9.b_2(trustManager, trustManagerExtensions)
        } ?: z9.a_2(buildTrustIndex(trustManager))
    }

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<y_2>
    ) {
        // If no adapter accepts the socket, nothing is configured and no error is raised.
        socketAdapters.find { it.a(sslSocket) }?.d(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Returns null when no adapter accepts the socket.
        return socketAdapters.find { it.a(sslSocket) }?.b(sslSocket)
    }
}
