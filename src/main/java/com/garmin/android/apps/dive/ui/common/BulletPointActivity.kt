/*
 * Shows a title and a list of strings from the launching intent as bullet points. onCreate binds
 * the layout, finds the RecyclerView, reads the "TitleKey" and "ItemsKey" extras, wraps each
 * string in an Item and submits them to a BulletPointAdapter, which also builds the layout
 * manager.
 */
package com.garmin.android.apps.dive.ui.common

import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import app.chips.DiffItemCallback
import kotlinx.parcelize.Parcelize

class BulletPointActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout: a LinearLayout root that must contain the list
        val root = setContentLayout(R.layout.activity_bullet_point)
        // If the layout lacks the list, creation fails at once with the missing view's resource
        // name.
        val recycler = ViewBindings.findChildViewById<RecyclerView>(root, R.id.bullet_point_recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.bullet_point_recycler_view))
        root as LinearLayout

        recycler.run {
            setTitle(intent.getStringExtra("TitleKey"))

            // A missing "ItemsKey" extra gives an empty list instead of null; ["a", "b"] becomes
            // [Item("a"), Item("b")].
            val items = intent.getStringArrayExtra("ItemsKey")?.map { Item(it) }.orEmpty()
            val adapter = BulletPointAdapter(this@BulletPointActivity, DiffItemCallback()).apply { submitList(items) }
            this.adapter = adapter
            layoutManager = adapter.createLayoutManager(this@BulletPointActivity)
        }
    }

    @Parcelize
    data class Item(val value: String) : Parcelable, IDiffItem {
        /**
         * Both checks use data-class equality on the string, so duplicate strings count as the
         * same row; a null payload means no partial update.
         */
        override fun isItemTheSameAs(other: Any) = other == this
        override fun areContentsTheSame(other: Any) = other == this
        override fun getChangePayload(old: IDiffItem, new: IDiffItem): Any? = null
    }
}
