package com.garmin.android.apps.dive.ui.explore.drawer.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dive.util3.ServerResponse

import com.apollographql.apollo.api.Input
import com.garmin.android.apps.dive.type.Coordinate
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SevenFieldKey
import com.garmin.android.apps.dive.type.SingleFieldKey
import com.garmin.android.apps.dive.type.SiteTag

class EditPelsaLinViewModel : ViewModel() {
    /**
     * Must be assigned before computeChanges runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOldPelsaLin: EditablePelsaLin
    val currentSite = MutableLiveData<EditablePelsaLin>()
    val pendingSite = MutableLiveData<EditablePelsaLin?>()
    /** The outcome of saving the edits: no error closes the screen, an error is shown. */
    val saveStatus = MutableLiveData<ServerResponse<Any?>>()
    /** The save action (TaskRunnable) posts its no-change outcome into [saveStatus] under this name. */
    val _siteToOpen: MutableLiveData<ServerResponse<Any?>> get() = saveStatus

    val currentSiteValue: EditablePelsaLin?
        get() = currentSite.value

    companion object {

        /** Compute changes from the dive site provided to the view model's old dive site. */
        fun EditPelsaLinViewModel.computeChanges(viewModelSite: EditablePelsaLin) = SevenFieldKey(
            // In SevenFieldKey's order: alternate names to add and to remove, experience levels to
            // add and to remove, the changed location, tags to add and to remove.
            Input.optional(ArrayList<String>().apply {
                // Each field below is a set difference by equals that ignores order. Old [A, B]
                // and new [B, C] give [C] to add and [A] to remove. Repeats in the source list are
                // kept.
                viewModelSite.altNames.forEach {
                    if(!mOldPelsaLin.altNames.contains(it))
                        add(it)
                }
            }.toList().map { SingleFieldKey(Input.optional(it)) }),
            Input.optional(ArrayList<String>().apply {
                mOldPelsaLin.altNames.forEach {
                    if(!viewModelSite.altNames.contains(it))
                        add(it)
                }
            }.toList().map { SingleFieldKey(Input.optional(it)) }),
            Input.optional(ArrayList<ExperienceLevel>().apply {
                // An unchanged list still yields an empty list here, not null.
                viewModelSite.experienceLevels.forEach {
                    if(!mOldPelsaLin.experienceLevels.contains(it))
                        add(it)
                }
            }),
            Input.optional(ArrayList<ExperienceLevel>().apply {
                mOldPelsaLin.experienceLevels.forEach {
                    if(!viewModelSite.experienceLevels.contains(it))
                        add(it)
                }
            }),
            Input.optional(with(viewModelSite.location) {
                // Compared by equals. An unchanged location gives null, and only a changed one
                // becomes a Coordinate.
                if (mOldPelsaLin.location != this) {
                    Coordinate(latitude, longitude)
                } else null
            }),
            Input.optional(ArrayList<SiteTag>().apply {
                viewModelSite.tags.forEach {
                    if(!mOldPelsaLin.tags.contains(it))
                        add(it)
                }
            }),
            Input.optional(ArrayList<SiteTag>().apply {
                mOldPelsaLin.tags.forEach {
                    if(!viewModelSite.tags.contains(it))
                        add(it)
                }
            })
        )
    }
}
