/*
 * Turns a Gear, or only a GearSummary, into the sectioned item list for the gear detail page.
 * buildItems casts its argument to Gear and appends sections in Group order. The card section
 * comes first, followed by the attribute, service date, brand and purchase sections, each kept
 * only when it holds more than its header. A notes section is added last when notes exist. The
 * summary field has to be set before buildItems is called for it to affect the card, and
 * diveLinked hides the associated dives row.
 */
package com.garmin.android.apps.dive.ui.gear.detail

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem
import com.garmin.android.apps.dive.ui.gear.edit.EditGearItem

import lib.dive.app.ui.common.list.items.base.ListItem
import lib.dive.app.ui.common.list.items.base.section.SectionHeaderItem
import lib.dive.app.ui.common.list.items.base.section.SectionListBuilder
import lib.dive.app.ui.common.gear.card.GearCardItem

/**
 * Build an item list from the business model for the Gear Detail page.
 */
class GearDetailListBuilder(val diveLinked: Boolean) : SectionListBuilder() {
    /**
     * Only read to decide whether the card section appears; with gear null and summary set, the
     * card is still built, while every later section keeps just its header and is dropped.
     */
    var summary: GearSummary? = null

    /**
     * This class defines the grouped sections used to build the Gear Detail page.
     */
    enum class Group {
        /**
         * Each entry's ordinal is passed to makeSection as the section id, so reordering the
         * entries changes those ids.
         */
        Card,
        Attributes,
        ServiceDates,
        BrandInfo,
        PurchaseInfo,
        Notes,
    }

    override fun buildItems(context: Context, item: Any?): MutableList<ListItem> {
        // A non-null item that is not a Gear makes this cast throw a ClassCastException.
        val gear = item as Gear?

        return mutableListOf<ListItem>().apply {
            // The GearCard need only be shown if there is gear data
            if (gear != null || summary != null) {
                val gearCardItems = mutableListOf<ListItem>().apply {
                    add(GearCardItem())
                    // Only add the associated dives item when the gear has at least one associated dive and the
                    // builder is not dive linked
                    if ((gear?.stats?.numAssociatedDives ?: 0) > 0 && !diveLinked) {
                        add(AssociatedDivesItem(context.getString(R.string.dives)))
                    }
                }

                // The card section is always passed false for followsFirstSection.
                add(
                    makeSection(
                        Group.Card.ordinal,
                        gearCardItems.toList(),
                        followsFirstSection = false
                    )
                )
            }

            val attributes = mutableListOf<IDiffItem>().apply {
                add(SectionHeaderItem(R.drawable.ic_attributes, context.getString(R.string.attributes)))

                if (gear != null) addAll(EditGearItem.attributeItems(gear))
            }
            // The header is always element zero, so a size above 1 means at least one attribute
            // item was added; when gear is null the section is skipped.
            if (attributes.size > 1) {
                // size here is the outer list, so followsFirstSection is true only when exactly
                // one section precedes this one. With a card present, size is 1, giving true;
                // without a card, size is 0, giving false, and the next kept section then sees 1.
                add(
                    makeSection(
                        Group.Attributes.ordinal,
                        attributes,
                        followsFirstSection = size == 1
                    )
                )
            }

            val serviceDates = mutableListOf<IDiffItem>().apply {
                add(SectionHeaderItem(R.drawable.ic_service, context.getString(R.string.service_dates)))
                // Which service date rows appear depends on the gear type and on the
                // isGarminDiveComputer flag.
                if (gear != null) addAll(EditGearItem.serviceDateItems(gear.type, gear.isGarminDiveComputer))
            }
            if (serviceDates.size > 1) {
                add(
                    makeSection(
                        Group.ServiceDates.ordinal,
                        serviceDates,
                        followsFirstSection = size == 1
                    )
                )
            }

            val brandInfo = mutableListOf<IDiffItem>().apply {
                add(SectionHeaderItem(R.drawable.ic_manufacturer, context.getString(R.string.brand_info)))
                if (gear != null) addAll(EditGearItem.brandInfoItems(gear.type))
            }
            if (brandInfo.size > 1) {
                add(
                    makeSection(
                        Group.BrandInfo.ordinal,
                        brandInfo,
                        followsFirstSection = size == 1
                    )
                )
            }

            val purchaseInfo = mutableListOf<IDiffItem>().apply {
                add(SectionHeaderItem(R.drawable.ic_shopping_cart, context.getString(R.string.purchase_info)))
                if (gear != null) addAll(EditGearItem.purchaseInfoItems())
            }
            if (purchaseInfo.size > 1) {
                add(
                    makeSection(
                        Group.PurchaseInfo.ordinal,
                        purchaseInfo,
                        followsFirstSection = size == 1
                    )
                )
            }

            // Only a null notes value skips the section; any non-null string, even an empty one,
            // adds it, with a header that has no icon.
            if (gear?.notes != null) {
                val notes = listOf(
                    SectionHeaderItem(title = context.getString(R.string.notes)),
                    NotesItem()
                )

                add(makeSection(Group.Notes.ordinal, notes, followsFirstSection = size == 1))
            }
        }
    }

    /**
     * Shows a fixed title through the section-header type, with equality based on that title.
     */
    data class AssociatedDivesItem(val title: String) : SectionHeaderItem() {
        override fun getTitleText(): String = title
    }

    /**
     * An item used to show the notes of a piece of gear.
     */
    class NotesItem : ListItem()
}
