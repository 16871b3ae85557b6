package com.garmin.android.apps.dive.ui.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ActivityGenericSelectionBinding
import com.garmin.android.apps.dive.ui.BaseActivity

/**
 * This class lets the user view and select from a list of options.
 */
open class GenericSelectionActivity : BaseActivity() {
    private lateinit var mBinding: ActivityGenericSelectionBinding
    lateinit var mSelectionAdapter: GenericSelectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = setContentLayout(R.layout.activity_generic_selection)
        val layout = view as LinearLayout
        // A missing RecyclerView fails at once, and the message includes the resource name.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.generic_selection_list)
                ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.generic_selection_list))
        mBinding = ActivityGenericSelectionBinding(layout, recyclerView)
        val title = intent.getStringExtra("TitleKey")
        setTitle(title)

        // The SelectionActivity shows in portrait unless it is launched with a specific orientation.
        requestedOrientation =
                intent.getIntExtra("ScreenOrientationKey", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        // If the list has a custom other item set text.
        val customOtherText = intent.getStringExtra("CustomOtherKey")

        mBinding.root.setOnTouchListener { v, _ ->
            v.performClick()
            // Returning true consumes the touch, so it is handled only through performClick.
            true
        }

        // The selectables extra is required, and the activity cannot start without it.
        val items = intent.getStringArrayExtra("SelectablesKey")
                ?: throw IllegalArgumentException("Null selectablesKey from intent")

        // -1 means no selection and becomes null, so the adapter starts with no selected position.
        val selectedPositionKey = intent.getIntExtra("SelectedPositionKey", -1)
        val selectedPosition = when {
            selectedPositionKey == -1 -> null
            else -> selectedPositionKey
        }

        mSelectionAdapter = GenericSelectionAdapter(
                activity = this,
                selectables = items,
                selectedPosition = selectedPosition,
                hasCustomOther = intent.getBooleanExtra("HasCustomOther", false),
                customOtherText = customOtherText,
                canDeselect = intent.getBooleanExtra("CanDeselectKey", true),
                showSkeletonLoading = intent.getBooleanExtra("ShowSkeletonLoadingKey", false)
        )
        mBinding.genericSelectionList.setAdapter(mSelectionAdapter)
        mBinding.genericSelectionList.layoutManager =
                mSelectionAdapter.createLayoutManager(this)

        // Selecting a row, or finishing the custom text, ends the selection with no separate
        // confirm step.
        mSelectionAdapter.itemClickListener = {
            finishSelection()
        }
    }

    /**
     * Final so that back and item touches share one exit path; subclasses override finishSelection
     * instead.
     */
    final override fun onBackPressed() {
        finishSelection()
    }

    /**
     * Open for subclasses that need to do more before finishing, such as returning a result.
     */
    open fun finishSelection() {
        // Clear the edit focus of the custom other header, if there is one.
        mSelectionAdapter.headerItem?.clearEditFocus()

        // Finish on the next scheduled run of the main thread.
        mBinding.genericSelectionList.post {
            finish()
        }
    }
}
