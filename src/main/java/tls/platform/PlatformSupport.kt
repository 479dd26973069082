package tls.platform

import android.os.Build

/**
 * Whether the platform reports validated networks itself (API 29 and up), so that an available
 * network counts as validated (NetworkCallbackListener).
 */
object PlatformSupport {
    val isSupported: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
