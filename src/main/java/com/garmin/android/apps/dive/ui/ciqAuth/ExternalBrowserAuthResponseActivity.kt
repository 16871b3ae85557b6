package com.garmin.android.apps.dive.ui.ciqAuth

import app.handler.MultiRoleHandler
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.device.ciq.http.requests.oauth.ConnectIQOAuthRequest
import com.google.gson.Gson
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.util.UUID
import kotlinx.coroutines.launch
import app.dive.util3.AppLogger
import app.preferences.PreferencesUtil

class ExternalBrowserAuthResponseActivity : BaseActivity() {

    lateinit var mOriginalRequest: ConnectIQOAuthRequest
    private val viewModel by viewModels<ConnectIQOAuthViewModel> {
        viewModelFactory { initializer { ConnectIQOAuthViewModel() } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateContentView(R.layout.e__empty_layout)

        // Request stored before the external browser was opened
        val lastRequestCacheString = PreferencesUtil.getStringPreference(
            "lastCIQSignInRequestJSON", true
        )
        val requestFromIntent: ConnectIQOAuthRequest? =
            intent?.let {
                IntentCompat.getParcelableExtra(it, "ciq_request_key", ConnectIQOAuthRequest::class.java)
            }
        // The stored JSON is read only when the intent has no request, and a blank string, which
        // is written when a flow ends, counts as no request.
        val requestFromCache = if (requestFromIntent == null && lastRequestCacheString != null) {
            if (lastRequestCacheString.isNotBlank()) {
                Gson().fromJson(lastRequestCacheString, ConnectIQOAuthRequest::class.java)
            } else {
                null
            }
        } else {
            null
        }
        val request = requestFromIntent ?: requestFromCache
        if (request == null) {
            MultiRoleHandler(this, null)
            finish()
            return
        }
        mOriginalRequest = request

        // This reads the same extra as requestFromIntent, so this branch runs exactly when the
        // request came in the intent and not from preferences.
        val requestExtra: ConnectIQOAuthRequest? =
            intent?.let {
                IntentCompat.getParcelableExtra(it, "ciq_request_key", ConnectIQOAuthRequest::class.java)
            }

        if (requestExtra != null) {
            // Open the sign-in page in an external browser, redirecting back to this app
            val uuidString = ByteBuffer.wrap(mOriginalRequest.appId).let { buffer ->
                val msb = buffer.getLong()
                val lsb = buffer.getLong()
                UUID(msb, lsb).toString()
            }

            // Any appId other than the two listed leaves the callback scheme empty.
            var callbackScheme: String = ""
            if (uuidString == "6eb48a8f-9bd8-4fe0-99e7-28d787c8a711") callbackScheme =
                "dive://spotify-signin" else if (uuidString == "84ab1994-b958-4258-9dda-112fb92271e8") callbackScheme =
                "dive://oauth"

            val encodedCallbackScheme = URLEncoder.encode(callbackScheme, "UTF-8")
            val encodedResultUrl = URLEncoder.encode(mOriginalRequest.resultUrl, "UTF-8")
            // replace looks for the result URL in its URL-encoded form, so if only an unencoded
            // copy is present the URL is left unchanged.
            val updatedUrl =
                mOriginalRequest.url.replace(encodedResultUrl, encodedCallbackScheme)
            // Rebuilt with every field copied except updatedUrl and callbackScheme, which take the
            // two positions after storeId.
            mOriginalRequest =
                ConnectIQOAuthRequest(
                    mOriginalRequest.deviceId,
                    mOriginalRequest.macAddress,
                    mOriginalRequest.dateReceived,
                    mOriginalRequest.appName,
                    mOriginalRequest.appId,
                    mOriginalRequest.storeId,
                    updatedUrl,
                    callbackScheme,
                    mOriginalRequest.resultType,
                    mOriginalRequest.resultKeys
                )

            // If this exact request is already stored, the browser was opened for it before, so
            // the activity finishes instead of opening it again.
            if (Gson().toJson(mOriginalRequest).toString() !=
                PreferencesUtil.getStringPreference("lastCIQSignInRequestJSON", true)
            ) {
                PreferencesUtil.putStringPreference(
                    "lastCIQSignInRequestJSON",
                    Gson().toJson(mOriginalRequest),
                    true
                )

                val updatedUrlAsUri = Uri.parse(updatedUrl)
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, updatedUrlAsUri))
                } catch (e: ActivityNotFoundException) {
                    AppLogger.warn(
                        TAG, "Failed to open external URL", e
                    )
                    // When no app can handle the URL, the failure is logged and the flow goes on
                    // as if the page had opened.
                    MultiRoleHandler(this, null)
                }
                // Set before onResume runs, so the onResume that follows this onCreate finishes
                // the activity while the browser comes up.
                viewModel.freshRequest = false
            } else {
                finish()
            }
        } else {
            // Returned from the browser: respond to the request with the redirect data
            val data = intent.data
            if (data == null) {
                // A return with no data ends the flow by clearing the stored request.
                PreferencesUtil.putStringPreference("lastCIQSignInRequestJSON", "", true)
            } else {
                // Any posted result, success or failure, finishes the activity.
                viewModel.resultLiveData.observe(this) { finish() }
                val authViewModel = viewModel
                val responseUrl = data.toString()
                // Because freshRequest lives in the ViewModel, a recreated activity with the same
                // data does not send the response a second time.
                if (authViewModel.freshRequest) {
                    authViewModel.freshRequest = false
                    authViewModel.viewModelScope.launch {
                        try {
                            authViewModel.resultLiveData.value =
                                authViewModel.connectIQOAuthRepo.respondToRequest(responseUrl, request)
                        } finally {
                            // Cleared in finally so that a failed response still drops the stored
                            // request.
                            PreferencesUtil.putStringPreference("lastCIQSignInRequestJSON", "", true)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The external page was already opened and nothing came back
        if (!viewModel.freshRequest && intent.data == null) {
            finish()
        }
    }

    private companion object {
        private const val TAG = "ExternalBrowserAuthResponseActivity"
}
}
