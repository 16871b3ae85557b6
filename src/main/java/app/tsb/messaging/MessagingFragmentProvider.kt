/*
 * Builds the messaging fragment's UI pieces as extension functions: the list adapter, two red
 * alert models, the large card model and a wizard launcher. The surface-mode failure alert closes
 * through MessagingClickListener with action 1, which marks the alert as seen and resubmits the
 * latest messages. Both alerts convert 16 dp and 8 dp to pixels for their padding.
 */
package app.tsb.messaging

import app.adapter.ItemDelegate
import app.adapter.ReorderableAdapter
import app.alert.AlertListener
import app.alert.AlertModel
import app.alert.RootConfig
import app.ui.adapters2.BindingFactory
import app.ui.adapters2.TextResponsesDelegate
import android.graphics.Rect
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.AlertLevel
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowLauncher

/**
 * requireContext throws IllegalStateException if the fragment is not attached, so call this only
 * after attach. The same holds for both alert builders.
 */
fun TsbMessagingFragment.messagingAdapterProvider() =
    ReorderableAdapter(
        requireContext(), listOf<ItemDelegate>(
        BindingFactory(2),
        BindingFactory(6),
        TextResponsesDelegate(mTsb)
    ), null)

fun TsbMessagingFragment.surfaceModeFailureAlert(): AlertModel {
    val context = requireContext()
    // dp is converted with the current display density and truncated by toInt. At density 2.0, 16
    // dp gives 32 px and 8 dp gives 16 px.
    val horizontalMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
    val verticalMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
    // The detail string takes two format arguments: the user alert name and a fixed device name.
    return AlertModel(
        icon = ContextCompat.getDrawable(context, R.drawable.ic_error_24),
        title = getString(R.string.tsb_alert_surface_mode_failure),
        detail = getString(R.string.tsb_alert_surface_detail_failure, getString(R.string.tsb_user_alert_name), "Descent S1"),
        closeListener = AlertListener(MessagingClickListener(this, 1)),
        primaryAction = null,
        rootConfig = RootConfig(
            backgroundColor = ContextCompat.getColor(context, R.color.garmin_elements_red),
            relativePadding = Rect(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        ),
        alertType = AlertLevel.Info
    )
}

/**
 * Unlike the failure alert, this one has no close listener and no action. It is raised as
 * AlertLevel.Critical, with the device name as its only detail argument.
 */
fun TsbMessagingFragment.criticalBatteryAlert(): AlertModel {
    val context = requireContext()
    val horizontalMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
    val verticalMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
    return AlertModel(
        icon = ContextCompat.getDrawable(context, R.drawable.alert_units_unsupported),
        title = getString(R.string.garmin_autopair_critical_battery),
        detail = getString(R.string.dive_message_battery_error_text, "Descent S1"),
        closeListener = null,
        primaryAction = null,
        rootConfig = RootConfig(
            backgroundColor = ContextCompat.getColor(context, R.color.garmin_elements_red),
            relativePadding = Rect(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        ),
        alertType = AlertLevel.Critical
    )
}

fun TsbMessagingFragment.largeCardConfigModel() = LargeCardConfigModel(
    cardConfig = CardConfig(
        imageResId = R.drawable.tsb_emojitype_info, title = getString(R.string.tsb_messaging_large_card_config_title),
        description = getString(R.string.tsb_messaging_large_card_config_subtitle)
    )
)

/**
 * Returns a lambda and shows nothing itself. Each call of the lambda shows the wizard only if the
 * fragment's context is an AppCompatActivity. If the context is null or of another type, the call
 * does nothing, and every call returns Unit.
 */
fun TsbMessagingFragment.addMessageLauncher() = {
    context?.let {
        if (it is AppCompatActivity) {
            TsbMessagingWizardFlowLauncher.newInstance(
                tsb = mTsb,
                entryPoint = TsbMessagingWizardFlowFragment.EntryPoint.Messaging
            ).show(it.supportFragmentManager, "TsbMessagingWizardFlowFragment")
        }
    }
    Unit
}
