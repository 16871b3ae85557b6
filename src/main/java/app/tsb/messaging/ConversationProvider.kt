/*
 * Builds an object for TsbConversationActivity on each invoke, and the op given at construction
 * picks which one. Op 0 yields a LocationClient, op 1 a DiverConfigAdapter, and op 2 a
 * ReorderableAdapter with a reversed vertical layout. Any other value shows the messaging wizard
 * dialog and returns Unit. The result is typed Any, so each caller must cast it to the type its op
 * produces; ops 0 to 2 create a new instance on every call.
 */
package app.tsb.messaging

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ReorderableAdapter
import app.chips.DiffItemCallback
import app.geo.LocationClient
import app.ui.adapters2.BindingFactory
import app.util7.listOfNotNullVarargs
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbConversationActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowLauncher
import tsb.TsbSessionMonitor

class ConversationProvider(
    private val activity: TsbConversationActivity,
    private val op: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (op) {
            0 -> {
                LocationClient(activity)
            }
            1 -> {
                DiverConfigAdapter(
                    activity,
                    DiffItemCallback()
                )
            }
            2 -> {
                // The two BindingFactory entries supply the row bindings this adapter can create.
                ReorderableAdapter(
                    activity,
                    listOfNotNullVarargs(
                        BindingFactory(4),
                        BindingFactory(3)
                    ),
                    LinearLayoutManager(activity).apply {
                        orientation = LinearLayoutManager.VERTICAL
                        // With reverseLayout on a vertical list, the first adapter item sits at
                        // the bottom, so newer entries are laid out upward from the bottom edge.
                        reverseLayout = true
                    }
                )
            }
            else -> {
                // diverModel is null when there is no snapshot or no model matches the activity's
                // antId, and it is passed on as null.
                val diverModel = TsbSessionMonitor.diverModelsState.value?.models?.find {
                    it.antId == activity.antId
                }

                val launchFlowFragmentLauncher = TsbMessagingWizardFlowLauncher.newInstance(
                    diverModel,
                    activity.mTsb,
                    TsbMessagingWizardFlowFragment.EntryPoint.Conversation,
                    activity.isNoAntId()
                )

                // The tag lets the fragment manager find this dialog again later.
                launchFlowFragmentLauncher.show(activity.supportFragmentManager, "TsbMessagingWizardFlowFragment")
                // Unit gives this branch a value, so the when satisfies the Any return type.
                Unit
            }
        }
    }
}
