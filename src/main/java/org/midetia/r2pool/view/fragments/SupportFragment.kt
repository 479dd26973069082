/*
 * Loads a fixed support page in a WebView with JavaScript and DOM storage enabled. Every link the
 * page opens loads in the same view through InAppWebViewClient. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package org.midetia.r2pool.view.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.SupportFragmentLayoutBinding

@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {
    private var _binding: SupportFragmentLayoutBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, because _binding
     * is null there.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SupportFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The WebView is destroyed before the binding is cleared, because the binding is the only
        // path to it.
        binding.webView.destroy()
        _binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // Together with a wide viewport, this zooms out so the page's full width fits the screen.
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        binding.webView.webViewClient = InAppWebViewClient()
        binding.webView.loadUrl("goftino.com/c/YOUR_CHAT_ID")
    }
    class InAppWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // Returning true marks the link as handled, so it reloads inside this view and no
            // external app opens. A null URL loads an empty string.
            view?.loadUrl(url ?: "")
            return true
        }
    }
}
