/*
 * Acts on the diver card popup menu by item id: 1 shows a transmitter details dialog, 2 opens the
 * conversation screen, 3 shows the low battery dialog or else the messaging wizard, and 4 shows
 * the No Signal help for the current session's tsb. Fragment-based actions run only when the
 * card's context is an AppCompatActivity. The return value tells the menu whether the click was
 * consumed.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tsb.TsbRepository
import tsb.TsbSessionMonitor

class TsbDiverCardMenuItemClickListener(
    private val card: TsbDiverCard,
    private val tsb: Tsb,
    private val antId: Long,
    private val diverModel: DiverModel,
    private val entryPoint: TsbMessagingWizardFlowFragment.EntryPoint
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // This branch reads card.antId rather than the constructor antId and shows nothing
            // when it is null, but returns true either way.
            1 -> {
                (card.context as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
                    card.antId?.let { id ->
                        val fragment = TsbTransmitterDetailsFragment()
                        fragment.arguments = Bundle().apply {
                            putLong("AntIdKey", id.toLong())
                            putLong("TsbIdKey", tsb.unitId)
                        }
                        fragment.show(
                            fm,
                            TsbTransmitterDetailsFragment::class.java.simpleName
                        )
                    }
                }
                return true
            }
            2 -> {
                val intent = Intent(card.context, TsbConversationActivity::class.java)
                intent.putExtra("TsbKey", tsb)
                intent.putExtra("AntIdKey", antId)
                card.context.startActivity(intent)
                return true
            }
            3 -> {
                // When showLowBatteryDialog returns true, no wizard is launched and false is
                // returned; otherwise the wizard is shown if a fragment manager is available, and
                // true is returned.
                if (!TsbRepository.showLowBatteryDialog(card.context, tsb)) {
                    (card.context as? AppCompatActivity)?.supportFragmentManager?.let { fm ->
                        TsbMessagingWizardFlowLauncher.newInstance(
                            diverModel,
                            tsb,
                            entryPoint
                        ).show(fm, TsbMessagingWizardFlowFragment::class.java.simpleName)
                    }
                    return true
                }
                return false
            }
            4 -> {
                // This local tsb shadows the constructor value; with no current session the click
                // is consumed and nothing is shown.
                val tsb = TsbSessionMonitor.currentTsb
                    ?: return true
                // showNoSignalHelp is called from a coroutine on the Default dispatcher in the
                // card's scope.
                card.scope.launch(Dispatchers.Default) {
                    card.showNoSignalHelp(tsb)
                }
                return true
            }
            else -> return false
        }
    }
}
