/*
 * Packs many unrelated one-argument callbacks into one class. The constructor stores a numeric
 * kind and two captured values. invoke casts those values and its parameter to the types that kind
 * expects, then runs that kind's action. The two secondary constructors fix the kind at 5 and 13
 * and put the captured values in the order those branches read them. Most branches change a state
 * holder, start an activity or launch a coroutine and return Unit; kinds 5, 1, 23 and 18 return a
 * value. A kind with no branch does nothing and returns Unit.
 */
package explore.drawer.compose

import app.date.DateInterval
import app.dive.helpers.DiveAppHelpers
import app.input.DeviceListItem
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessComponent
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import app.clicks.GenericViewHolder
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.GenericSelectionAdapter
import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.LoadPelsaLinSuspend
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.home.HomeFragment
import com.garmin.android.apps.dive.ui.logs.chart.ChartSeries
import com.garmin.android.apps.dive.ui.logs.chart.DiveChartView
import com.garmin.android.apps.dive.ui.logs.chart.EventsDepthSeries
import com.garmin.android.apps.dive.ui.logs.chart.HRZonesHelpContainerActivity
import com.garmin.android.apps.dive.ui.logs.chart.HelpPageItemLambda
import com.garmin.android.apps.dive.ui.logs.chart.HelpOverviewPageLambda
import com.garmin.android.apps.dive.ui.logs.chart.PoolApneaSeries
import com.garmin.android.apps.dive.ui.logs.details.DiveDataViewModel
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.logs.details.FenveTixMapActivity
import com.garmin.android.apps.dive.ui.logs.details.miniapnea.MiniFenveTixActivity
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.util.DayOfWeek
import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import com.garmin.android.apps.dive.util.data.Location
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import consent.repository.ConsentTypeId
import app.dive.util3.ServerResponse
import app.dive.util3.WebUtil
import app.dive.util3.SsoUtil
import app.legal.LocaleTag
import app.remoteconfig.buildLegalUrl
import app.util6.isFlagSet
import extensions.findActivity
import utils.AppUtils
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import tsb.FavoriteDivers
import java.util.Locale

/**
 * Single-argument callback whose behavior is chosen by [kind];
 * [receiver] and [argument] hold the values it works on.
 */
class DispatchingCallback(val kind: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {

    /**
     * Kind 5 stores the player as receiver and the context as argument, the reverse of the
     * parameter order, because that branch reads the player from receiver and the context from
     * argument.
     */
    constructor(context: Context, player: ExoPlayer) : this(5, player, context)

    /**
     * Kind 13 keeps the fragment as receiver and the diver as argument, matching the casts in that
     * branch.
     */
    constructor(fragment: TsbMessagingWizardFlowFragment, diver: DiverModel) : this(13, fragment, diver)

    /**
     * Every branch casts p1, receiver and argument with as. A wrong kind or value throws
     * ClassCastException instead of returning. Nullable casts appear only where a branch accepts
     * null: the current diver selection and the chart overlay.
     */
    override operator fun invoke(p1: Any?): Any? {
        val g = receiver
        val h = argument
        return when (kind) {
            5 -> run {
                // The parameter is only type-checked here, and the view is built from the captured
                // context.
                p1 as Context
                val ctx = (h as android.content.Context)
                return@run PlayerView(ctx).apply {
                    player = (g as ExoPlayer)
                    // Playback controls are hidden and the shutter shown before the first frame is
                    // white. The layout params make the view fill its parent in both directions.
                    useController = false
                    setShutterBackgroundColor(android.graphics.Color.WHITE)
                    layoutParams = android.widget.FrameLayout.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            }
            13 -> run {
                val it = p1 as Boolean
                val f = g as TsbMessagingWizardFlowFragment
                val m = h as DiverModel
                // This toggles by antId. Choosing the diver already held clears the selection, and
                // any other diver replaces it. For example, if the held antId is 7, tapping diver
                // 7 gives null and tapping diver 9 stores diver 9.
                val currentSelection = f.diverState.value as DiverModel?
                if (currentSelection != null && currentSelection.antId == m.antId) {
                    f.diverState.value = null
                } else {
                    f.diverState.value = m
                }
                // These two writes run after the selection change whichever way the toggle went,
                // so broadcast is always switched off and the warnings are refreshed.
                f.isBroadcast.value = false
                f.warnings.value = f.getWarnings()
                Unit
            }
            19 -> run {
                val wrapped = p1 as WrappedApolloResult<*>
                val model = g as ExploreViewModel
                val siteId = h as String
                // The load runs in the view model's scope, so it is cancelled when the view model
                // is cleared. The callback returns Unit at once without waiting for it.
                model.viewModelScope.launch {
                    LoadPelsaLinSuspend(model, siteId, wrapped).invoke(this)
                }
                Unit
            }
            20 -> run {
                p1 as Dialog
                val view = g as DiveDetailCardView
                val aid = view.activityId
                // A card without an activity id does nothing. In the CachedEdit offline state,
                // onAddNotes is called with a null first argument followed by the card's start
                // time, id, tags and dlnCapable. In any other state, onEditNotes is called with
                // the id as a Long. If the chosen callback is null, nothing is called.
                if (aid != null) {
                    if (h == OfflineDiveState.CachedEdit) {
                        (view.onAddNotes as ((Long?, org.joda.time.DateTime?, Long?, List<*>?, Boolean?) -> Unit)?)
                            ?.invoke(null, view.startTime, view.activityId, view.tags, view.dlnCapable)
                    } else {
                        (view.onEditNotes as ((Long) -> Any?)?)?.invoke(aid.toLong())
                    }
                }
                Unit
            }
            7 -> run {
                // The offset is a character position in the text. The range offset..offset matches
                // only policy-tagged annotations that cover that one character.
                val offset = p1 as Int
                val urlAnnotation = (g as AnnotatedString)
                    .getStringAnnotations("policy", offset, offset)
                    .firstOrNull()

                // A tap outside a policy annotation is ignored, and so is a context that resolves
                // to no activity.
                if (urlAnnotation != null) {
                    val activity = (h as Context).findActivity()
                    if (activity != null) {
                        AppUtils.openLegalGateway(activity, 8)
                    }
                }
                Unit
            }
            11 -> run {
                // The index selects from the captured list. An index out of bounds throws, and an
                // element that is not an Int fails the cast.
                val index = p1 as Int
                val hours = (h as ImmutableList<*>)
                (g as TsbMessagingWizardFlowFragment).selectedHours.value = hours[index] as Int
                Unit
            }
            28 -> run {
                p1 as Location
                // Both locations are taken from the captured dive, so entry and exit are sent
                // together in one intent to the map screen.
                val context: BaseActivity = g as MiniFenveTixActivity
                val apneaDive = h as ApneaDive
                val intent = Intent(context, FenveTixMapActivity::class.java)
                intent.putExtra("EntryLocKey", apneaDive.entryLoc)
                intent.putExtra("ExitLocKey", apneaDive.exitLoc)
                context.startActivity(intent)
                Unit
            }
            1 -> run {
                val effectScope = p1 as DisposableEffectScope
                val state = h as State<*>
                val fragment = g as ExploreSearchReviewFragment
                // Returns the SearchDetailDisposableEffect object itself, built from the fragment,
                // the state and the value 1.
                SearchDetailDisposableEffect(fragment, state, 1)
            }
            27 -> run {
                val openEditor = p1 as Boolean
                val response = g as ServerResponse<*>
                // The error is flagged as displayed before the check, so the flag is set whether
                // or not exportDive is called. Only a true parameter leads to the export.
                response.hasDisplayedError = true
                if (openEditor) {
                    val activity = h as FenveTixContainerActivity
                    activity.exportDive()
                }
                Unit
            }
            16 -> run {
                val selected = p1 as Boolean
                val selectedDays = g as MutableState<Map<DayOfWeek, SelectedAppearance>>
                // A fresh copy of the map is assigned instead of mutating the current one, so the
                // state holder receives a new object. Selecting puts the day with Standard
                // appearance and replaces any existing entry; deselecting removes it. For example,
                // {MON} with TUE selected becomes {MON, TUE}.
                selectedDays.value = selectedDays.value.toMutableMap().apply {
                    val day = h as DayOfWeek
                    if (selected) {
                        put(day, SelectedAppearance.Standard)
                    } else {
                        remove(day)
                    }
                }

                Unit
            }
            3 -> run {
                // The view is only type-checked. The diver is marked as a favorite by antId first,
                // and then the captured no-argument callback runs.
                p1 as View

                (g as DiverModel).let { model ->
                    FavoriteDivers.setFavorite(model.antId, true)
                }
                (h as Function0<*>).invoke()
                Unit
            }
            23 -> run {
                // The result says whether the alert is drawn. With alerts enabled a PoolApneaSeries
                // uses the category filter, and without them it keeps only time alerts. Any other
                // overlay keeps alerts whose onlyShowOnEventsPage is false, so a null alertType is
                // dropped there.
                val alert = p1 as DiveAlert
                // A null overlay matches neither series type, so it falls to the else branch.
                val overlay = g as ChartSeries?
                val view = h as DiveChartView
                when (overlay) {
                    is PoolApneaSeries -> if (view.alertsEnabled) view.eventCategories.contains(alert.alertType?.alertCategory()) else alert.alertType == AlertType.TimeAlert
                    is EventsDepthSeries -> view.eventCategories.contains(alert.alertType?.alertCategory())
                    else -> alert.alertType?.onlyShowOnEventsPage() == false
                }
            }
            21 -> run {
                p1 as Dialog
                val data = g as ConsentOptionalData
                val content = data.content
                val context = h as Context
                // The first consent link wins. Missing content, an empty link list and a null url
                // all lead to the fallback below.
                var url = content?.consentLinks?.firstOrNull()?.url
                if (url == null) {
                    // Without a consent link, fall back to the legal document for the consent type
                    val documentType = when (data.state?.consentTypeId) {
                        ConsentTypeId.PAIRING -> 6
                        ConsentTypeId.SIGNUP -> 8
                        else -> 0
                    }
                    var documentUrl: String? = null
                    if (documentType != 0) {
                        // The first configured locale decides the region passed to buildLegalUrl,
                        // together with the flag read from the service config.
                        val locale: Locale = context.resources.configuration.locales[0]
                        val region = LocaleTag.findCountryByLocale(locale)
                        documentUrl = buildLegalUrl(documentType, region, isFlagSet(SsoUtil.getServiceConfig()))
                    }
                    url = documentUrl
                }
                // With neither a consent link nor a legal URL, the tap has no effect.
                if (url != null) {
                    WebUtil.openUrl(context, url)
                }
                Unit
            }
            12 -> run {
                val index = p1 as Int
                // Unlike kind 11, the list is read from the state when the callback runs. The
                // index therefore refers to the current list, not the one present when the
                // callback was created.
                val hours = ((h as MutableState<*>).value as ImmutableList<*>)
                (g as TsbMessagingWizardFlowFragment).selectedMinutes.value = hours[index] as Int
                Unit
            }
            18 -> run {
                val data = p1 as ServerResponse<*>
                val items = g as List<*>
                val noMatches = h as ExploreViewModel.NoMatchesFound
                // Returns a new ServerResponse built from the captured item list and the
                // no-matches value.
                ServerResponse(items, noMatches)
            }
            22 -> run {
                p1 as Dialog
                val launcher = (g as HomeFragment).intentSenderLauncher
                val intentSender = h as IntentSender
                // The IntentSender is wrapped in an IntentSenderRequest and started through the
                // fragment's launcher. Its result goes to whatever callback that launcher was
                // registered with.
                launcher.launch(IntentSenderRequest.Builder(intentSender).build())
                Unit
            }
            14 -> run {
                val text = p1 as String
                val adapter = g as GenericSelectionAdapter
                // An empty string sets hasCustomText to false but is still stored as the custom
                // text. The holder's icon is updated and the header item is cleared before the
                // click listener, if any, runs last, after all these fields are set.
                adapter.hasCustomText = text.isNotEmpty()
                adapter.customOtherText = text
                (h as GenericViewHolder).updateLocationIcon()
                adapter.headerItem = null
                adapter.itemClickListener?.invoke()
                Unit
            }
            25 -> run {
                val diveDetail = p1 as DiveDetail
                // The media images on the passed detail are replaced by the uploaded ones.
                diveDetail.media.images = (g as DiveDataViewModel).uploadHelper.collectImageMedia(h as List<Pair<java.util.UUID, com.garmin.android.apps.dive.network.media.dto.UploadedMedias?>>)
                Unit
            }
            2 -> run {
                val component = p1 as ReadinessComponent
                val activity = g as ReadinessDetailsActivity
                // Each component that shows a warning uses only the interval's start date.
                val dateInterval = h as DateInterval
                // DiveLogs opens the dive log list filtered to device-sourced activities; the
                // other components show the link warning for their topic from the interval start.
                when (component) {
                    ReadinessComponent.DiveLogs -> activity.startActivity(
                        DiveAppHelpers.createFenveTixIntent(activity, DiveFilter(sources = listOf(ActivitySource.GarminDevice)))
                    )
                    ReadinessComponent.JetLag -> activity.showGcmLinkWarning(DeviceListItem.JetLag, dateInterval.start)
                    ReadinessComponent.Sleep -> activity.showGcmLinkWarning(DeviceListItem.SleepScore, dateInterval.start)
                    ReadinessComponent.Recovery -> activity.showGcmLinkWarning(DeviceListItem.RecoveryTime, dateInterval.start)
                    ReadinessComponent.BodyBattery -> activity.showGcmLinkWarning(DeviceListItem.BodyBattery, dateInterval.start)
                    ReadinessComponent.SleepHistory -> activity.showGcmLinkWarning(DeviceListItem.SleepScore7DayHistory, dateInterval.start)
                    ReadinessComponent.TrainingStatus -> activity.showGcmLinkWarning(DeviceListItem.TrainingStatus, dateInterval.start)
                }
                Unit
            }
            4 -> run {
                val coordinates = p1 as LayoutCoordinates
                (h as MutableIntState).intValue = coordinates.size.height
                Unit
            }
            0 -> run {
                val isMulti = p1 as Boolean
                // The help intent is built from the captured context with the multi flag and
                // started from the fragment.
                val intent = com.bumptech.glide.createReviewHelpIntent(h as Context, isMulti)
                (g as ExploreSearchReviewFragment).startActivity(intent)
                Unit
            }
            24 -> run {
                val listScope = p1 as LazyListScope
                val container = g as HRZonesHelpContainerActivity
                // Two list items are added in this order: the help page item built with the value
                // 0, then the overview page built with the context. Each item's content runs
                // later, when the list composes that item.
                listScope.item {
                    HelpPageItemLambda(container, 0).invoke(this)
                }

                val context = h as Context
                listScope.item {
                    HelpOverviewPageLambda(container, context).invoke(this)
                }
                Unit
            }
            else -> Unit
        }
    }
}
