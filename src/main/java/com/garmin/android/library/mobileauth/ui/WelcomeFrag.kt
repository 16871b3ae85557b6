/*
 * Shows the welcome screen with create-account, sign-in and environment buttons, plus optional
 * country and privacy buttons, each routed to a WelcomeClickListener with its own index. The
 * config and preferred environment are read in onAttach, before the view is built. A setup
 * coroutine runs on the IO dispatcher between resume and pause, and setButtonsEnabled lets other
 * code toggle the main controls.
 */
package com.garmin.android.library.mobileauth.ui

import android.app.AlertDialog
import kotlinx.coroutines.launch
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.auth.ui.WelcomeClickListener
import app.auth.ui.WelcomeSetupCoroutine
import app.auth3.Environment2
import app.auth3.MobileAuthConfig
import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.R

class WelcomeFrag : MobileAuthCyclicBgCapableFrag() {

    var region: Environment2? = null
    lateinit var createAccountBtn: Button
    lateinit var signInBtn: Button
    lateinit var countrySelector: TextView
    lateinit var environmentTextView: TextView
    lateinit var mobileAuthConfig: MobileAuthConfig
    var dialog: AlertDialog? = null
    private var setupJob: kotlinx.coroutines.Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mobileAuthConfig = AuthenticationHelper.getConfig()
        region = AuthenticationHelper.getPreferredUserEnvironment()
    }

    override fun onResume() {
        super.onResume()
        // Any earlier job is cancelled first, so this fragment holds at most one setup coroutine,
        // and onPause cancels it again. The job lives in its own CoroutineScope rather than a
        // lifecycle scope, so these cancel() calls are what stop it.
        setupJob?.cancel()
        setupJob = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { WelcomeSetupCoroutine(this@WelcomeFrag).invokeSuspend() }
    }

    override fun onPause() {
        setupJob?.cancel()
        setupJob = null
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.subtitle).apply {
            // Hides the subtitle when the text set by the layout is null or blank.
            text.also {
                visibility = if (it == null || it.isBlank()) View.GONE else View.VISIBLE
            }
        }
        createAccountBtn = view.findViewById<Button>(R.id.create_account_button).apply {
            setOnClickListener(WelcomeClickListener(this@WelcomeFrag, 0))
        }
        signInBtn = view.findViewById<Button>(R.id.sign_in_button).apply {
            setOnClickListener(WelcomeClickListener(this@WelcomeFrag, 1))
        }
        environmentTextView = view.findViewById<TextView>(R.id.fallback_button).apply {
            text = ""
            setOnClickListener(WelcomeClickListener(this@WelcomeFrag, 2))
        }
        countrySelector = view.findViewById(R.id.country_selector)
        when {
            mobileAuthConfig.showHeader -> {
                countrySelector.text = ""
                countrySelector.visibility = View.VISIBLE
                countrySelector.setOnClickListener(WelcomeClickListener(this@WelcomeFrag, 3))
            }

            else -> countrySelector.visibility = View.GONE
        }
        // The privacy button is shown only when this string resource is non-blank; otherwise its
        // visibility stays as the layout set it.
        getString(R.string.welcome_privacy_label).takeIf { !it.isBlank() }?.also { privacyUrl ->
            view.findViewById<TextView>(R.id.privacy_button).apply {
                text = privacyUrl.trim()
                setOnClickListener(WelcomeClickListener(this@WelcomeFrag, 4))
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the create-account, sign-in and country controls are toggled. All three are lateinit,
     * so calling this before onViewCreated throws UninitializedPropertyAccessException.
     */
    fun setButtonsEnabled(isEnabled: Boolean) {
        createAccountBtn.isEnabled = isEnabled
        signInBtn.isEnabled = isEnabled
        countrySelector.isEnabled = isEnabled
    }
}
