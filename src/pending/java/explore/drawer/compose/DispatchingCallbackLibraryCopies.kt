// Kinds of DispatchingCallback (9, 10, 8) that copy androidx.navigation internals (NavHostKt, NavController synthetic members); no file creates them; kept out of the build.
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
            9 -> run {
                val navigator = h as ComposeNavigator
                val scope = p1 as DisposableEffectScope
                NavHostKt.r(g as State<*>, navigator, scope)
            }
            10 -> run {
                val scope = p1 as DisposableEffectScope
                NavHostKt.x(g as NavHostController, h as LifecycleOwner, scope)
            }
            8 -> run {
                val it = p1 as NavOptionsBuilder
                NavController.c(g as NavDestination, h as NavController, it)
            }
*/
