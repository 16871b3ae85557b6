/*
 * Developer screen titled "Consent" with one toggle row and a recycler list. onCreate inflates the
 * layout and throws NullPointerException if either required child view is missing. It then wraps
 * both views in mBinding and attaches the lazily built adapter to the list. A click on the row
 * flips the "gdprDeleteInProgressOverride" boolean preference and redraws the row through
 * setupConfigRow. Last, a coroutine calls ConsentScope.refresh with the application.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dispatch2.MultiRoleHandler
import app.dive.adapter.DelegatingAdapter
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DevConsentActivity : BaseActivity() {

    internal lateinit var mBinding: MultiRoleHandler
    /**
     * The adapter is built on first access, which is in onCreate. It reads consentCallback, which
     * is set by then because lazy defers the lambda until after all field initializers have run.
     */
    @JvmField val adapter = lazy { TitleSubtitleAdapter(this, consentCallback) }

    internal val consentCallback = DelegatingAdapter(this, 20)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = setContentLayout(R.layout.activity_dev_consent)
        val configRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.dev_consent_row)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_consent_row))
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.dev_consent_recycler)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dev_consent_recycler))
        // Must be assigned before setupConfigRow or the click listener runs, since reading an
        // unset lateinit throws.
        mBinding = MultiRoleHandler(view as LinearLayout, configRow, recyclerView, 29)
        title = "Consent"

        (mBinding.tertiary as RecyclerView).apply {
            // The first adapter.value read creates the adapter; the second reuses that same
            // instance.
            adapter = this@DevConsentActivity.adapter.value
            layoutManager = this@DevConsentActivity.adapter.value.createLayoutManager(this@DevConsentActivity)
        }

        // Called once here so the row shows the stored value before any click.
        setupConfigRow()
        (mBinding.secondary as TitleSubtitleRow).setOnClickListener {
            // Writes the negation of the current reading. A stored true becomes false, while a
            // false or null reading becomes true, because only an exact true compares equal.
            PreferencesUtil.putBooleanPreference(
                PreferencesUtil.getBooleanPreference("gdprDeleteInProgressOverride", true) != true,
                "gdprDeleteInProgressOverride",
                true
            )
            setupConfigRow()
        }

        // GlobalScope is not tied to this activity, so the refresh keeps running after the screen
        // is closed.
        GlobalScope.launch {
            consentstate.ConsentScope.refresh(this@DevConsentActivity.application)
        }
    }

    fun setupConfigRow() {
        // A null reading counts as false, so the row shows "false" unless the preference is
        // exactly true.
        val value = PreferencesUtil.getBooleanPreference("gdprDeleteInProgressOverride", true) == true
        (mBinding.secondary as TitleSubtitleRow).setupConfig(config = ItemConfig(
            "GDPR Delete in progress override",
            value.toString()
        ))
    }
}
