package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.ui.BaseActivity
import app.support2.TaggedHolder
import kotlinx.coroutines.launch

class ViewMobileAuthDataActivity : BaseActivity() {

    lateinit var binding: TaggedHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(2131558530)
        val textView = ViewBindings.findChildViewById<TextView>(view, 2131363219)
        // Fail fast with the resource name rather than keep a half-built binding.
        if (textView == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363219))
        }
        binding = TaggedHolder(24, view as ScrollView, textView)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the data is reloaded each time the screen returns.
        // lifecycleScope cancels the job when the activity is destroyed.
        lifecycleScope.launch { ViewMobileAuthDataLauncher(this@ViewMobileAuthDataActivity).launch() }
    }
}
