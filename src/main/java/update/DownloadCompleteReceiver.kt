/*
 * Handles the download-complete broadcast for the updated APK. It first checks that the downloaded
 * archive has the same signatures as the installed app, then opens the system installer. On
 * Android N and later the file is shared through a FileProvider content URI with read permission,
 * while earlier versions get the raw file URI. The receiver unregisters itself on every path, so
 * it acts at most once.
 */
package update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import java.io.File

class DownloadCompleteReceiver(val apkPath : String, val uri : Uri) : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent?) {
        // A missing, unparsable or differently signed file ends here without an install prompt.
        if (!hasSameSigner(context)) {
            context.unregisterReceiver(this)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(
                context,
                "org.midetia.r2pool.provider",
                File(apkPath)
            )
            val install = Intent(Intent.ACTION_VIEW)
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // NEW_TASK is needed because the activity is started from a non-activity context.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            install.data = contentUri
            context.startActivity(install)
            context.unregisterReceiver(this)
        } else {
            val install = Intent(Intent.ACTION_VIEW)
            install.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            install.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(install)
            context.unregisterReceiver(this)
        }
    }

    @Suppress("DEPRECATION")
    private fun hasSameSigner(context: Context): Boolean {
        val packageManager = context.packageManager
        // Any null along the way, such as an unreadable archive or missing signatures, counts as a
        // mismatch.
        val archive = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES)
            ?: return false
        val installed = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val archiveSignatures = archive.signatures ?: return false
        val installedSignatures = installed.signatures ?: return false
        // The sets compare contents regardless of order; an archive with no signatures never
        // matches, even if the installed set is also empty.
        return archiveSignatures.isNotEmpty() && archiveSignatures.toSet() == installedSignatures.toSet()
    }
}
