/*
 * Developer screen whose layout is a ScrollView holding one text view. onCreate binds that view
 * into a TaggedHolder, throwing if it is missing. Every onResume launches
 * ViewMobileAuthDataLauncher in the lifecycle scope, so the work is cancelled when the activity is
 * destroyed.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import app.support2.TaggedHolder
import kotlinx.coroutines.launch

class ViewMobileAuthDataActivity : BaseActivity() {

    lateinit var binding: TaggedHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_view_mobile_auth_data)
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.mobile_auth_data_text)
        if (textView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.mobile_auth_data_text))
        }
        // The cast requires the layout's root view to be a ScrollView.
        binding = TaggedHolder(24, view as ScrollView, textView)
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume, not only in onCreate, repeats the launcher each time the screen
        // returns to the foreground.
        lifecycleScope.launch { ViewMobileAuthDataLauncher(this@ViewMobileAuthDataActivity).launch() }
    }
}
