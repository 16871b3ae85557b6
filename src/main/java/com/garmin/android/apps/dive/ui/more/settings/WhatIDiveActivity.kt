/*
 * Lets the user pick several dive tags as chips and hands the picked tags back to the caller. The
 * tag array arrives under "TagsKey", either in saved state or in the launching intent. It is
 * turned into chip positions for the adapter. On back press it is read back from the adapter and
 * returned under the same key with RESULT_OK.
 */
package com.garmin.android.apps.dive.ui.more.settings

import chips.DisplayChipItem
import chips.DisplayChipSelectionAdapter
import chips.SelectionMode
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.ui.BaseActivity
import databinding.ActivityWhatIDiveBinding

class WhatIDiveActivity : BaseActivity() {
    lateinit var binding: ActivityWhatIDiveBinding
    /**
     * One chip per tag in declaration order, without `$UNKNOWN` (the last constant), so a chip's
     * position is its tag's ordinal.
     */
    val adapter by lazy {
        DisplayChipSelectionAdapter(DiveTag.values().filter { it != DiveTag.`$UNKNOWN` }.map {
            DisplayChipItem(14, it.getName(this), false)
        }, SelectionMode.Multiple)
    }

    /**
     * Maps selected chip positions back to tags by ordinal, so the array follows declaration order
     * rather than tap order; an empty selection gives an empty array.
     */
    fun getSelectedTags(): Array<DiveTag> {
        val tagIds = adapter.selectedItems
        return DiveTag.values().filter { tagIds.contains(it.ordinal) }.toTypedArray()
    }

    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("TagsKey", getSelectedTags())
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWhatIDiveBinding.bind(setContentLayout(R.layout.activity_what_i_dive))

        title = getString(R.string.what_i_dive)

        // Restored state takes precedence over the launching intent
        var selectedTags: Array<DiveTag>? = null
        // The let branch yields Unit, not null, so the intent is read only when there is no saved
        // state.
        savedInstanceState?.let {
            selectedTags = it.getSerializable("TagsKey") as? Array<DiveTag>
        } ?: run {
            selectedTags = intent?.getSerializableExtra("TagsKey") as? Array<DiveTag>
        }

        // With no tags in either source, the adapter starts with nothing selected.
        adapter.updateSelection(selectedTags?.map { it.ordinal } ?: mutableListOf())
        binding.fenveTixRecyclerView.adapter = adapter

        binding.fenveTixRecyclerView.layoutManager = adapter.createLayoutManager(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("TagsKey", getSelectedTags())
        super.onSaveInstanceState(outState)
    }

}
