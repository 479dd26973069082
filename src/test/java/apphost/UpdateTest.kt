/*
 * Exercises the update that the splash screen offers. host.latest sets the version the server
 * reports, and host.launch starts the app. Each test then follows accept or ignore, the storage
 * permission answer, the DownloadManager request, and the install started by the download-complete
 * broadcast. Download requests, toasts and started activities are read through Robolectric
 * shadows.
 */
package apphost

import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app update the splash offers when the server knows a newer version. */
class UpdateTest : AppTest() {
    /**
     * A getter, so each use fetches the shadow of the current app's DownloadManager.
     */
    private val downloads get() = shadowOf(host.app.getSystemService(DownloadManager::class.java))

    @Test
    fun acceptingTheUpdateWithStorageAllowedDownloadsTheNewVersion() {
        host.latest("1.4.0")
        host.launch()
        host.click("acceptBtn")
        host.permit(true)
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("Downloading R2pool-1.4.0", request.title)
        // With storage granted, the file goes to the public Download folder under a fixed name,
        // independent of the version.
        assertTrue(request.destination.path!!.endsWith("/Download/r2PoolLatest.apk"))
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast())
    }

    /** The system's "download complete" starts the install through the app's file provider, only for an archive signed as the app is. */
    @Test
    fun theFinishedDownloadIsInstalledOnlyWhenSignedLikeTheApp() {
        val packages = shadowOf(host.app.packageManager)
        // Gives the installed app a known signature for the downloaded archive to be compared
        // against.
        packages.getInternalMutablePackageInfo(host.app.packageName).signatures = arrayOf(Signature("0a0b"))
        host.latest("1.4.0")
        fun downloadSignedWith(signature: String) {
            host.launch()
            host.click("acceptBtn")
            if (downloads.requestCount == 0) host.permit(true) // asked once, granted from then on
            val apk = shadowOf(downloads.getRequest(downloads.requestCount - 1L)).destination.path!!
            // Tells the shadow package manager which signature the downloaded archive carries.
            packages.setPackageArchiveInfo(apk, PackageInfo().apply { signatures = arrayOf(Signature(signature)) })
            // Clears earlier activity starts so the check below sees only what this broadcast
            // starts.
            shadowOf(host.app).clearNextStartedActivities()
            host.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
            // Gives the completion receiver time to run before the checks.
            host.settle(300)
        }
        downloadSignedWith("0c0d")
        // A mismatched signature starts no install.
        assertNull(shadowOf(host.app).nextStartedActivity)

        downloadSignedWith("0a0b")
        // One request per call to downloadSignedWith.
        assertEquals(2, downloads.requestCount)
        val install = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The install points at a content URI from the app's provider, not a file path.
        assertEquals("content://org.midetia.r2pool.provider/downloads/r2PoolLatest.apk", install.data.toString())
        // The read grant lets the installer open that content URI.
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** Refusing storage still downloads, through the system's own place; the next offer explains why storage is needed, and ignoring goes on to log in. */
    @Test
    fun refusingStorageDownloadsAnywayAndTheNextOfferExplainsWhy() {
        host.latest("1.4.0")
        host.launch()
        host.click("acceptBtn")
        host.permit(false)
        assertEquals(1, downloads.requestCount)
        // Without storage, no destination is set on the request, so DownloadManager uses its
        // default place.
        assertNull(shadowOf(downloads.getRequest(0)).destination)

        host.launch()
        host.click("acceptBtn")
        // The second offer explains the permission instead of asking again silently.
        assertTrue(host.texts().contains("warningDialogTitleText: Storage permission"))
        host.click("ignoreBtn")
        assertEquals("introFragment", host.destination)
    }

    @Test
    fun anOlderVersionOnTheServerOffersNothingAndIgnoringANewerOneGoesOnToLogIn() {
        // An older server version skips the offer and goes straight to the intro screen.
        host.latest("1.2.9")
        host.launch()
        assertEquals("introFragment", host.destination)

        host.latest("2.0.0")
        host.launch()
        assertEquals("splashFragment", host.destination)
        host.click("ignoreBtn")
        assertEquals("introFragment", host.destination)
        // Ignoring the offer must start no download.
        assertEquals(0, downloads.requestCount)
    }

    /** Versions compare part by part as numbers, against this app's 1.3.6. */
    @Test
    fun versionPartsCompareAsNumbers() {
        host.latest("0.9.0")
        host.launch()
        assertEquals("introFragment", host.destination)

        // Both are newer only when parts are compared as numbers. Compared as text, "10" sorts
        // before "3" and "6".
        for (newer in listOf("1.3.10", "1.10.0")) {
            host.latest(newer)
            host.launch()
            // The version is the assertion message, so a failure names it.
            assertEquals(newer, "splashFragment", host.destination)
        }
    }
}
