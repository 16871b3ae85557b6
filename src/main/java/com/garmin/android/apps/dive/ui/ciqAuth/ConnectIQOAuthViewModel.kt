package com.garmin.android.apps.dive.ui.ciqAuth

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.jaldaren.oauth.ConnectIQOAuthRepository

class ConnectIQOAuthViewModel(
    val connectIQOAuthRepo: ConnectIQOAuthRepository = ConnectIQOAuthRepository()
) : ViewModel() {

    /**
     * Has no value until respondToRequest completes. Success and failure are both posted here.
     */
    val resultLiveData = MutableLiveData<Result<Boolean>?>()

    // False once the external sign-in page has been opened, or once its redirect is being answered
    var freshRequest: Boolean = true
}
