/*
 * Product support screen. It binds a list header, a recycler and a support row, and it checks that
 * a top header exists. The adapter comes from invoking ProductSupportClick(this, 1) and casting
 * the result to DeviceListAdapter. It is created lazily during onCreate, before DeviceListLoader
 * starts on a background dispatcher. The support row's click goes to ProductSupportClick(this, 0).
 */
package com.garmin.android.apps.dive.ui.more.help

import android.os.Bundle
import android.widget.ScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import app.diagnostic.support.DeviceListAdapter
import app.diagnostic.support.DeviceListLoader
import app.diagnostic.support.ProductSupportClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rowbindings.ThreeViewBinding
import views.ViewVisibility.setClickAction

class ProductSupportActivity : BaseActivity() {
    lateinit var mBinding: ThreeViewBinding
    /**
     * Created on first use in onCreate; DeviceListLoader fills it.
     */
    val mAdapter = lazy {
        // If the invocation returns anything other than a DeviceListAdapter, the first read of
        // value throws ClassCastException. The default lazy is synchronized, so only one instance
        // is created.
        ProductSupportClick(this, 1)() as DeviceListAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = getString(R.string.product_support)

        val view = setContentLayout(R.layout.activity_product_support)

        // Bind the layout's views; a missing view fails with its resource name
        var id = R.id.product_support_header
        // product_support_header is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<OuterHeaderView>(view, id) != null) {
            id = R.id.product_support_list_header
            val headerView = ViewBindings.findChildViewById<OuterHeaderView>(view, id)
            if (headerView != null) {
                id = R.id.product_support_recycler
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recyclerView != null) {
                    id = R.id.product_support_row
                    val supportRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, id)
                    if (supportRow != null) {
                        // In the binding, first is the list header, second is the recycler and
                        // third is the support row.
                        mBinding = ThreeViewBinding(view as ScrollView, headerView, recyclerView, supportRow, 13)

                        // The first read of value creates the adapter here, so it exists before
                        // the loader runs; recyclerView and mBinding.second are the same view.
                        recyclerView.adapter = mAdapter.value
                        (mBinding.second as RecyclerView).layoutManager = mAdapter.value.createLayoutManager(this)

                        // The load runs off the main thread and is cancelled when this activity's
                        // lifecycle ends.
                        lifecycleScope.launch(Dispatchers.Default) {
                            DeviceListLoader(this@ProductSupportActivity)()
                        }

                        setClickAction(mBinding.third as TitleSubtitleRow, ProductSupportClick(this, 0))
                        return
                    }
                }
            }
        }
        // id holds the last id that was looked up, so the message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
