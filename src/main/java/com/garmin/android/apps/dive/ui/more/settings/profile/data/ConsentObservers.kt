package com.garmin.android.apps.dive.ui.more.settings.profile.data

import androidx.lifecycle.Observer
import com.garmin.android.apps.dive.R
import com.garmin.consent.models.ConsentUserOption
import com.garmin.consent.networking.dtos.GDPRConsentContentDto
import app.dive.util3.ServerResponse as Resource

/**
 * Shows the error of a failed load or change; when no content was ever shown, confirming it
 * closes the page.
 */
private fun ConsentActivity.showConsentError() {
    showGenericMessage(
        titleMessage = AlertMessage(text = ""),
        message = AlertMessage(resId = R.string.error_generic),
        onConfirm = { if (!dataLoaded) cancelAndFinish() },
        withCancelButton = false
    )
}

/**
 * The consent state: the first one binds the page. A later one is the answer to a grant or revoke:
 * after a grant the next page opens, after a revoke the page finishes. Each answer is handled once,
 * so a page that starts again does not act on it twice.
 */
class ConsentObserver(private val activity: ConsentActivity) : Observer<Resource<ConsentViewModel.ConsentData?>> {
    override fun onChanged(value: Resource<ConsentViewModel.ConsentData?>) {
        if (value.hasHandledResult) {
            return
        }
        value.hasHandledResult = true
        activity.showProgress(false)
        val data = value.data
        when {
            data == null -> activity.showConsentError()
            !activity.dataLoaded -> activity.bindContent(data.consentState.userOption, data.content)
            data.consentState.userOption == ConsentUserOption.OptIn -> activity.openNextPage()
            else -> activity.finishWithSuccess()
        }
    }
}

/** The text of the deletion pages, bound with no consent state of the user. */
class DeletionStateObserver(private val activity: ConsentActivity) : Observer<Resource<GDPRConsentContentDto?>> {
    override fun onChanged(value: Resource<GDPRConsentContentDto?>) {
        if (value.hasHandledResult) {
            return
        }
        value.hasHandledResult = true
        val content = value.data
        if (content != null) {
            activity.bindContent(ConsentUserOption.Unknown, content)
        } else {
            activity.showConsentError()
        }
    }
}

/** The password check: a passed check revokes the consent as confirmed, a failed one shows the error. */
class PasswordCheckObserver(private val activity: ConsentActivity) : Observer<Resource<Boolean?>> {
    override fun onChanged(value: Resource<Boolean?>) {
        if (value.hasHandledResult) {
            return
        }
        value.hasHandledResult = true
        activity.showProgress(false)
        if (value.data == true) {
            activity.revokeConsent(true, confirmed = true, email = activity.viewModel.email)
        } else {
            activity.showPasswordError()
        }
    }
}
