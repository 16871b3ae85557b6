/*
 * A retry screen whose handler arrives as a Parcelable intent extra; if the extra is missing,
 * onCreate throws. The button finishes the screen first and then runs the handler's retry on the
 * process-wide lifecycle scope, so the retry outlives this activity. Back presses are ignored.
 */
package com.garmin.android.apps.dive.ui.onboarding

import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.OnboardingServerRetryBinding
import com.garmin.android.apps.dive.ui.BaseActivity
import kotlinx.coroutines.launch

class ServerConnectionRetryActivity : BaseActivity() {

    private lateinit var binding: OnboardingServerRetryBinding
    lateinit var retryHandler: IServerRetryActivityHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingServerRetryBinding.bind(inflateContentView(R.layout.onboarding_server_retry))

        val handlerKey = intent.getParcelableExtra<IServerRetryActivityHandler>(RETRY_HANDLER_EXTRA)
            ?: throw Exception("No retry handler in ServerConnectionRetryActivity")
        retryHandler = handlerKey

        binding.connectionRetryButton.setOnClickListener {
            // lifecycleScope would be cancelled once finish destroys the activity. The process
            // scope keeps retry running.
            ProcessLifecycleOwner.get().lifecycleScope.launch {
                finish()
                retryHandler.retry()
            }
        }
    }

    // Avoiding backwards navigation to login (or sso in web-view)
    override fun onBackPressed() {}

    companion object {
        const val RETRY_HANDLER_EXTRA = "RetryHandlerKey"
    }
}
