package com.garmin.android.library.mobileauth.ui.social

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garmin.android.apps.dive.R
import com.garmin.android.library.mobileauth.model.Environment

/**
 * Presents a View that allows the user to choose an app for social logins.
 *
 * Before using this view, make sure to use the [dataAdapter] and [onAppClickListener]
 * properties to supply the view with static state and a callback reference.
 * This view cannot do anything useful until it has been given a reference to
 * the [SocialLoginDataAdapter]
 *
 * You must also update the [environment] variable according to the user's environment.
 */
class SocialLoginView(context: Context, attrs: AttributeSet?) :
        FrameLayout(context, attrs, 0) {
    private lateinit var orDivider: LinearLayout
    private lateinit var recyclerView: RecyclerView

    var dataAdapter: SocialLoginDataAdapter? = null
    var environment: Environment? = null
            set(value) {
                // Only a different instance triggers a refresh. Assigning dataAdapter never
                // refreshes, so set it before environment.
                if (value !== field) {
                    field = value
                    updateViews()
                }
            }

    /**
     * Property initializers assign fields without running the setter above, so the explicit
     * updateViews call below is what hides the list at first.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.mobileauth_social_login_view, this)
        orDivider = findViewById(R.id.social_login_divider)
        recyclerView = findViewById<RecyclerView>(R.id.social_login_app_list).apply {
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = SocialLoginViewAdapter()
            setHasFixedSize(true)
        }
        updateViews()
    }

    /**
     * The cast holds only while init's adapter is installed on recyclerView.
     */
    private val viewAdapter: SocialLoginViewAdapter
        get() = (recyclerView.adapter as SocialLoginViewAdapter)

    /**
     * The listener lives on the adapter, so list refreshes keep it.
     */
    var onAppClickListener: OnAppClickListener?
        get() = viewAdapter.onAppClickListener
        set(value) {
            viewAdapter.onAppClickListener = value
        }

    private fun updateViews() {
        // The local copy lets dataAdapter be smart-cast.
        val dataAdapter = dataAdapter
        val supportedApps = if (dataAdapter != null && environment != null) {
            dataAdapter.getSupportedApps(environment!!)
        } else {
            null
        }
        // A null or empty result hides both the list and its divider.
        if (supportedApps.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            orDivider.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            orDivider.visibility = View.VISIBLE
        }
        viewAdapter.apply {
            apps.clear()
            if (!supportedApps.isNullOrEmpty()) {
                apps.addAll(supportedApps.toList())
            }
            notifyDataSetChanged()
        }
    }
}
