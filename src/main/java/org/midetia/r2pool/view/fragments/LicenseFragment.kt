/*
 * Shows license text that the user can confirm, or cancel by closing the activity. onCreateView
 * builds the binding by checking each required child view, and onDestroyView clears it.
 * onViewCreated starts the confirm button disabled and gray, then attaches a ScrollChangeListener
 * to the license text. While the view is at least STARTED, two coroutines collect from the view
 * model. One turns the license into numbered, styled text. The other reacts to the outcome of
 * acceptLicense by resetting the button with a message or by navigating home.
 */
package org.midetia.r2pool.view.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import androidx.lifecycle.lifecycleScope
import app.view.ViewAnimations
import app.viewmodel.AssetState
import androidx.viewbinding.ViewBindings
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.LicenseFragmentLayoutBinding
import kotlinx.coroutines.launch
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import scrolling.ScrollChangeListener

@AndroidEntryPoint
class LicenseFragment : Hilt_LicenseFragment() {
    private var _binding: LicenseFragmentLayoutBinding? = null
    /**
     * Throws NullPointerException outside the window from onCreateView to onDestroyView, because
     * _binding is null there.
     */
    val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.license_fragment_layout, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.cancelBtn
        val cancelBtn = ViewBindings.findChildViewById<Button>(view, R.id.cancelBtn)
        if (cancelBtn != null) {
            missingId = R.id.confirmButton
            val confirmButton = ViewBindings.findChildViewById<CircularProgressButton>(view, R.id.confirmButton)
            if (confirmButton != null) {
                missingId = R.id.constraintLayout
                val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraintLayout)
                if (constraintLayout != null) {
                    missingId = R.id.description
                    val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
                    if (description != null) {
                        missingId = R.id.guideline7
                        val guideline = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline7)
                        if (guideline != null) {
                            missingId = R.id.license
                            val license = ViewBindings.findChildViewById<TextView>(view, R.id.license)
                            if (license != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    // Assumes the inflated root is a ConstraintLayout; otherwise a
                                    // ClassCastException is thrown.
                                    val root = view as ConstraintLayout
                                    _binding = LicenseFragmentLayoutBinding(
                                        root,
                                        cancelBtn,
                                        confirmButton,
                                        constraintLayout,
                                        description,
                                        guideline,
                                        license,
                                        title
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId holds that first missing id. For
        // example, if cancelBtn is found but confirmButton is not, the message names
        // confirmButton.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the collectors below have stopped by
        // then, because they are tied to the view lifecycle.
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Lets the TextView scroll its own content, which the scroll listener below observes.
        binding.license.movementMethod = ScrollingMovementMethod()
        // Confirm starts both disabled and unclickable, and is tinted gray500 to show that state.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.isClickable = false
        binding.confirmButton.backgroundTintList = ColorStateList.valueOf(
            ErrorMessages.colorOf(
                this@LicenseFragment,
                R.color.gray500
            )
        )
        // The listener receives the fragment itself, not just the view.
        binding.license.setOnScrollChangeListener(ScrollChangeListener(this))
        // The coroutine lives in the fragment's scope, but repeatOnLifecycle on the view lifecycle
        // cancels the inner block when the view drops below STARTED. It restarts the block on
        // return, so binding is touched only while the view exists.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.apply {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The two collectors need separate launches, because each collect suspends
                    // indefinitely and would block the one after it.
                    launch {
                        // Only Success results update the UI; every other result is ignored.
                        mainViewModel.getLicense().collect { state ->
                            if (state is MResult.Success) {
                                state.data.let { license ->
                                    if (license == null) return@collect
                                    binding.description.text = license.description
                                    val span = SpannableStringBuilder()
                                    // The counter is declared inside the lambda, so numbering
                                    // restarts at 1 for every emission.
                                    var index = 1;
                                    license.textFa.forEach {
                                        // Entries of type "title" get a number prefix, the theme
                                        // primary color and 1.5x size, while other entries are
                                        // appended plain. For example, a title A, a body x and a
                                        // title B produce "1- A\nx\n2- B\n".
                                        if (it.type == "title") {
                                            val color = ErrorMessages.getThemeColor(
                                                this@LicenseFragment,
                                                R.attr.colorPrimary
                                            )
                                            val typeSize = RelativeSizeSpan(1.5f)
                                            // start and cStart both equal the length before
                                            // appending, so both spans cover the number prefix and
                                            // title text. The newline appended afterward falls
                                            // outside both spans.
                                            val start = span.length
                                            val cSpan = ForegroundColorSpan(color)
                                            val cStart = span.length
                                            span.append("${index++}- ").append(it.text)
                                            span.setSpan(cSpan, cStart, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                            span.setSpan(typeSize, start, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                        } else {
                                            span.append(it.text)
                                        }
                                        span.append("\n")
                                    }
                                    // SPANNABLE keeps the color and size spans and allows them to
                                    // be changed later.
                                    binding.license.setText(span, TextView.BufferType.SPANNABLE)
                                }
                            }
                        }
                    }
                    launch {
                        mainViewModel.state.collect { state ->
                            when (state) {
                                is AssetState.Error -> {
                                    // On failure the confirm button is reset and the error message
                                    // is shown, so the user can retry.
                                    ViewAnimations.resetButton(binding.confirmButton,true)
                                    ErrorMessages.showMessage(this@LicenseFragment, state.message)
                                }
                                is AssetState.Success -> {
                                    // A Success with a null asset does nothing; only a non-null
                                    // asset navigates along licenseToHome.
                                    state.asset?.let {
                                        ErrorMessages.navigate(
                                            findNavController(),
                                            ActionOnlyNavDirections(R.id.licenseToHome)
                                        )
                                    }
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.confirmButton.setOnClickListener {
            // The button animation starts before the request, and the outcome arrives through the
            // state collector above.
            ViewAnimations.acceptButton(binding.confirmButton)
            mainViewModel.acceptLicense()
        }

        binding.cancelBtn.setOnClickListener {
            // Cancel finishes the whole hosting activity, not just this fragment.
            requireActivity().finish()
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }

}
