/*
 * Builds a popup anchored to the card's more-actions view with four overflow items and shows it.
 * Item clicks go to a TsbDiverCardMenuItemClickListener built from the same card, tsb, antId,
 * diverModel and entryPoint.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.addMenuItem

class TsbDiverCardMenuClickListener(
    private val card: TsbDiverCard,
    private val tsb: Tsb,
    private val antId: Long,
    private val diverModel: DiverModel,
    private val entryPoint: TsbMessagingWizardFlowFragment.EntryPoint,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val menu = PopupMenu(card.context, card.binding.moreActions)
        // The counter is post-incremented after each add, giving orders 0 to 3; the last call uses
        // the value without bumping it.
        var menuIndex = 0
        val menuIds = menu.menu
        // Item ids 1 to 4 are the keys the item click listener switches on, so changing one here
        // needs the matching branch changed there.
        menuIds.addMenuItem(card.context, 1, menuIndex++, card.context.getString(R.string.diverCardMenuTransmitterDetails), MenuUtils.DisplayOption.Overflow)
        menuIds.addMenuItem(card.context, 2, menuIndex++, card.context.getString(R.string.diverCardMenuViewMessageLog), MenuUtils.DisplayOption.Overflow)
        menuIds.addMenuItem(card.context, 3, menuIndex++, card.context.getString(R.string.diverCardMenuTransmitterLowBatteryHelp), MenuUtils.DisplayOption.Overflow)
        menuIds.addMenuItem(card.context, 4, menuIndex, card.context.getString(R.string.diverCardMenuNoSignalHelp), MenuUtils.DisplayOption.Overflow)

        menu.setOnMenuItemClickListener(TsbDiverCardMenuItemClickListener(card, tsb, antId, diverModel, entryPoint))
        menu.show()
    }
}
