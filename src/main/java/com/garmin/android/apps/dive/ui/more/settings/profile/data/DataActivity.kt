/*
 * Builds the data settings screen from four title rows, each of which opens its own consent
 * screen. onCreate looks up the rows one at a time. Only when all four are found does it build the
 * binding, set the title and wire the click actions. If any row is missing, it throws instead.
 * onResume refreshes the shared consent state each time the screen comes back to the foreground,
 * so changes made on the consent screens are picked up.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import consentstate.ConsentScope
import databinding.DataRowsBinding
import kotlinx.coroutines.launch
import views.setClickAction

/**
 * Data settings screen
 */
class DataActivity : BaseActivity() {
    /**
     * Assigned only on the success path of onCreate; reading it before that, or after the
     * exception, throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DataRowsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentLayout returns the inflated root, and the binding below casts it to
        // LinearLayout, so the layout's root must be one.
        val view = setContentLayout(R.layout.activity_data)
        // Id of the view that is looked up, reported when it is missing
        var id = R.id.data_device_upload_row
        val deviceUploadRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.data_device_upload_row)
        // id is reassigned before each nested lookup, so if, for example, the popularity row is
        // missing, the exception names data_popularity_diving_row rather than the first id.
        if (deviceUploadRow != null) {
            id = R.id.data_popularity_diving_row
            val popularityDivingRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.data_popularity_diving_row)
            if (popularityDivingRow != null) {
                id = R.id.data_product_improvement_row
                val productImprovementRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.data_product_improvement_row)
                if (productImprovementRow != null) {
                    id = R.id.data_upload_consent_row
                    val uploadConsentRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.data_upload_consent_row)
                    if (uploadConsentRow != null) {
                        mBinding = DataRowsBinding(
                            view as LinearLayout,
                            deviceUploadRow,
                            popularityDivingRow,
                            productImprovementRow,
                            uploadConsentRow,
                            22,
                            false
                        )
                        title = getString(R.string.more_data_activity_title)

                        (mBinding.uploadConsentRow as TitleSubtitleRow).setClickAction {
                            // Each row starts its screen with no extras and no request code; no
                            // result is awaited, and onResume refreshes consent when this screen
                            // returns.
                            startActivity(Intent(this@DataActivity, UploadConsentActivity::class.java))
                        }

                        (mBinding.deviceUploadRow as TitleSubtitleRow).setClickAction {
                            startActivity(Intent(this@DataActivity, DeviceUploadConsentActivity::class.java))
                        }

                        (mBinding.popularityDivingRow as TitleSubtitleRow).setClickAction {
                            startActivity(Intent(this@DataActivity, PopularityDivingConsentActivity::class.java))
                        }

                        (mBinding.productImprovementRow as TitleSubtitleRow).setClickAction {
                            startActivity(Intent(this@DataActivity, ProductImprovementConsentActivity::class.java))
                        }
                        // Returning here keeps the success path away from the throw below.
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id holding the first missing row.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // The launch uses ConsentScope.scope rather than lifecycleScope, so the refresh's lifetime
        // follows that scope, not this activity.
        ConsentScope.scope.launch {
            ConsentScope.refresh(this@DataActivity)
        }
    }
}
