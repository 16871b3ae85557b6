/*
 * Routes a two-parameter Compose callback to one of many composable screen functions, chosen by
 * lambdaId and fed from a receiver and four untyped argument slots. The secondary constructors
 * either fix lambdaId or only reorder their parameters into argOne..argFour. The slot a value
 * lands in therefore depends on which constructor built the host. Most branches of invoke cast p1
 * to Composer and pass changedFlags through updateChangedFlags. Branch 8 instead treats p1 and p2
 * as a SubcomposeMeasureScope and Constraints and runs a layout pass, and branch 14 passes the raw
 * flags and uses p2 as a key. A slot of the wrong type only throws a ClassCastException when
 * invoke reaches its branch.
 */
package app.ui.lambda2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.ui.selection.ComposeLambda2
import app.handler.MultiRoleHandler
import app.badges.BadgeListEmptyState
import app.ui.components.CloseIconButton
import app.ui.components.CloseIconButtonSize
import app.sleep.schedule.TimeSelectionColumn
import app.carousel2.CarouselHostView
import app.carousel2.GalleryCarouselView
import app.carousel2.MediaCallbacks
import app.passcode.ui.devicePasscodeScreen
import app.dive.util3.ServerResponse
import tsb.BatteryLevelState
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.common.DiveStats
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.StatBit
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepScheduleFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.EditSleepScheduleSheetFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.SingleSleepFragment
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.TimeOfDay
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState
import com.garmin.android.apps.dive.ui.home.diveDataBricks
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.divers.cards.TsbTransmitterDetailsFragment
import com.garmin.android.apps.dive.util.DayOfWeek
import com.garmin.android.device.passcode.presentation.DevicePasscodeViewModel
import com.garmin.android.instantinput.InstantInputActivity
import kotlin.math.roundToInt

/** Two-argument lambda shared by several screens; [lambdaId] selects which body runs. */
@Suppress("UNCHECKED_CAST")
class ComposableLambdaHost(val lambdaId: Int, val argOne: Any?, val argTwo: Any?, val argThree: Any?, val argFour: Any?, val receiver: Any?, val changedFlags: Int) : (Any?, Any?) -> Any? {

    /**
     * Fixes lambdaId 11, so diveDataBricks gets the DiveStats receiver, the DiveType in argOne and
     * the three callbacks in argTwo..argFour.
     */
    constructor(receiver: DiveStats, argOne: DiveType, argTwo: () -> Unit, argThree: () -> Unit, argFour: () -> Unit, changedFlags: Int) : this(11, argOne, argTwo, argThree, argFour, receiver, changedFlags)

    /**
     * Fixes lambdaId 8, the layout branch. Here argFour is the large header content, argTwo the
     * small one and argThree the body, and changedFlags holds a pixel value rather than Compose
     * change bits.
     */
    constructor(receiver: HeaderState?,argFour: ComposableLambda, argTwo: ComposableLambda, argOne: MutableState<HeaderState>, changedFlags: Int, argThree: ComposableLambda) : this(8, argOne, argTwo, argThree, argFour, receiver, changedFlags)

    /**
     * Fixes lambdaId 17, which no when branch names, so invoke falls to the else branch and
     * renders devicePasscodeScreen.
     */
    constructor(receiver: DevicePasscodeViewModel,argTwo: () -> Unit, argOne: (String) -> Unit,argFour: kotlin.jvm.functions.Function4<*, *, *, *, *>,argThree: kotlin.jvm.functions.Function4<*, *, *, *, *>, changedFlags: Int) : this(17, argOne, argTwo, argThree, argFour, receiver, changedFlags)

    /**
     * The caller chooses lambdaId. The parameter order differs from the primary constructor:
     * argFour comes second and the three MutableState values fill argOne..argThree.
     */
    constructor(receiver: Any?,argFour: Any?,argOne: MutableState<*>,argTwo: MutableState<*>,argThree: MutableState<*>,changedFlags: Int,lambdaId: Int)
            :this(lambdaId, argOne, argTwo, argThree, argFour, receiver, changedFlags)

    /**
     * The fifth parameter goes into argTwo. When the fifth argument is statically a function,
     * Kotlin overload resolution prefers this constructor over the next one, which would put it
     * into argThree.
     */
    constructor(receiver: Any?,argOne: Any?,argFour: Any?,argThree: Any?,argTwo: () -> Any?,changedFlags: Int,lambdaId: Int)
            :this(lambdaId, argOne, argTwo, argThree, argFour, receiver, changedFlags)

    /**
     * Every slot is untyped, and argFour is the third parameter and argTwo the fourth. Callers
     * must follow this order rather than the slot numbers.
     */
    constructor(receiver: Any?,argOne: Any?,argFour: Any?,argTwo: Any?,argThree: Any?,changedFlags: Int,lambdaId: Int)
            :this(lambdaId, argOne, argTwo, argThree, argFour ,receiver,changedFlags)

    /**
     * A String? third argument lands in argTwo and the MutableState in argOne, the reverse of
     * their order in the parameter list.
     */
    constructor(receiver: Any?,argFour: Any?,argTwo: String?,argOne: MutableState<*>,argThree: Any?,changedFlags: Int,lambdaId: Int)
            :this(lambdaId, argOne, argTwo,argThree,argFour ,receiver,changedFlags)

    /**
     * Returns whatever the chosen call returns. For branch 8 that is the MeasureResult from
     * scope.layout. Only branches 8 and 14 read p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (lambdaId){
            // Like every Composer branch except 14, this ORs 1 into changedFlags before
            // updateChangedFlags, so the low bit is always set whatever the caller passed: 4
            // becomes 5 and 5 stays 5.
            0 -> {
                val namePickerFlags = SetFullNameActivity.DEFAULT_FLAGS
                (receiver as SetFullNameActivity).Content(
                    imagePickerLauncher = argOne as MutableState<String?>,
                    onAnalyticsEvent = argFour as ServerResponse,
                    onNameChangeSubmit = argTwo as () -> Unit,
                    onShowContactSupportDialog = argThree as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // tabName, title and subTitle all come from untyped slots. A null or non-String value
            // in any of them throws when this branch runs.
            1 -> {
                (receiver as Modifier).BadgeListEmptyState(
                    tabName = argOne as String,
                    title = argFour as String,
                    subTitle = argThree as String,
                    openSupport = argTwo as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // iconTint is cast to String, so argFour must hold a string for this branch.
            2 -> {
                (receiver as Modifier).CloseIconButton(
                    size = argOne as CloseIconButtonSize,
                    iconTint = argFour as String,
                    interaction = argThree as MutableInteractionSource,
                    onCLick = argTwo as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // Uses the same slot layout as branch 4 but on a different fragment: argFour holds the
            // day and argOne..argThree hold three states.
            3 -> {
                (receiver as CustomSleepScheduleFragment).ContentView(
                    selectedDay = argFour as DayOfWeek,
                    onDismiss = argOne as MutableState<Boolean>,
                    createButtonEnabled = argTwo as MutableState<Boolean>,
                    onDaySelected = argThree as MutableState<DayOfWeek?>,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            4 -> {
                (receiver as EditSleepScheduleSheetFragment).ContentView(
                    selectedDay = argFour as DayOfWeek,
                    openReviewSchedule = argOne as MutableState<Boolean>,
                    showMoreOptions = argTwo as MutableState<Boolean>,
                    onDaySelected = argThree as MutableState<DayOfWeek?>,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // Unlike the two sleep branches above, argOne holds a Modifier and argTwo the callback
            // here.
            5 -> {
                (receiver as ReviewSleepScheduleFragment).ContentView(
                    modifier = argOne as Modifier,
                    windowState = argFour as CustomSleepWindow,
                    selectedDay = argThree as DayOfWeek,
                    onDurationChipClicked = argTwo as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            6 -> {
                (receiver as SingleSleepFragment).ContentView(
                    sleepStartTime = argOne as MutableState<TimeOfDay>,
                    sleepEndTime = argFour as MutableState<TimeOfDay>,
                    deviceInfo = argThree as SingleSleepFragment.DeviceInfo,
                    logEvent = argTwo as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            7 -> {
                (receiver as Painter).TimeSelectionColumn(
                    timeOfDay = argFour as TimeOfDay,
                    clockIcon = argTwo as String,
                    timeText = argOne as MutableState<String>,
                    modifier = argThree as Modifier,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // Measures the header candidates only when no fixed header state is given. The Content
            // slot is always measured and placed.
            8 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val headerState = receiver as HeaderState?
                val currentState = argOne as MutableState<HeaderState>
                // Without a fixed header state, the scroll offset (held in changedFlags) decides it.
                if (headerState == null) {
                    // Clears the minimums so each header candidate reports its natural size
                    // instead of being stretched to the parent's minimum.
                    val zeroConstraints = constraints.copy(minWidth = 0, minHeight = 0)

                    // Only the first measurable of each slot is used. A slot that emits nothing
                    // makes first() throw NoSuchElementException.
                    val measuredLarge = scope.subcompose("Large", argFour as ComposableLambda).first().measure(zeroConstraints)

                    val measuredSmall = scope.subcompose("Small", argTwo as ComposableLambda).first().measure(zeroConstraints)

                    // For example, a large header of 200 px and a small one of 80 px give 120.
                    val largeSmallHeightDiff = measuredLarge.height - measuredSmall.height

                    when (currentState.value) {
                        HeaderState.Expanded -> {
                            // Collapses once the offset exceeds 16 dp plus the height difference.
                            // At density 2 with a 120 px difference the threshold is 32 + 120 =
                            // 152, so 153 collapses and 152 does not.
                            if (changedFlags > with(scope) { 16.dp.toPx() }.roundToInt() + largeSmallHeightDiff) {
                                currentState.value = HeaderState.Collapsed
                            }
                        }

                        HeaderState.Collapsed -> {
                            // Expands again only when the offset is 0 or below. Offsets between 1
                            // and the threshold keep the current state, so scrolling near the
                            // threshold does not toggle the header back and forth.
                            if (changedFlags <= 0) {
                                currentState.value = HeaderState.Expanded
                            }
                        }
                    }
                }
                // ComposeLambda2 receives the body lambda, the fixed headerState (possibly null)
                // and currentState, so the body can see whichever state applies.
                val placeable = scope.subcompose(
                    "Content",
                    composableLambdaInstance(973066574, true, ComposeLambda2(argThree as ComposableLambda, headerState, currentState, 7))
                ).map {
                    // Uses the original constraints, unlike the header candidates.
                    it.measure(constraints)
                }.first()
                // The layout takes exactly the content's size. The Large and Small subcompositions
                // only feed the threshold and are never placed.
                scope.layout(placeable.width, placeable.height) {
                    placeable.placeRelative(0, 0)
                }
            }
            // mapLayerId is cast to Long?, so argThree may be null here, while a null in the other
            // slots throws.
            9 -> {
                (receiver as ExploreSearchReviewFragment).reviewResults(
                    reviewTitle = argOne as String,
                    diveSites = argFour as List<*>,
                    listState = argTwo as LazyListState,
                    mapLayerId = argThree as Long?,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // unitResourceId takes a function returning String? from argTwo, not a value.
            10 -> {
                (receiver as String).StatBit(
                    icon = argOne as ImageVector,
                    value = argFour as String,
                    openDialog = argThree as MultiRoleHandler,
                    unitResourceId = argTwo as () -> String?,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            11 -> {
                (receiver as DiveStats).diveDataBricks(
                    diveType = argOne as DiveType,
                    onTransmitterClicked = argTwo as () -> Unit,
                    showWaterTemp = argThree as () -> Unit,
                    showDepth = argFour as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // activityType and anchor are star-projected states, so their element types are not
            // checked at this point.
            12 -> {
                val intervalsFlags = EditIntervalsActivity.DEFAULT_FLAGS
                (receiver as EditIntervalsActivity).IntervalsContent(
                    modifier = argFour as Modifier,
                    activityType = argOne as MutableState<*>,
                    anchor = argTwo as MutableState<*>,
                    isDeviceConnected = argThree as MutableState<Boolean>,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            13 -> {
                (receiver as TsbTransmitterDetailsFragment).TransmitterDetailsView(
                    diverViewModel = argOne as DiverModel,
                    buoyConfig = argFour as BuoyConfig,
                    batteryLevelState = argThree as BatteryLevelState,
                    callback = argTwo as () -> Unit,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // Unlike the other branches, this passes changedFlags without ORing in 1 and uses p2
            // as the key. p2 must be a non-null Int or the cast throws.
            14 -> {
                InstantInputActivity
                    .invokeContentView(
                        receiver as InstantInputActivity,
                        promptFormatter = argFour as String,
                        entryCallback = argTwo as String,
                        range = argOne as MutableState<*>,
                        focusObject = argThree as MutableState<*>,
                        changedFlags = this.changedFlags,
                        composer = p1 as Composer,
                        key = p2 as Int
                    )
            }

            // The receiver and argTwo are both Strings, so swapping them through the wrong
            // constructor would not fail any cast.
            15 -> {
                (receiver as String).CarouselHostView(
                    images = argOne as List<*>,
                    callbacks = argFour as MediaCallbacks,
                    profileName = argTwo as String,
                    modifier = argThree as Modifier,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            // Because function type arguments are erased, the casts only check the arity of each
            // function. A function of the right arity but the wrong parameter types passes here
            // and fails only when it is called.
            16 -> {
                (receiver as List<*>).GalleryCarouselView(
                    deleteIntent = argOne as MutableState<*>,
                    onMediaSelected = argFour as (Int) -> Unit,
                    onDeleteClicked = argTwo as (Int, Int) -> Boolean,
                    modifier = argThree as Modifier,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
            else -> {
                (receiver as DevicePasscodeViewModel).devicePasscodeScreen(
                    title = argTwo as () -> Unit,
                    passcodeMismatchMessaging = argOne as (String) -> Unit,
                    passcodeVisualTransformationToggle = argFour as kotlin.jvm.functions.Function4<*, *, *, *, *>,
                    passcodeTextField = argThree as kotlin.jvm.functions.Function4<*, *, *, *, *>,
                    p1 as Composer,
                    updateChangedFlags(1 or changedFlags)
                )
            }
        }
    }
}
