// Kinds of SwitchLambda that no file creates; kept out of the build.
package app.ui.lambda

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.accessibility.AccessibilityUtils
import app.compose.lambdas.StateToggleLambda
import app.devices.FindMyDeviceTransform
import app.dive.events.EventsComposables
import app.explore.model.PelsaLinMapper
import app.dive.util3.DiveDeviceStore
import app.dive.util3.ServerResponse
import app.gear.detail.GearData
import app.graphql.pelsalin.PelsaLinQueryData
import device.bluetooth.DeviceTransform
import app.accessibility.AppLogger
import reorderable.ActionHandler
import app.settings.binding.ViewBinder
import app.settings.scope.SettingsScopes
import app.settings.ui.SingleLabelAccessoryView
import app.settings.ui.SingleLabelIconResolver
import app.settings.ui.SingleLabelView
import app.ui.actionbar.RowStyle
import app.ui.pager.PageInfo
import app.ui.pages.DayPageKey
import app.util.locale.LocaleUtils
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.MainIntentFactory
import com.garmin.android.apps.dive.ui.common.AppLinkHandlerActivity
import com.garmin.android.apps.dive.ui.common.compose.components.ComponentActionLambda
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.RangeControlNavButtonsStatus
import com.garmin.android.apps.dive.ui.gear.edit.EditGearActivity
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.home.GearDetails2
import com.garmin.android.apps.dive.ui.home.MediaInfo
import com.garmin.android.apps.dive.ui.logs.details.SelectCertRow
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsItem
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventItem
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import com.garmin.android.apps.dive.ui.logs.details.events.diveEventKey
import app.ui.lambda.SwitchLambda2
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import org.joda.time.DateTime

class SwitchLambdaUnusedRoles(val firstCapture: Any?, val secondCapture: Any?, val thirdCapture: Any?, val fourthCapture: Any?, val caseIndex: Int) {
    fun invoke(it: Any?): Any? {
        when (caseIndex) {
            14 -> {
                val invited_user = it as Boolean

                val diveDevice = firstCapture as SwitchLambda2

                val originalDevice = secondCapture as DiveDeviceInfo

                val activity = thirdCapture as EditGearActivity

                val deviceList = fourthCapture as ArrayList<DiveDeviceInfo>

                // With true, the original device is handed straight back through the callback.
                // Otherwise it is removed from the shared store and the picker opens with the
                // remaining list.
                if (invited_user) {
                    diveDevice.invoke(originalDevice)
                } else {
                    // Lazily create the shared store (double-checked locking)
                    if (DiveDeviceStore.instance == null) {
                        synchronized(DiveDeviceStore::class.java) {
                            if (DiveDeviceStore.instance == null) {
                                DiveDeviceStore.instance = DiveDeviceStore()
                            }
                        }
                    }
                    val store = DiveDeviceStore.instance!!
                    store.removeDevice(originalDevice)

                    activity.showDevicePicker(deviceList, diveDevice)
                }
                return Unit
            }
            20 -> {
                val it2 = it as Map<*, *>

                val rowView = firstCapture as SingleLabelAccessoryView

                val iconView = rowView.icon

                val transform = secondCapture as FindMyDeviceTransform

                val row = fourthCapture as Map<*, *>

                val viewModel = thirdCapture as SettingsViewModel

                ViewBinder.bindIcon(iconView, DeviceTransform.endIcon(viewModel, row), SettingsScopes.iconScope, 4)
                val translatedKey = transform.title(viewModel, row)
                if (translatedKey.length == 0) {
                    rowView.logger.error("Did not find the translation for Row ID: ${row["rowId"]}", null)
                    rowView.container.setVisibility(8)
                }
                rowView.title.text = translatedKey
                rowView.applyStyle(RowStyle.DEFAULT)
                rowView.bind(viewModel, row, null)
                return Unit
            }
            12 -> {
                val cardView = it as DiveDetailCardView

                val gearData = firstCapture as GearData

                val gear = gearData.gear
                // Full gear gives an expandable card with media and a clickable header. A summary
                // alone gives a collapsed card with no media, notes or toggle. With neither, the
                // card is left unbound.
                if (gear != null) {

                    val expandedState = fourthCapture as MutableState<Boolean>
                    val expanded = expandedState.value

                    val onExpandedChange = StateToggleLambda(expandedState, 14)
                    val name = gear.name
                    val brand = gear.brand
                    val model = gear.model
                    val havingProblem = gear.havingProblem
                    val dueIndicator = gear.dueIndicator
                    val type = gear.type
                    val status = gear.status
                    val desc = gear.desc
                    val dateOfFirstUse = gear.dateOfFirstUse
                    val stats = gear.stats
                    val media = gear.media
                    val mediaAction = ComponentActionLambda(17)
                    // The second capture may be null and is passed through to MediaInfo unchanged.
                    val mediaInfo = MediaInfo(media, secondCapture as Int?, mediaAction)
                    val notes = gear.notes
                    cardView.bind(GearDetails2(name, brand, model, havingProblem, dueIndicator, type, status, desc,
                        dateOfFirstUse, stats, mediaInfo, notes, expanded, onExpandedChange))

                    cardView.header(false).setClickHandler(thirdCapture as ActionHandler)

                } else {
                    val summary = gearData.summary
                    if (summary != null) {
                        cardView.bind(GearDetails2(
                            summary.name,
                            null,
                            null,
                            summary.havingProblem,
                            summary.dueIndicator,
                            summary.type,
                            summary.status,
                            null,
                            summary.dateOfFirstUse,
                            summary.stats,
                            null,
                            null,
                            false,
                            null))
                    }
                }
                return Unit
            }
            10 -> {
                val it2 = it as LazyListScope

                val rowHandler = firstCapture as ServerResponse?

                val group = rowHandler?.data as List<*>?
                if (group != null) {
                    val onHeaderClick = secondCapture as () -> Unit

                    it2.item { SelectCertsItem(onHeaderClick) }

                    val row = thirdCapture as MutableState<*>

                    val handler = fourthCapture as SelectCertsActivity

                    it2.items(group) { cert -> SelectCertRow(cert, row, handler) }
                }
                return Unit
            }
            19 -> {
                val extras2 = it as Map<*, *>

                val transform = firstCapture as SingleLabelView

                val lb = transform.title

                val row = secondCapture as SingleLabelIconResolver

                val viewModel = thirdCapture as SettingsViewModel

                val string = fourthCapture as Map<*, *>

                val options = string["linkOptions"] as? Map<*, *>

                // One destination page builds its title from three string resources instead of the
                // row's translation key.
                val translatedKeyForVersion = if (options?.get("destPage") == "GARMIN_PAY_SETUP") {
                    val context = row.context
                    context.getString(2131952136, context.getString(2131955765), context.getString(2131955767))
                } else {
                    row.translate(SettingsViewModel.translationKey(string))
                }
                if (translatedKeyForVersion.length == 0) {
                    SingleLabelView.logger.logError("Did not find the translation for Row ID: ${string["rowId"]}", null)
                    transform.container.setVisibility(8)
                }

                val startIcon = DeviceTransform.startIcon(viewModel, string)

                val packageManager = transform.context

                val startDescription = startIcon.description
                // Content descriptions are set only when the icon has a description, and are
                // otherwise left as they were. The translated title is passed in for use in the
                // description.
                if (startDescription != null) {
                    transform.startIcon.contentDescription = AccessibilityUtils.describe(packageManager, startDescription, translatedKeyForVersion)
                }

                val endDescription = DeviceTransform.endIcon(viewModel, string).description
                if (endDescription != null) {
                    transform.endIcon.contentDescription = AccessibilityUtils.describe(packageManager, endDescription, translatedKeyForVersion)
                }

                lb.text = translatedKeyForVersion
                transform.bind(viewModel, string, row)

                return Unit
            }
            9 -> {
                val result = it as WrappedApolloResult<*>

                val exception = result.exception

                val context = thirdCapture as AppLinkHandlerActivity
                val activity = fourthCapture as AppLinkHandlerActivity

                // Both branches finish this activity after starting the next one. An error or a
                // missing dive site falls back to the Explore tab.
                if (exception != null) {
                    val message = "Error fetch dive site in AppLinkHandlerActivity. uuid: " + (secondCapture as String)
                    val cause = result.exception
                    // The log line needs both a non-blank message and a non-null cause.
                    if (!message.isBlank() && cause != null) {
                        AppLogger.getLogger("GConsentLib").error("$message - $cause")
                    }
                    context.startActivity(MainIntentFactory.createTabIntent(activity, MainActivity.Tab.Explore, 4))
                    context.finish()
                } else {
                    // Only the first returned site is used, and any others are ignored.
                    val pelsaLin = (result.data as PelsaLinQueryData?)?.sites?.firstOrNull()?.fragments?.pelsaLin

                    if (pelsaLin != null) {
                        val thinPelsaLin = PelsaLinMapper.map(pelsaLin)?.toThinPelsaLin()
                        context.startActivity(MainIntentFactory.createIntent(activity, MainActivity.Tab.Explore, thinPelsaLin))
                    } else {
                        context.startActivity(MainIntentFactory.createTabIntent(activity, MainActivity.Tab.Explore, 4))
                    }
                    context.finish()
                }
                return Unit
            }
            16 -> {
                val scrollChange = it as LazyListScope

                val events = (firstCapture as State<*>).value as List<*>

                val fl = thirdCapture as MutableState<*>

                val buttonState = fourthCapture as MutableState<*>

                val activity = secondCapture as DiveEventsListActivity

                // Event keys come from diveEventKey(index, event), and the footer has no key of
                // its own.
                scrollChange.itemsIndexed(events, key = { index, event -> diveEventKey(index, event) }) { index, event ->
                    DiveEventItem(index, event, activity, fl, buttonState)
                }

                scrollChange.item(content = EventsComposables.footer)
                return Unit
            }
            else -> {
                val page = it as PageInfo

                val pageKey = page.key as DayPageKey

                val context = secondCapture as Context

                val date = DateTime.parse(pageKey.date.toString())
                val now = DateTime.now()
                val pageDate = DateTime(date.millis)

                val title: String
                // Dates are compared as calendar days in the default time zone. The same day uses
                // a fixed resource string, the same year leaves out the year, and any other year
                // includes it.
                if (pageDate.toLocalDate() == now.toLocalDate()) {
                    title = context.getString(2131955524)
                } else if (pageDate.year == now.year) {
                    val locale = LocaleUtils.getAppLocale(context)
                    // getBestDateTimePattern reorders the skeleton fields to suit the locale, so
                    // the output order varies by language.
                    val pattern = DateFormat.getBestDateTimePattern(locale, "EEEE, MMMM d")
                    title = SimpleDateFormat(pattern, locale).format(date.toDate())
                } else {
                    val locale = LocaleUtils.getAppLocale(context)
                    val pattern = DateFormat.getBestDateTimePattern(locale, "EEEE, MMM d, yyyy")
                    title = SimpleDateFormat(pattern, locale).format(date.toDate())
                }
                (thirdCapture as MutableState<String>).value = title

                (fourthCapture as MutableState<RangeControlNavButtonsStatus>).value = RangeControlNavButtonsStatus(!page.isFirst, !page.isLast)
                return Unit
            }
        }
        return Unit
    }
}
