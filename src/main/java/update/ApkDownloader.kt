/*
 * Starts an APK update download through the system DownloadManager. downloadLatest writes to a
 * fixed file in the app's external downloads folder and registers a DownloadCompleteReceiver, so
 * the file can be checked and installed once the download finishes. downloadDirectly only enqueues
 * the request and leaves the file wherever the download manager stores it. The latest argument is
 * used only in the visible title.
 */
package update

import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import android.widget.Toast
import java.io.File
import javax.inject.Inject

class ApkDownloader @Inject constructor(val context : Context) {

    fun downloadLatest(latest : String) {
        val destination =
                "${context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/" +
        "r2PoolLatest.apk"
        val uri = Uri.parse("file://$destination")

        val file = File(destination)
        // The receiver later reads this exact path, so a leftover file from an earlier run is
        // removed before queuing.
        if (file.exists()) file.delete()

        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadUri = Uri.parse("https://files.vendor.example/app-latest.apk")
        val request = DownloadManager.Request(downloadUri)
        request.setMimeType("application/vnd.android.package-archive")
        request.setTitle("Downloading R2pool-$latest")
        request.setDescription("Downloading Latest R2pool version into $destination")
        request.setDestinationUri(uri)
        // The receiver is registered before enqueue so the completion broadcast cannot be missed;
        // it does not compare the download id, so any completed download triggers it.
        val onComplete = DownloadCompleteReceiver(destination, uri)
        context.registerReceiver(
                onComplete,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
        downloadManager.enqueue(request)
        Toast.makeText(context, "Downloading...", Toast.LENGTH_LONG).show()

    }

    /**
     * Without storage permission: the download manager keeps the file in its own place and the
     * user installs it from the notification.
     */
    fun downloadDirectly(latest : String) {
        // No receiver is registered here, so nothing checks or installs the file automatically.
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse("https://files.vendor.example/app-latest.apk"))
        request.setMimeType("application/vnd.android.package-archive")
        request.setTitle("Downloading R2pool-$latest")
        downloadManager.enqueue(request)
        Toast.makeText(context, "Downloading...", Toast.LENGTH_LONG).show()
    }


}
