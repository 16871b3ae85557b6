package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.R
import com.garmin.consent.networking.dtos.GDPRConsentContentLinkDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The grant button: grants the consent. */
class GrantClickListener(private val activity: ConsentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.revokeConsent(false)
    }
}

/**
 * The delete button of the deletion confirmation page: an empty password shows the error,
 * any other is checked, and the check's answer reaches PasswordCheckObserver.
 */
class RejectClickListener(private val activity: ConsentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val password = activity.passwordText
        if (password.isEmpty()) {
            activity.showPasswordError()
            return
        }
        activity.showProgress(true)
        activity.viewModel.run {
            viewModelScope.launch(Dispatchers.IO) { verifyPassword(password) }
        }
    }
}

/** The revoke (or reject, or cancel) button. */
class RevokeClickListener(private val activity: ConsentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onRevokeButtonClicked()
    }
}

/** The revoke-consent button, shown to users who have opted in: revokes the consent. */
class RevokeConsentClickListener(private val activity: ConsentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.revokeConsent(true)
    }
}

/** The delete button of the blocked page: opens the deletion confirmation page. */
class BlockedRejectClickListener(private val activity: ConsentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.launchBlockedByGdprDelete()
    }
}

/** The password field's show/hide suffix: hides a shown password and shows a hidden one. */
class SuffixClickListener(private val activity: ConsentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val editText = activity.passwordEditText ?: return
        if (editText.transformationMethod == null) {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            activity.passwordLayout.suffixText = activity.getString(R.string.show)
        } else {
            activity.showPassword()
        }
    }
}

/** A consent link: opens its address in a browser. */
class LinkClickListener(
    private val activity: ConsentActivity,
    private val link: GDPRConsentContentLinkDto
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
    }
}

/** The password field: the keyboard shows while it has focus and hides when it loses it. */
class FocusChangeListener(private val activity: ConsentActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        } else {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
