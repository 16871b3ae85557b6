// Kinds of DispatchingCallback that no file creates (17, 15, 26, 6 and the else branch); kept out of the build.
// Kind 2 (a readiness row's action, which DatePageContent builds) stands in DispatchingCallback again.
package explore.drawer.compose

import adapters.OptionListAdapter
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
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.BackPressHandler
import com.garmin.android.apps.dive.ui.common.OtherOptionItem
import com.garmin.android.apps.dive.ui.common.TextEntryHolder
import com.garmin.android.apps.dive.ui.common.compose.components.ItemKeyLambda
import com.garmin.android.apps.dive.ui.common.compose.components.SelectedAppearance
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilyRowMapper
import com.garmin.android.apps.dive.ui.devicesetup.scanning.DeviceFamilySelectionFragment
import com.garmin.android.apps.dive.ui.devicesetup.scanning.FamilySelectionFooterItem
import com.garmin.android.apps.dive.ui.devicesetup.scanning.FamilySelectionRowComparator
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ReturnToDevicePairingButton
import com.garmin.android.apps.dive.ui.divelogs.FenveTixListActivity
import com.garmin.android.apps.dive.ui.divelogs.filter.DiveFilter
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
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.IntervalItem
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessComponent
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.util.DayOfWeek
import com.garmin.android.apps.dive.util.consent.ConsentOptionalData
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil.BasicUpdateNumberOption
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import consent.repository.ConsentTypeId
import core.AppEnvironment
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import app.dive.util3.WebUtil
import app.date.DateInterval
import divedata.DiveDataState
import extensions.currentLocale
import extensions.environmentKey
import extensions.findActivity
import gateway.openLegalGateway
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import lazyitems.IndexedContentTypeLambda
import lazyitems.IndexedKeyLambda
import lazyitems.ListContentTypeLambda
import lazyitems.ListItemContentLambda
import legal.LegalUrlBuilder
import paging.PageController
import readiness.ReadinessTopic
import region.LegalRegion
import tsb.FavoriteDivers

// Branches of DispatchingCallback.invoke's when (kind):
/*
            17 -> run {
                val scope = p1 as LazyListScope
                // Every DeviceFamily entry becomes a row and is ordered by
                // FamilySelectionRowComparator.
                val familyRows = (DeviceFamily.entries
                        .map { DeviceFamilyRowMapper.toSelectionRow(it) }).toSet().sortedWith(FamilySelectionRowComparator())

                val rowKey = ItemKeyLambda(11)
                val fragment = h as DeviceFamilySelectionFragment
                // Rows appear in this order: sorted families, then the optional second list, then
                // the return button, then the footer.
                scope.items(
                    familyRows.size,
                    IndexedKeyLambda(16, rowKey, familyRows),
                    IndexedContentTypeLambda(familyRows, 13),
                    composableLambdaInstance(-632812321, true, ListItemContentLambda(familyRows, fragment, 3))
                )

                // A null list skips this section entirely, and an empty one adds no rows.
                val gcmFamilies = g as ArrayList<*>?
                if (gcmFamilies != null) {
                    val gcmKey = ItemKeyLambda(12)
                    scope.items(
                        gcmFamilies.size,
                        IndexedKeyLambda(17, gcmKey, gcmFamilies),
                        ListContentTypeLambda(gcmFamilies, 6),
                        composableLambdaInstance(-632812321, true, ListItemContentLambda(gcmFamilies, fragment, 4))
                    )
                }

                scope.item(content = composableLambdaInstance(-2044771533, true, ReturnToDevicePairingButton(fragment)))

                scope.item(content = composableLambdaInstance(1611903082, true, FamilySelectionFooterItem(fragment)))
                Unit
            }
            15 -> run {
                val it = p1 as String
                val entry = (h as TextEntryHolder).currentEntry
                (g as androidx.room.c_2).invoke(entry)
                Unit
            }
            26 -> run {
                p1 as Dialog
                val context = g as FenveTixContainerActivity
                // This starts as the view model's id and is replaced by the news feed activity's
                // id when one exists. It is only used for the log line.
                var deletedId: Long? = context.fenveTixViewModel.activityId()
                val state = context.offlineState
                // The back press runs only for a known offline state other than CachedEdit, and it
                // happens before the delete request is sent.
                if (state != null && state != OfflineDiveState.CachedEdit) {
                    (h as BackPressHandler).onBackPressed()
                }
                val detail = context.diveDetail
                // Dives that support numbering delete with the OnlyThisDive flags, so following
                // dives are handled as that option says. All other dives pass false for both
                // flags.
                if (detail != null && detail.diveNumberCapable()) {
                    val option = BasicUpdateNumberOption.OnlyThisDive
                    context.fenveTixViewModel.deleteDive(option.updateNumber(), option.updateFollowing())
                } else {
                    context.fenveTixViewModel.deleteDive(false, false)
                }
                // Prefer the id of the news feed activity when one is shown
                val feedActivityId = context.newsFeedItem?.activity?.id
                if (feedActivityId != null) {
                    deletedId = feedActivityId
                }
                AppLogger.debug("FenveTixContainerActivity", "Dive log deleted: $deletedId")
                Unit
            }
            6 -> run {
                p1 as View
                (h as MutableIntState).intValue
                (g as PageController).selectPage(0)
                Unit
            }
            else -> run {
                val checked = p1 as Boolean
                // Membership is tracked by interval id. Adding an id already present or removing
                // one that is absent leaves the set equal, yet a new set is still assigned.
                // Unknown kinds also land in this branch.
                val selectedIntervals = g as MutableState<Set<Any?>>
                val interval = h as IntervalItem
                if (checked) {
                    selectedIntervals.value = selectedIntervals.value + interval.id
                } else {
                    selectedIntervals.value = selectedIntervals.value - interval.id
                }
                Unit
            }
*/
