/*
 * Builds a developer screen of demo rows and wires each row to open a banner or badge demo. The
 * layout's rows are looked up by ID and packed into a binding, and each row then gets a click
 * listener that carries this activity and a numeric index. Nine rows use BannerClickListener with
 * indexes 0 to 8. Two rows use BadgeClickListener with indexes 0 and 1, and both share one
 * TimeRangeWarningItem.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.os.Bundle
import android.widget.ScrollView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.TimeRangeWarningItem
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import databinding.ActivityBannerDemoBinding
import java.util.Date

/**
 * Hosts demo banners.
 */
class BannerDemoActivity : BaseActivity() {

    /**
     * Assigned in onCreate, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityBannerDemoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_banner_demo)

        // Every row of the layout is required; a missing one fails with its resource name
        fun requireRow(id: Int): TitleSubtitleRow =
            ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // row_2 is kept apart as badgeRow, so the names first to tenth map to row_1 and row_3
        // through row_11.
        val first = requireRow(R.id.banner_demo_row_1)
        val badgeRow = requireRow(R.id.banner_demo_row_2)
        val second = requireRow(R.id.banner_demo_row_3)
        val third = requireRow(R.id.banner_demo_row_4)
        val fourth = requireRow(R.id.banner_demo_row_5)
        val fifth = requireRow(R.id.banner_demo_row_6)
        val sixth = requireRow(R.id.banner_demo_row_7)
        val seventh = requireRow(R.id.banner_demo_row_8)
        val eighth = requireRow(R.id.banner_demo_row_9)
        val ninth = requireRow(R.id.banner_demo_row_10)
        val tenth = requireRow(R.id.banner_demo_row_11)
        // badgeRow is not passed to the binding, so it is reachable only through the local
        // variable below.
        mBinding = ActivityBannerDemoBinding(
            view as ScrollView, first, second, third, fourth, fifth,
            sixth, seventh, eighth, ninth, tenth, 4
        )
        setTitle("Banner Demo")

        // The indexes do not follow layout order: the listeners attach from fifth down to first
        // and skip seventh.
        mBinding.fifth.setOnClickListener(BannerClickListener(this, 0))
        mBinding.tenth.setOnClickListener(BannerClickListener(this, 1))
        mBinding.fourth.setOnClickListener(BannerClickListener(this, 2))
        mBinding.ninth.setOnClickListener(BannerClickListener(this, 3))
        mBinding.third.setOnClickListener(BannerClickListener(this, 4))
        mBinding.eighth.setOnClickListener(BannerClickListener(this, 5))
        mBinding.second.setOnClickListener(BannerClickListener(this, 6))
        mBinding.sixth.setOnClickListener(BannerClickListener(this, 7))
        mBinding.first.setOnClickListener(BannerClickListener(this, 8))

        // Despite its name, this is an absolute epoch time in milliseconds: now plus 4 × 3600 ×
        // 1000 = 14,400,000 ms, which fits in an Int before it is added to the Long.
        val duration4Hours = Date().time + 4 * 3600 * 1000
        val warningItem = TimeRangeWarningItem(Date().time, duration4Hours)
        // Both badge rows share the same warning item, so they show the same four-hour range.
        mBinding.seventh.setOnClickListener(BadgeClickListener(this, warningItem, 0))
        // The row looked up between first and second opens the second badge demo.
        badgeRow.setOnClickListener(BadgeClickListener(this, warningItem, 1))
    }
}
