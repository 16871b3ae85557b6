/*
 * Hosts the onboarding settings flow. onCreate binds a layout with a scrolling fragment container,
 * a loading animation and three buttons, then themes it from OnboardingConfig and wires the
 * buttons. It then starts loading user settings through the view model. The activity-scoped
 * OnboardingViewModel holds the step list and the current step. Observing currentStep from onStart
 * drives what is shown, and back presses walk backwards through the same list. Step fragments
 * reach into this activity for primaryButton to enable or disable it.
 */
package com.garmin.account.onboarding.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.clicks.ObserverRouter
import app.onboarding4.BannerClickListener
import app.onboarding4.LoadUserSettingsLauncher
import app.onboarding4.OnboardingButtonClickListener
import app.onboarding4.OnboardingExtrasProvider
import app.onboarding4.OnboardingResultCallback
import app.state.ComponentBuilder
import com.airbnb.lottie.LottieAnimationView
import com.garmin.account.onboarding.OnboardingConfig
import com.garmin.account.onboarding.models.BaseSettingStep
import kotlin.coroutines.CoroutineContext
import app.auth4.LiveDataObserver
import views.visible
import app.dive.helpers.ActionDispatcher

internal class OnboardingSettingsActivity : AppCompatActivity(), CoroutineScope, BannerClickListener {
    companion object {
        const val defaultValue = 0
    }

    private val job = kotlinx.coroutines.Job()
    internal val binding: ComponentBuilder get() = _binding
    /**
     * Assigned in onCreate only after every view is found; reading binding before then throws.
     */
    private lateinit var _binding: ComponentBuilder
    private lateinit var actionDispatcher: ActionDispatcher
    /**
     * Lives in this activity's viewModelStore, so fragments calling
     * ViewModelProvider(requireActivity()) get this same instance.
     */
    private val viewModelDelegate: Lazy<OnboardingViewModel> = ViewModelLazy(
        OnboardingViewModel::class,
        { viewModelStore },
        { OnboardingExtrasProvider(this, 0)() as ViewModelProvider.Factory },
        { defaultViewModelCreationExtras }
    )
    /**
     * Read from the "ConfigKey" extra on first use; throws if the extra is missing.
     */
    internal val configDelegate: Lazy<OnboardingConfig> = lazy {
        OnboardingExtrasProvider(this, 1)() as OnboardingConfig
    }
    var currentFragment: Fragment? = null
    var currentStep: BaseSettingStep<*>? = null

    internal val viewModel: OnboardingViewModel get() = viewModelDelegate.value
    /**
     * Evaluated on each read; BinarySettingStepFragment toggles primaryButton.isEnabled through
     * this getter.
     */
    internal val primaryButton: Button get() = binding.flag as Button
    internal val secondaryButton: Button get() = binding.thread as Button
    internal val tertiaryButton: Button get() = binding.delegate as Button

    /**
     * Coroutines launched on this activity run on the default dispatcher as children of job, so
     * cancelling job in onDestroy stops them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default.plus(job)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Forces the dark theme for this activity regardless of the system setting.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES

        // Inflated without a parent; setContentView attaches it only once binding has succeeded.
        val view: View = layoutInflater.inflate(R.layout.activity_onboarding_settings, null, false)
        val layout = view as ConstraintLayout
        // Bind the views by hand; a missing one is reported by its resource name.
        var id = R.id.onboarding_settings_buttons
        if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
            id = R.id.loadingAnimation
            val loadingAnimation = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
            if (loadingAnimation != null) {
                id = R.id.onboardingSettingsContainer
                if (ViewBindings.findChildViewById<FrameLayout>(view, id) != null) {
                    id = R.id.scrollView
                    if (ViewBindings.findChildViewById<NestedScrollView>(view, id) != null) {
                        id = R.id.primaryButton
                        val primaryButton = ViewBindings.findChildViewById<Button>(view, id)
                        if (primaryButton != null) {
                            id = R.id.secondary_button
                            val secondaryButton = ViewBindings.findChildViewById<Button>(view, id)
                            if (secondaryButton != null) {
                                id = R.id.tertiary_button
                                val tertiaryButton = ViewBindings.findChildViewById<Button>(view, id)
                                if (tertiaryButton != null) {
                                    id = R.id.transparentPlaceholderButton
                                    val placeholder = ViewBindings.findChildViewById<View>(view, id)
                                    if (placeholder != null) {
                                        _binding = ComponentBuilder(
                                            layout,
                                            layout,
                                            loadingAnimation,
                                            primaryButton,
                                            secondaryButton,
                                            tertiaryButton,
                                            placeholder,
                                            5
                                        )
                                        setContentView(layout)

                                        actionDispatcher = ActionDispatcher(21)
                                        // Without a theme background image, the plain black colour
                                        // is used.
                                        val backgroundRes = configDelegate.value.theme.backgroundImageResId ?: R.color.pwc_black
                                        (binding.root as ConstraintLayout).setBackgroundResource(backgroundRes)
                                        (binding.reader as LottieAnimationView).setAnimation(configDelegate.value.theme.loadingAnimationResId)

                                        viewModel.onFinishedCallback = OnboardingResultCallback(this, 0)
                                        viewModel.onErrorCallback = OnboardingResultCallback(this, 1)

                                        (binding.reader as LottieAnimationView).visible = true
                                        // Loading starts with only the animation showing and all
                                        // three buttons hidden.
                                        listOf(this.primaryButton, this.secondaryButton, this.tertiaryButton).forEach { it.visible = false }

                                        this.primaryButton.setOnClickListener(OnboardingButtonClickListener(this, 0))
                                        this.secondaryButton.setOnClickListener(OnboardingButtonClickListener(this, 1))
                                        this.tertiaryButton.setOnClickListener(OnboardingButtonClickListener(this, 2))

                                        // Launched on the view model's own scope rather than this
                                        // activity's job.
                                        viewModel.launch { LoadUserSettingsLauncher(viewModel, this@OnboardingSettingsActivity)() }
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last resource looked up, so the message names the first absent view in
        // lookup order.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onDestroy() {
        job.cancel(null)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Subscribes to the current step with this activity as lifecycle owner, on every start.
        LiveDataObserver.observeFresh(viewModel.currentStep, this, ObserverRouter(this, 23))
    }

    override fun onBackPressed() {
        // Going back re-enables the primary button.
        primaryButton.isEnabled = true

        val currentStep = viewModel.currentStep.value
        if(currentStep != null){
            // Shows the step before the current one. For example, a current step at index 3 shows
            // index 2, and one at index 0 passes -1. With no current step nothing happens, and
            // super.onBackPressed is never called here.
            viewModel.showStep(viewModel.stepList.indexOf(currentStep) - 1)
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the activity's own handling, the result is handed to every fragment in the support
        // fragment manager.
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }
}
