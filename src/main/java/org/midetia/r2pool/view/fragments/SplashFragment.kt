/*
 * Checks whether a newer app version exists, then either offers an update download or moves on to
 * the license check. When the view is created it collects an update flow, and each success result
 * goes to handleVersionCheck. That method stores the reported version in latestVersion, which the
 * dialog text and every download path read later, and then chooses one path. Accepting the update
 * dialog leads through the storage-permission checks to ApkDownloader. Ignoring it, or having no
 * newer version, leads to checkLicenseAndProceed, which either tests the stored token or navigates
 * to registration.
 */
package org.midetia.r2pool.view.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.preferences.AppPreferences
import app.ui.listeners.ResultObserver
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.midetia.domain.model.basic.AppInfo
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.SplashFragmentLayoutBinding
import org.midetia.r2pool.view.dialogs.WarningDialog
import org.midetia.r2pool.viewModels.RegistrationViewModel
import javax.inject.Inject
import update.ApkDownloader

@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {

    companion object {
        /**
         * JvmField exposes the array as a plain static field. Its order matters:
         * onRequestPermissionsResult reads only the first grant result, which is
         * WRITE_EXTERNAL_STORAGE.
         */
        @JvmField
        val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
    }

    /**
     * Assigned in onCreateView, so any use before that point throws.
     */
    lateinit var binding: SplashFragmentLayoutBinding
    @Inject
    lateinit var sharedPref : AppPreferences
    @Inject
    lateinit var downloadController: ApkDownloader

    private val viewModel: RegistrationViewModel by viewModels()
    /**
     * Holds the installed version string until handleVersionCheck replaces it with the version the
     * update data reports.
     */
    var latestVersion: String = "1.3.6"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SplashFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Results that are not Success, or that carry null data, are dropped without any
            // change to the screen.
            mainViewModel.updateData().collect { latestUpdate ->
                if (latestUpdate is MResult.Success) latestUpdate.data?.let { handleVersionCheck(it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Request code 0 matches the code passed to requestPermissions on pre-N devices, so this
        // branch handles only that path.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults.first() == PackageManager.PERMISSION_GRANTED) {
                downloadController.downloadLatest(latestVersion)
                return
            }
            // Fall back to the system download manager for the latest APK
            val downloadManager = downloadController.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // If the permission is denied, the package is still queued with the system
            // DownloadManager under the APK MIME type, titled with latestVersion.
            val request = DownloadManager.Request(Uri.parse("https://files.quarry.example/quarry-latest.apk"))
            request.setMimeType("application/vnd.android.package-archive")
            request.setTitle("Downloading Quarry-$latestVersion")
            request.setDescription("Downloading Latest Quarry version")
            downloadManager.enqueue(request)
        }
    }

    fun checkLicenseAndProceed(){
        // Only a stored true for "License Key" leads to token testing; a missing entry defaults to
        // false and sends the user to registration.
        if (sharedPref.store.preferences.getBoolean("License Key", false)){
            sharedPref.store.preferences.getString("Token Key", "")
            // Both observers are bound to viewLifecycleOwner, so this must be called while the
            // view exists. The status text follows every message the view model emits.
            viewModel.testToken().observe(viewLifecycleOwner, ResultObserver(this, 1))
            viewModel.message.observe(viewLifecycleOwner) { message ->
                binding.statusText.text = message
            }
        }else{
            goForRegistration()
        }
    }

    /**
     * This is registered as a property initializer, so registration happens while the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    @SuppressLint("NewApi")
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        val permissionGranted = permissions.any { (permission, granted) ->
            granted
        }
        if (permissionGranted) {
            lifecycleScope.launch {
                downloadController.downloadLatest(latestVersion)
            }
        }else{
            downloadController.downloadDirectly(latestVersion)
        }
    }

    /**
     * Compares the current version and the latest one part by part, major then minor then patch.
     * The patch part has any "-" suffix removed. For example, latest "1.4.0" gives 1 == 1 and 3 <
     * 4, so the update dialog opens. Latest "1.3.7-beta" reduces to 7 > 6 with equal major and
     * minor, so it also prompts. Latest "1.3.5" falls through to the license check. The latest
     * version needs at least three dot-separated numeric parts, or indexing and toInt throw.
     */
    fun handleVersionCheck(versionDataResponce: AppInfo){
        val currentParts = "1.3.6".split(".")
        val latestParts = versionDataResponce.appLatestVersion.split(".")
        latestVersion = versionDataResponce.appLatestVersion

        var releaseC1: String
        var releaseC2: String

        val c1Special = currentParts[2]
        val c2Special = latestParts[2]

        if (c1Special.contains("-")) {
            val splitC1 = c1Special.split("-")
            releaseC1 = splitC1[0]
        } else {
            releaseC1 = c1Special
        }
        if (c2Special.contains("-")) {
            val splitC2 = c2Special.split("-")
            releaseC2 = splitC2[0]
        } else {
            releaseC2 = c2Special
        }

        // An exact string match is checked first. A suffixed string such as "1.3.6-rc" misses it,
        // then reaches the final else because 6 is not less than 6.
        if ("1.3.6" == versionDataResponce.appLatestVersion) {
            // Code is up to date
            checkLicenseAndProceed()
        } else if (currentParts[0].toInt() < latestParts[0].toInt()) {
            showUpdateDialog()
        } else if (currentParts[0] == latestParts[0] && currentParts[1].toInt() < latestParts[1].toInt()) {
            showUpdateDialog()
        } else if (releaseC1.toInt() < releaseC2.toInt() && latestParts[1] == currentParts[1] && latestParts[0] == currentParts[0]) {
            showUpdateDialog()
        }else{
            checkLicenseAndProceed()
        }
    }

    fun goForRegistration(){
        // The postponed enter transition is started on the main dispatcher before navigating, so
        // the logo shared-element animation can run.
        CoroutineScope(Dispatchers.Main).launch {
            requireActivity().supportStartPostponedEnterTransition()
        }
        // Maps imageView to the transition name "logo" for the navigation into the registration
        // graph.
        val extras = FragmentNavigatorExtras(
            binding.imageView to "logo"
        )
        findNavController().navigate(R.id.registration_graph, null, null, extras)
    }

    fun showPermissionRationale(){
        val title: String = getString(R.string.storage_permission_rational_title)
        val description: String = getString(R.string.storage_permission_rational_desc)

        val dialog = WarningDialog()
        val bundle = Bundle()
        bundle.putString("TITLE_KEY", title)
        bundle.putString("DESC_KEY", description)
        dialog.arguments = bundle
        // Accepting closes the rationale and asks for the permissions; ignoring skips the update
        // and continues to the license check.
        dialog.onAcceptCallback = {
            dialog.dismiss()
            requestStoragePermission()
        }
        dialog.onIgnoreCallback = {
            checkLicenseAndProceed()
        }
        dialog.show(childFragmentManager, "Rational")
    }

    fun requestStoragePermission(){
        // On API N and later the result arrives in permissionLauncher; below that it arrives in
        // onRequestPermissionsResult with code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            permissionLauncher.launch(STORAGE_PERMISSIONS)
        } else {
            requestPermissions(STORAGE_PERMISSIONS, 0)
        }
    }

    private fun showUpdateDialog() {
        val title = getString(R.string.download_app_warning)
        // The title resource is a format string filled with the current version and latestVersion.
        val newAppDescription = String.format(title, "1.3.6", latestVersion)

        val dialog = WarningDialog()
        val bundle = Bundle()
        bundle.putString("TITLE_KEY", newAppDescription)
        bundle.putString("DESC_KEY", "")
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "Dialog")
        // With cancel disabled, the user has to choose accept or ignore.
        dialog.isCancelable = false
        dialog.onAcceptCallback = {
            dialog.dismiss()
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionRationale()
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    showPermissionRationale()
                } else {
                    requestStoragePermission()
                }
            }else{
                downloadController.downloadLatest(latestVersion)
            }
        }
        dialog.onIgnoreCallback = {
            checkLicenseAndProceed()
        }
    }
}
