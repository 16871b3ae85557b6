package com.garmin.account.onboarding.ui

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Keyboard helpers of the onboarding steps. */
object InputTools {

    /** Hides the soft keyboard from the fragment's window; a fragment without a view does nothing. */
    fun hideKeyboard(fragment: Fragment) {
        val view = fragment.view ?: return
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
