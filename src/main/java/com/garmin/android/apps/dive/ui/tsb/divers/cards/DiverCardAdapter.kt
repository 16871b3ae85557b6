/*
 * Supplies diver cards to a list by giving every row the same view holder type, and exposes three
 * lateinit collaborators that callers must assign before anything reads them, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DelegatingListAdapter
import app.adapter.ViewHolderBase
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListCallback
import com.garmin.android.apps.dive.ui.tsb.divers.TsbListFactory

class DiverCardAdapter(
    context: Context,
    itemCallback: DiffUtil.ItemCallback<*>,
) : DelegatingListAdapter(context, itemCallback) {

    lateinit var secondaryDiverList: TsbListCallback
    lateinit var primaryDiverList: TsbListCallback

    lateinit var diverCardSource: TsbListFactory

    override fun createViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ): ViewHolderBase {
        // viewType is ignored, so each row gets a new TsbDiverCardViewHolder built around a fresh
        // TsbDiverCard made from the parent's context.
        return TsbDiverCardViewHolder(this, TsbDiverCard(parent.context))
    }
}
