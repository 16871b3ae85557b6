/*
 * Shows the terms-of-use screen with a EULA checkbox and a privacy statement split into two
 * tappable links. Sign-in flows also get an age checkbox when showForgotPassword is set. The flow
 * comes from the "arg.flow" argument in onCreate and the config from onAttach, and both are ready
 * before onViewCreated reads them. Each checkbox change calls updateNextButton, which enables Next
 * only when the network is up and the required boxes are ticked. Background work started in
 * onViewCreated is held in disposables and cleared in onDestroyView.
 */
package com.garmin.android.library.mobileauth.ui

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import app.auth.ui.AuthState
import app.auth.ui.DelegatingListener
import app.auth.ui.LegalLinkSpan
import app.auth.ui.ScreenNameProvider
import app.auth.ui.TermsOfUseCallback
import app.auth.ui.TermsOfUseClickListener
import app.auth3.MobileAuthConfig
import app.util3.AuthenticationHelper
import app.util3.Utils2
import com.garmin.android.library.mobileauth.R
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import net.jalvovia.HttpUtils

class TermsOfUseFrag : MobileAuthBgBlurCapableFrag(), CompoundButton.OnCheckedChangeListener {

    var backgroundColor: Int? = null
    val disposables = CompositeDisposable()
    /**
     * Backing values for countryMinAgeText and defaultMinAgeText, both starting at "16".
     */
    var stateA = "16"
    var stateB = "16"
    val stateHolder: Lazy<org.slf4j.Logger> = lazy(ScreenNameProvider.TERMS_OF_USE)

    /** The minimum age for the user's country, shown beside the default one where they differ. */
    var countryMinAgeText: String
        get() = stateA
        set(value) {
            stateA = value
        }

    /** The default minimum age. */
    var defaultMinAgeText: String
        get() = stateB
        set(value) {
            stateB = value
        }
    lateinit var ageCheckBox: CheckBox
    lateinit var buttonNext: Button
    lateinit var contentHolder: View
    lateinit var contentLoadingBar: ContentLoadingProgressBar
    lateinit var eulaCheckBox: CheckBox
    lateinit var flow: AuthState
    lateinit var loadingBar: ProgressBar
    lateinit var privacyUIComponent: TextView
    lateinit var mobileAuthConfig: MobileAuthConfig

    override fun getTitleText(): CharSequence = getString(R.string.MOBILE_APP_EULA_TITLE)

    override fun onBackgroundReady() {
        (activity as AuthenticationActivity).onBackPressed()
    }

    override fun hasOverlay(): Boolean = mobileAuthConfig.showTermsLink

    override fun useBackgroundImage(): Boolean = mobileAuthConfig.showPrivacyLink

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_eula, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Loaded here because onAttach runs before onViewCreated, which reads the config for theme
        // and checkbox decisions.
        mobileAuthConfig = AuthenticationHelper.getConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mutate() gives this view its own drawable state, so the alpha of 51 (about 20% of 255)
        // does not affect other views that share the background.
        view.findViewById<View>(R.id.top_blur).background.apply {
            mutate()
            alpha = 51
        }
        view.findViewById<View>(R.id.bottom_blur).background.apply {
            mutate()
            alpha = 51
        }
        loadingBar = view.findViewById(R.id.progress)
        contentHolder = view.findViewById(R.id.content_holder)
        buttonNext = contentHolder.findViewById<Button>(R.id.button_next).apply { setOnClickListener(TermsOfUseClickListener(this@TermsOfUseFrag, 0)) }
        contentHolder.findViewById<Button>(R.id.button_cancel).setOnClickListener(TermsOfUseClickListener(this@TermsOfUseFrag, 1))
        val resource = if (mobileAuthConfig.isDarkTheme)
            R.drawable.mobile_auth_checkbox_dark
        else
            R.drawable.mobile_auth_checkbox_light
        eulaCheckBox = contentHolder.findViewById<CheckBox>(R.id.eula_check_box).apply {
            buttonDrawable = ContextCompat.getDrawable(requireContext(), resource)!!
        }.apply {
            setOnCheckedChangeListener(this@TermsOfUseFrag)
        }

        // ageCheckBox is assigned only under these same two conditions, and updateNextButton reads
        // it only under them, so the lateinit is never read unassigned.
        if (AuthState.SIGN_IN == flow || AuthState.CONTINUE_AS == flow) {
            if (mobileAuthConfig.showForgotPassword) {
                ageCheckBox = contentHolder.findViewById<CheckBox>(R.id.age_check_box).apply {
                    buttonDrawable = ContextCompat.getDrawable(requireContext(), resource)!!
                }.apply {
                    setOnCheckedChangeListener(this@TermsOfUseFrag)
                }
                contentLoadingBar = contentHolder.findViewById(R.id.alert_content_loading_bar)
                contentLoadingBar.show()
                // DelegatingListener runs on the IO scheduler, and the subscription is kept so
                // onDestroyView can dispose it.
                val source = Completable.fromRunnable(DelegatingListener(this@TermsOfUseFrag)).subscribeOn(Schedulers.io())
                val observer = source.subscribe()
                disposables.add(observer)
            }
        }
        privacyUIComponent = contentHolder.findViewById(R.id.privacy_statement)
        val privacyLabel = getString(R.string.MOBILE_APP_EULA_PRIVACY_SHORT)
        val eulaText = getString(R.string.MOBILE_APP_EULA_3, privacyLabel)
        eulaText.lastIndexOf(privacyLabel).let { index ->
            privacyUIComponent.text = SpannableStringBuilder(eulaText).apply {
                setSpan(LegalLinkSpan(this@TermsOfUseFrag, 1), 0, index, 33)
                setSpan(LegalLinkSpan(this@TermsOfUseFrag, 0), index, length, 33)
            }
        }
        // Without LinkMovementMethod, the clickable spans would not respond to taps.
        privacyUIComponent.movementMethod = LinkMovementMethod.getInstance()
        // Passing null makes the initial state come from the live network check and the current
        // checkbox states.
        updateNextButton(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws when the argument is missing (the !!) or is not an AuthState name (valueOf).
        flow = AuthState.valueOf(requireArguments().getString("arg.flow")!!)
        backgroundColor = ContextCompat.getColor(requireContext(), R.color.lt_background)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        HttpUtils.runOnUiThread(this, TermsOfUseCallback(this, 2))
    }

    override fun onCheckedChanged(holder: CompoundButton?, isChecked: Boolean) {
        updateNextButton(null)
    }
    /**
     * A non-null isConnected is used as given, and null means asking Utils2.isNetworkConnected.
     * For example, with the network up, EULA ticked, flow SIGN_IN, showForgotPassword true and age
     * unticked, the result is false. The same state in any flow other than SIGN_IN or CONTINUE_AS
     * gives true.
     */
    fun updateNextButton(isConnected: Boolean?) {
        var isEnabled = if (if (isConnected != null) isConnected else Utils2.isNetworkConnected(requireContext())) {
            if (eulaCheckBox.isChecked) {
                if (AuthState.SIGN_IN == flow || AuthState.CONTINUE_AS == flow) {
                    if (mobileAuthConfig.showForgotPassword) {
                        ageCheckBox.isChecked
                    } else {
                        true
                    }
                } else {
                    true
                }
            } else false
        } else false
        buttonNext.isEnabled = isEnabled
    }

    companion object {
        @JvmField
        var enabled = false
        @JvmField
        var count = 0
    }
}
