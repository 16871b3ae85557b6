/*
 * Shows onboarding feature items as status sections, each with a header, and also handles header
 * and spacer entries. The list assigned to `items` is exposed through `currentItems`, and
 * `StatusSectionBuilder` (the `itemsFactory`) groups it by `ItemStatus` into titled sticky
 * sections. For each entry that `getItem` returns, `getItemViewType` produces a `ViewType`
 * ordinal, and `onCreateViewHolder` maps that number back to a holder. `FeatureRowHolder` builds
 * each row's texts, icons and click behaviour from the feature and its status, and hands clicks to
 * `FeatureClickListener` along with this adapter.
 */
package com.garmin.android.apps.dive.ui.profile.devices.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.norvefen.models.ItemStatus
import mobile.core.ui.recyclerview.BaseViewHolder
import mobile.dive.ui.common.list.BaseDiffAdapter
import mobile.dive.ui.common.list.BaseItemsFactory
import mobile.dive.ui.common.list.BaseOuterHolder
import pridavex.OuterHeaderItem
import mobile.dive.ui.common.list.SpacerItem
import app.click.SpacerViewHolder
import mobile.dive.ui.profile.onboarding.FeatureClickListener
import mobile.dive.ui.profile.onboarding.FeatureInteractionHandler
import mobile.dive.ui.profile.onboarding.FeatureItem

class FinishSetupAdapter(val context: Context, val interactionHandler: FeatureInteractionHandler,) :
    BaseDiffAdapter(context, emptyList<Any>()) {

    enum class FinishSetupGroup { Recommended, Completed, NotInterested }

    /**
     * The ordinals of these entries are the view type numbers, and onCreateViewHolder matches them
     * as the literals 0, 1 and 2, so reordering the entries breaks that mapping.
     */
    enum class ViewType { OuterHeader, Spacer, Feature }
    /**
     * The base adapter reads this list through currentItems, and the section builder casts every
     * element to FeatureItem.
     */
    var items: List<FeatureItem>? = null

    override val currentItems: Any?
        get() = this.items
    override fun getItemViewType(position: Int): Int {
        // An entry that is not an IDiffItem gets -1, a type that onCreateViewHolder rejects.
        val item = getItem(position) as? IDiffItem ?: return -1
        val viewType = when (item) {
            is OuterHeaderItem -> ViewType.OuterHeader
            is SpacerItem -> ViewType.Spacer
            is FeatureItem -> ViewType.Feature
            else -> null
        }
        // For example, a SpacerItem maps to Spacer and returns 1, and a type outside the three
        // checks returns -1.
        return viewType?.ordinal ?: -1
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when(viewType) {
            0 -> OuterHeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_outer_header, parent, false))
            1 -> SpacerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_list_spacer, parent, false))
            2 -> FeatureRowHolder(ImageTitleSubtitleImageRow(parent.context))
            else -> {
                // Any number outside 0 to 2, including the -1 for unrecognised entries, fails here
                // when the holder is created.
                throw java.lang.Exception("Unexpected view type in FinishSetupAdapter")
            }
        }
    }

    override val itemsFactory: BaseItemsFactory
        get() = sectionBuilder

    /**
     * itemsFactory returns this one instance on every read, so sections are always built by the
     * same builder.
     */
    val sectionBuilder: StatusSectionBuilder = StatusSectionBuilder()

    inner class FeatureRowHolder(val row: ImageTitleSubtitleImageRow) : BaseViewHolder(row) {

        override fun bind(position: Int) {
            val context = row.context
            // A non-feature entry leaves the row with whatever a previous bind put there.
            val featureItem = getItem(position) as? FeatureItem ?: return
            val feature = featureItem.feature
            // Completion is checked first, so a completed feature that also has an external link
            // shows the checkmark and not the leave-app icon.
            val trailingIconRes = when {
                featureItem.status == ItemStatus.Completed -> R.drawable.ic_checkmark
                feature.externalLink != null -> R.drawable.ic_leave_app
                else -> null
            }
            // title resource chosen by the feature's position in OnboardingFeature
            val rightText = when (feature) {
                // InstallCIQ uses a formatted string with the store name filled in. Any other
                // ordinal without a match falls through to null, and orEmpty turns that into an
                // empty title.
                OnboardingFeature.InstallCIQ -> context.getString(R.string.install_placeholder, "Connect IQ Store")
                else -> when (feature.ordinal) {
                    0 -> R.string.complete_initial_setup
                    1 -> R.string.add_dive_gear
                    2 -> R.string.install_garmin_connect
                    else -> null
                }?.let { context.getString(it) }.orEmpty()
            }

            // description resource chosen by the feature's position in OnboardingFeature
            val leftText = when (feature) {
                // InitialSetup's description has the app name inserted, and unmatched ordinals
                // give an empty subtitle.
                OnboardingFeature.InitialSetup -> context.getString(R.string.complete_initial_setup_description, context.getString(R.string.dive_app_name))
                else -> when (feature.ordinal) {
                    1 -> R.string.add_dive_gear_description
                    2 -> R.string.install_garmin_connect_description
                    3 -> R.string.install_connect_iq_description
                    else -> null
                }?.let { context.getString(it) }.orEmpty()
            }
            row.setConfig(
                ImageTitleSubtitleImageRow.Config(
                    title = rightText,
                    subtitle = leftText,
                    imageStart = ContextCompat.getDrawable(context, featureItem.iconRes),
                    imageStartSize = 48,
                    imageEnd = trailingIconRes?.let { ContextCompat.getDrawable(context, it) },
                    imageEndSize = 16,
                    imageEndTint = ColorStateList(
                        arrayOf(
                            intArrayOf(-android.R.attr.state_enabled),
                            intArrayOf(android.R.attr.state_enabled)
                        ),
                        intArrayOf(
                            ContextCompat.getColor(context, R.color.icon3),
                            ContextCompat.getColor(context, R.color.icon3)
                        )
                    )
                )
            )
            // Holders are recycled, so the listener from an earlier feature must be cleared here.
            // Setting a listener in the other branch makes the row clickable again.
            if (feature == OnboardingFeature.InitialSetup) {
                row.setOnClickListener(null)
                row.isClickable = false
            }
            else {
                row.setOnClickListener(FeatureClickListener(this@FinishSetupAdapter, featureItem))
            }
        }
    }

    inner class OuterHeaderHolder(
        override val containerView: View,
    ) : BaseOuterHolder(containerView, false) {
        override fun getItemAt(position: Int): IDiffItem {
            // The cast is unchecked, so a position whose entry is not an IDiffItem throws
            // ClassCastException.
            return this@FinishSetupAdapter.getItem(position) as IDiffItem
        }
    }

    class StatusSectionBuilder() : BaseItemsFactory() {
        override fun buildSections(context: Context, items: Any?): List<BaseItemsFactory.Section> {
            // Null items yields no sections. A non-list value or a non-FeatureItem element throws
            // on the cast.
            val filteredItems = (items as List<*>?) ?: return emptyList()
            val groupedItems = filteredItems.groupBy {
                (it as FeatureItem).status
            }

            // Sections appear in ItemStatus declaration order. The index is the status position,
            // not a count of the sections built. For example, if the first status has no items,
            // the second status's section still gets index 1.
            return ItemStatus.values()
                .mapIndexed { index, status ->
                    // an empty group is treated like a missing one
                    val statusList = groupedItems[status]?.ifEmpty { null }

                    if (statusList.isNullOrEmpty()) {
                        // don't build the section at all if it has no items
                        null
                    } else {
                        // The when has no else branch, so every ItemStatus value needs a title
                        // here.
                        val title = when (status) {
                            ItemStatus.Recommended -> context.getString(R.string.recommended)
                            ItemStatus.Completed -> context.getString(R.string.completed)
                            ItemStatus.NotInterested -> context.getString(R.string.not_interested)
                        }

                        // Every section built is sticky and titled by its status.
                        createSection(
                            index = index,
                            title = title,
                            items = statusList,
                            isSticky = true,
                        )
                    }
                }.filterNotNull()
        }
    }
}
