/*
 * Routes one shared callback to an action chosen by caseIndex, casting receiver, and often the
 * argument p1, to the type that branch expects. Many branches act on a screen by finishing it with
 * a result, starting an update, opening a link or dismissing a dialog, and then return Unit. The
 * others return a value: a toString fragment, a set membership result, a player wrapper, or the
 * result of a callable. The kotlinx.serialization branches fill in a descriptor builder. Nothing
 * checks a receiver's type against caseIndex beforehand, so a mismatched receiver or argument
 * fails with an exception at the cast.
 */
package app.callbacks2

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer

/** Shared callback; [caseIndex] selects the action and [receiver] is the captured object it works on. */
class CallbackDispatcher(val receiver: Any?, val caseIndex: Int) : (Any?) -> Any? {
    /**
     * The opt-in is required because branch 27 calls buildSerialDescriptor, which is marked as
     * internal serialization API.
     */
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(p1: Any?): Any? {
        // Any index without a branch below falls through to the Room branch at the end.
        when (caseIndex) {
            // p1 becomes the activity's result code before the screen closes.
            2 -> { (receiver as com.garmin.android.apps.dive.ui.devicesetup.passcode.DevicePasscodeActivity).setResult(p1 as Int); (receiver as com.garmin.android.apps.dive.ui.devicesetup.passcode.DevicePasscodeActivity).finish(); return Unit }
            3 -> {
                // A null list skips all UI work, and the branch still returns Unit.
                if (p1 != null) {
                    val activity = receiver as com.garmin.android.apps.dive.ui.profile.devices.onboarding.FinishSetupActivity
                    val unitID = activity.deviceRecord!!.unitID
                    // isStarted must hold for every item; an empty list counts as all started.
                    val allStarted = (p1 as List<com.garmin.norvefen.models.OnboardingItem>).all { it.status.isStarted() }
                    // The stored id list is only consulted once every item has started.
                    val shouldShow = allStarted && app.onboarding2.FinishSetupHelper.loadSeenDeviceIds().none { it.toLong() == unitID }
                    if (shouldShow) {
                        // The dialog is shown inside the activity's lifecycleScope, so it is
                        // cancelled along with that lifecycle.
                        activity.lifecycleScope.launch { app.onboarding2.OnboardingDialogShower(unitID, activity).show() }
                    }
                    val items = ArrayList<app.onboarding2.OnboardingFeatureStatus>()
                    for (item in p1) {
                        val typeKey = item.onboardingItemTypeKey
                        // The key's ordinal is looked up in the switch-map array to get a branch
                        // number. A null key becomes -1 and lands in else, so that item gets no
                        // row.
                        val feature = when (if (typeKey == null) -1 else app.onboarding2.OnboardingItemTypeSwitchMap.`$SwitchMap$com$garmin$norvefen$models$OnboardingItemType`[typeKey.ordinal]) {
                            1 -> app.onboarding2.OnboardingFeatureStatus(com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature.DiveGear, item.status)
                            2 -> app.onboarding2.OnboardingFeatureStatus(com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature.InstallGCM, item.status)
                            3 -> app.onboarding2.OnboardingFeatureStatus(com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature.InstallCIQ, item.status)
                            4 -> app.onboarding2.OnboardingFeatureStatus(com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature.Wifi, item.status)
                            else -> null
                        }
                        // Items whose type has no branch are dropped, not kept as empty rows.
                        if (feature != null) items.add(feature)
                    }
                    val mutableItems = ArrayList(items)
                    // The completion entry is always appended last, so the total counts it. For
                    // example, four mapped items give a total of 5.
                    mutableItems.add(app.onboarding2.OnboardingFeatureStatus.INITIAL_SETUP_COMPLETED)
                    activity.items = mutableItems
                    val binding = activity.mBinding
                    val total = mutableItems.size
                    // The fraction string is first formatted with the marker "@#" in place of the
                    // completed count, only to learn where that count will start in the real text.
                    val tag = activity.getString(app.dive.R.string.finish_setup_status_fraction, "@#", total.toString())
                    val startIndex = tag.indexOf("@#")
                    // The span end is the start index plus the length of the count's digits. For
                    // example, a marker at index 0 and a count of 12 give a span from 0 to 2.
                    val endIndex = activity.countCompletedItems().toString().length + startIndex
                    val completed = activity.countCompletedItems().toString()
                    // activity.items was just set to mutableItems, so its size here equals total.
                    val fullText = activity.getString(app.dive.R.string.finish_setup_status_fraction, completed, activity.items?.size.toString())
                    val spannable = android.text.SpannableStringBuilder(fullText)
                    val textSize = activity.getResources().getDimensionPixelSize(app.dive.R.dimen.device_setup_card_status_font_size)
                    // The size and color spans cover only the completed count, not the total.
                    spannable.setSpan(android.text.style.AbsoluteSizeSpan(textSize), startIndex, endIndex, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val textColor = androidx.core.content.ContextCompat.getColor(activity, app.dive.R.color.device_setup_card_status_text)
                    spannable.setSpan(android.text.style.ForegroundColorSpan(textColor), startIndex, endIndex, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.finishSetupCompleteText.setText(spannable)
                    // The progress bar's max includes the appended completion entry.
                    activity.mBinding.finishSetupProgress.setMax(activity.items?.size ?: 0)
                    activity.mBinding.finishSetupProgress.setProgress(activity.countCompletedItems() ?: 0)
                    val adapter = activity.adapter
                    // The adapter gets its own copy typed as IDiffItem before it is told to
                    // refresh.
                    adapter.items = ArrayList<com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem>(mutableItems)
                    adapter.refreshItems(activity)
                    // The layout becomes visible only after the text, progress and adapter are
                    // filled.
                    views.ViewVisibility.setVisible(activity.mBinding.finishSetupLayout, true)
                    // post queues the runnable on the recycler view's message queue, so it runs
                    // after this callback returns.
                    activity.findViewById<android.view.ViewGroup>(app.dive.R.id.finish_setup_recycler_view).post(app.clicks.DeferredActionRunnable(2, activity, false))
                }
                return Unit
            }
            5 -> { (receiver as com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateActivity).startUpdate(); return Unit }
            7 -> {
                val activity = receiver as com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbActivity
                val intent = android.content.Intent()
                // The selected menu item's id goes back to the caller under the same extra key
                // that branches 9 and 13 use.
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", (p1 as android.view.MenuItem).getItemId())
                // -1 is Activity.RESULT_OK.
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
            8 -> { (receiver as tsb.ui.TsbItemView).refreshViews(); return Unit }
            9 -> {
                val activity = receiver as com.garmin.android.apps.dive.ui.profile.devices.tsb.TsbUpdateActivity
                val intent = android.content.Intent()
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", (p1 as android.view.MenuItem).getItemId())
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
            10 -> {
                val fragment = receiver as com.garmin.android.apps.dive.ui.devicesetup.troubleshooting.TroubleshootingFragment
                // p1 must be the URL string; the fragment's activity is the context it opens with.
                app.dive.util3.WebUtil.openUrl(fragment.requireActivity(), p1 as String)
                return Unit
            }
            11 -> { (receiver as troubleshooting.TroubleshootingAdapter).linkClickedCallback(p1 as String); return Unit }
            12 -> {
                val fragment = receiver as com.garmin.android.apps.dive.ui.devicesetup.tsb.TsbTroubleshootingFragment
                app.dive.util3.WebUtil.openUrl(fragment.requireActivity(), p1 as String)
                return Unit
            }
            13 -> {
                val activity = receiver as com.garmin.android.apps.dive.ui.profile.devices.tsb.sessionHistory.TsbSessionHistoryActivity
                val intent = android.content.Intent()
                intent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", (p1 as android.view.MenuItem).getItemId())
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
            14 -> {
                (receiver as com.garmin.android.apps.dive.ui.common.ButtonDialog).dismiss()
                return Unit
            }
            15 -> {
                // Guards against a collection that contains itself.
                val collection = receiver as kotlin.collections.AbstractCollection<*>
                // A null element renders as "null", because Kotlin's toString on a nullable value
                // does not throw.
                return if (p1 === collection) "(this Collection)" else p1.toString()
            }
            16 -> {
                // Guards against a map that contains itself as a key or value.
                val entry = p1 as kotlin.collections.Map.Entry<*, *>
                val map = receiver as kotlin.collections.AbstractMap<*, *>
                val s = if (entry.key === map) "(this Map)" else entry.key.toString()
                // Key and value are checked separately. For example, an entry whose value is the
                // map itself renders as "k=(this Map)".
                return s + '=' + (if (entry.value === map) "(this Map)" else entry.value.toString())
            }
            19 -> {
                val site = p1 as com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
                val set = receiver as kotlin.collections.Set<*>
                // The match is on the site's uuid, so receiver is expected to hold uuid values.
                return set.contains(site.uuid)
            }
            21 -> {
                val player = receiver as androidx.media3.exoplayer.ExoPlayer
                // Only wraps the player; it does not start or release it here.
                return tsb.calibration.PlayerDisposable(player)
            }
            25 -> {
                val field = receiver as app.inlinefield2.InlineTextFieldBase
                val hasError = p1 as Boolean
                // p1 must be a non-null Boolean, or the cast fails.
                field.hasError = hasError
                return Unit
            }
            // Builds a class descriptor with no elements and only clears its annotations.
            26 -> { (p1 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder).annotations = emptyList(); return Unit }
            27 -> {
                val builder = p1 as kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
                // Both elements are non-optional, so "type" and "value" must appear in that order.
                builder.element("type", String.serializer().descriptor, emptyList(), false)
                // The value's descriptor is contextual, and its name embeds the base class's
                // simple name. For example, base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>".
                builder.element("value", kotlinx.serialization.descriptors.buildSerialDescriptor("kotlinx.serialization.Polymorphic<${(receiver as kotlinx.serialization.PolymorphicSerializer<*>).baseClass.simpleName}>", kotlinx.serialization.descriptors.SerialKind.CONTEXTUAL), emptyList(), false)
                builder.annotations = emptyList()
                return Unit
            }
            // Room's flow query body: the connection in p1 is not used, the callable runs the query.
            else -> return (receiver as java.util.concurrent.Callable<*>).call()
        }
    }
}
