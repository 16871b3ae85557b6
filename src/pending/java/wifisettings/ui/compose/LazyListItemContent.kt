/*
 * Draws a single row inside one of several lazy lists, choosing the screen by the integer kind: 0
 * is a Wi-Fi access point, 1 a custom sleep window, 2 a review in a user's review list, 3 a review
 * in an explore search, 4 a sent message choice, and any other value a dive alert. Each
 * constructor fills the same four untyped slots: owner, context, items and extra. invoke casts
 * those slots back to the types its branch expects. It receives the item scope, index, composer
 * and change bits from the lazy list, then either skips or emits the row inside balanced replace
 * groups.
 */
package wifisettings.ui.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveAlert
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindow
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.CustomSleepWindows
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.ReviewSleepScheduleFragment
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsListActivity
import com.garmin.android.apps.dive.ui.profile.myDiveReviews.MyDiveReviewsActivity
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import com.garmin.android.apps.dive.ui.tsb.messaging.SelectMessageAction
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.proto.generated.WifiSetup
import app.icons.LockIcon
import app.reviews.ReviewLikeManager
import app.reviews.ReviewListReview
import backupui.DispatchLambda
import backupui.MultiScreenComposableLambda
import deferred.TransitionSetup
import kotlin.jvm.internal.Lambda
import theme.GdsThemeKt
import theme.TextStyleProvider
import theme2.GdsKt
import typography.AppTypography

/**
 * Item content for several lazy lists; [kind] selects which screen's row is drawn.
 */
class LazyListItemContent : Lambda<Unit>, Function4<Any?, Any?, Any?, Any?, Unit> {
    /**
     * Selects the branch of invoke. Kinds 0 through 4 have their own rows, and every other value,
     * including negatives, falls to the dive alert branch.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the screen object whose row helpers or callbacks the branch calls, for example
     * AddNetworkViewModel for kind 0. For kind 3 it holds the review list itself, and the fragment
     * sits in context.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val context: Any?

    @JvmField
    val items: List<*>

    /**
     * Holds a branch-specific value: a selection callback for kinds 0 and 1, the current user id
     * for kinds 2 and 3, a DiverModelContainer for kind 4, and a MutableState of a pixel height
     * for the fallback.
     */
    @JvmField
    val extra: Any?

    constructor(list: ArrayList<*>, fragment: ExploreSearchReviewFragment, list1: List<*>, id: Long?) : super(4) {
        // For kind 3 the row data is read from owner. items is used only for its size when the
        // code checks whether this is the last row.
        kind = 3
        owner = list
        context = fragment
        items = list1
        extra = id
    }

    constructor(list: ArrayList<*>, activity: MyDiveReviewsActivity, id: Long?, context: Context) : super(4) {
        // For kind 2 the reviews come from items, which invoke casts back to ArrayList. extra is
        // the current user id and may be null.
        kind = 2
        items = list
        owner = activity
        extra = id
        this.context = context
    }

    constructor(list: List<*>, owner: Any?, context: Any?, extra: Any?, kind: Int) : super(4) {
        // Used for every kind other than 2 and 3. The caller must supply slot values whose runtime
        // types match what the chosen branch casts to, or invoke throws ClassCastException.
        this.kind = kind
        items = list
        this.owner = owner
        this.context = context
        this.extra = extra
    }

    /**
     * Each branch first merges the incoming change bits with the composer's own comparisons, so it
     * can skip the row when nothing changed. It then casts the slots and emits the row. An index
     * outside the list throws before any replace group is opened.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?) {
        // All six branches share the same skip and trace frame. Only the body between the outer
        // replace group's start and end differs.
        when (kind) {
            0 -> {
                // The four arguments arrive untyped: the lazy item scope, the row index, the
                // active Composer, and the caller's change bit field.
                val scope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var composerIntValue = changed
                // Bits masked by 6 describe the scope argument. When the caller left them at zero,
                // the composer compares the scope itself and records 4 if it changed or 2 if it
                // stayed the same.
                if ((changed and 6) == 0) {
                    composerIntValue = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // Bits masked by 48 describe the index in the same way, recording 32 if it changed
                // and 16 if not. For example, with changed 0 and neither argument changed,
                // composerIntValue becomes 2 or 16, which is 18.
                if ((changed and 48) == 0) {
                    composerIntValue = composerIntValue or (if (composer.changed(index)) 32 else 16)
                }
                // Bits 1, 2, 16 and 128 are kept here. Only the exact value 146 lets the composer
                // skip, and bit 128 can come only from the incoming bits. Continuing the example,
                // 18 and 147 is 18, which is not 146, so the row runs. Bit 1 is passed as the
                // force flag.
                if (composer.shouldExecute((composerIntValue and 147) != 146, composerIntValue and 1)) {
                    // Tracing starts only while a trace is active, and each start is closed by
                    // traceEventEnd at the end of the same branch. The skip path never starts a
                    // trace.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            composerIntValue,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    // The access point is looked up by index on every recomposition, so items must
                    // still hold an AccessPoint at that position.
                    val accessPoint = items[index] as AccessPoint
                    composer.startReplaceGroup(1537223231)
                    // A stored network is shown with disabled text and does not respond to clicks,
                    // because enabled is the negation of stored.
                    val stored = accessPoint.stored
                    val background = Modifier.fillMaxWidth().background(GdsThemeKt.colors.background.primary)
                    composer.startReplaceGroup(2127804390)
                    val addNetworkViewModel = owner as AddNetworkViewModel
                    val androidContext = context as Context
                    val onSelected = extra as Function1<Any?, Unit>
                    // All four inputs are compared, and the operator is or, which is not
                    // short-circuiting, so every comparison still runs. The remembered click
                    // action is rebuilt when any of them differs or when nothing has been
                    // remembered yet.
                    val invalid = composer.changedInstance(accessPoint) or
                        composer.changedInstance(addNetworkViewModel) or
                        composer.changedInstance(androidContext) or
                        composer.changed(onSelected)
                    var clickAction = composer.rememberedValue()
                    if (invalid || clickAction === Composer.Empty) {
                        clickAction = AccessPointClickAction(accessPoint, addNetworkViewModel, androidContext, onSelected)
                        composer.updateRememberedValue(clickAction)
                    }
                    composer.endReplaceGroup()
                    // The modifier order means background is painted across the full width before
                    // the 16 dp padding. The click area therefore covers the padded region too.
                    val clickable = background
                        .clickable(enabled = !stored, onClick = clickAction as () -> Unit)
                        .padding(16.dp)
                    composer.startReplaceGroup(2127818102)
                    // This remembered value has no keys. It is created once on the first
                    // composition and reused for the life of the row.
                    var semanticsProperties = composer.rememberedValue()
                    if (semanticsProperties === Composer.Empty) {
                        semanticsProperties = EmptySemanticsLambda.INSTANCE
                        composer.updateRememberedValue(semanticsProperties)
                    }
                    composer.endReplaceGroup()
                    // mergeDescendants makes the row one accessibility node, so the SSID text and
                    // the lock icon description are read together.
                    val rowModifier = clickable.semantics(
                        mergeDescendants = true,
                        properties = semanticsProperties as SemanticsPropertyReceiver.() -> Unit
                    )
                    Row(modifier = rowModifier) {
                        val style: TextStyle
                        // Each style choice sits in its own replace group with a distinct key.
                        // That lets the composer tell the stored and unstored layouts apart when
                        // stored flips.
                        if (!stored) {
                            composer.startReplaceGroup(587808066)
                            style = TextStyleProvider.defaultTextStyle(AppTypography.listItem)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(587890464)
                            style = TextStyleProvider.disabledTextStyle(AppTypography.listItem)
                            composer.endReplaceGroup()
                        }
                        Text(
                            text = accessPoint.ssid,
                            modifier = Modifier.weight(1.0f),
                            style = style
                        )
                        val securityType = accessPoint.securityType
                        composer.startReplaceGroup(1681542825)
                        // Only WPA and WPA2 networks get a 20 dp lock icon tinted with the primary
                        // icon color. Its content description comes from a string resource.
                        when (securityType) {
                            WifiSetup.SecurityType.WPA, WifiSetup.SecurityType.WPA2 -> {
                                val iconModifier = Modifier.size(20.dp)
                                val lockIcon = LockIcon.lock
                                val tint = GdsThemeKt.colors.icon.primary
                                Icon(
                                    lockIcon,
                                    stringResource(2131954894),
                                    iconModifier,
                                    tint
                                )
                            }

                            // Open, WEP and unknown null security types draw nothing after the
                            // name. Any other enum value throws NoWhenBranchMatchedException.
                            WifiSetup.SecurityType.OPEN, WifiSetup.SecurityType.WEP, null -> Unit

                            else -> throw NoWhenBranchMatchedException()
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipping, the composer reuses everything emitted earlier for this item
                    // group, so the row is left as it was.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val scope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var composerIntValue = changed
                if ((changed and 6) == 0) {
                    composerIntValue = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 48) == 0) {
                    composerIntValue = composerIntValue or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((composerIntValue and 147) != 146, composerIntValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            composerIntValue,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    // The row reads its window by index from items, and reads the week start from
                    // the state held in context.
                    val customSleepWindow = items[index] as CustomSleepWindow
                    composer.startReplaceGroup(342596780)
                    val fillMaxWidth = Modifier.fillMaxWidth()
                    // context must be a MutableState whose value is a CustomSleepWindows. Reading
                    // value during composition makes this row recompose when that state is
                    // replaced.
                    val firstDayOfWeek = ((context as MutableState<*>).value as CustomSleepWindows).firstDayOfWeek
                    composer.startReplaceGroup(-2067150869)
                    val onWindowSelected = extra as Function1<Any?, Unit>
                    // The click action is rebuilt when either the selection callback or the window
                    // instance changes. Otherwise the remembered instance is reused.
                    val invalid = composer.changed(onWindowSelected) or composer.changedInstance(customSleepWindow)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = TransitionSetup(10, onWindowSelected, customSleepWindow)
                        composer.updateRememberedValue(onClick)
                    }
                    // After the callback group closes, the owner fragment draws the full-width
                    // window pane with the window, first day of week and click action.
                    composer.endReplaceGroup()
                    (owner as ReviewSleepScheduleFragment).windowPane(
                        fillMaxWidth,
                        customSleepWindow,
                        firstDayOfWeek,
                        onClick as () -> Unit
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                val scope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var composerIntValue = changed
                if ((changed and 6) == 0) {
                    composerIntValue = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 48) == 0) {
                    composerIntValue = composerIntValue or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((composerIntValue and 147) != 146, composerIntValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            composerIntValue,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    // items must be an ArrayList at runtime. The cast fails for other List
                    // implementations even though the field is typed as List.
                    val reviewData = (items as ArrayList<*>)[index] as ReviewData
                    composer.startReplaceGroup(-854907363)
                    // The Column holds only the review card. The 8 dp Spacer that follows sits
                    // outside it, so the gap does not take the item background.
                    Column(modifier = Modifier.background(GdsKt.colors.itemBackground)) {
                        val id = reviewData.id
                        composer.startReplaceGroup(-1411493352)
                        val activity = owner as MyDiveReviewsActivity
                        // Each of the four callbacks has its own replace group and key set. A
                        // change to the activity rebuilds all four, while a change to the review
                        // rebuilds only the like and click actions.
                        val likeInvalid = composer.changedInstance(reviewData) or composer.changedInstance(activity)
                        var likeAction = composer.rememberedValue()
                        if (likeInvalid || likeAction === Composer.Empty) {
                            likeAction = DispatchLambda(8, reviewData, activity)
                            composer.updateRememberedValue(likeAction)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1411462018)
                        val androidContext = context as Context
                        // The option and profile callbacks depend only on the activity and the
                        // Android context, not on the review. They stay the same as the list
                        // scrolls between reviews.
                        val optionInvalid = composer.changedInstance(activity) or composer.changedInstance(androidContext)
                        var optionAction = composer.rememberedValue()
                        if (optionInvalid || optionAction === Composer.Empty) {
                            optionAction = MultiScreenComposableLambda(4, activity, androidContext)
                            composer.updateRememberedValue(optionAction)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1411454127)
                        val profileInvalid = composer.changedInstance(activity) or composer.changedInstance(androidContext)
                        var profileAction = composer.rememberedValue()
                        if (profileInvalid || profileAction === Composer.Empty) {
                            profileAction = DispatchLambda(9, activity, androidContext)
                            composer.updateRememberedValue(profileAction)
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1411448180)
                        val clickInvalid = composer.changedInstance(activity) or composer.changedInstance(reviewData)
                        var clickAction = composer.rememberedValue()
                        if (clickInvalid || clickAction === Composer.Empty) {
                            clickAction = TransitionSetup(11, activity, reviewData)
                            composer.updateRememberedValue(clickAction)
                        }
                        composer.endReplaceGroup()
                        // The review id is read once from reviewData. extra, the possibly null
                        // current user id, is passed so the card can compare it with the review.
                        ReviewListReview(
                            review = reviewData,
                            likeManager = ReviewLikeManager,
                            reviewId = id,
                            onLikeClick = likeAction as (Any?) -> Unit,
                            currentUserId = extra as Long?,
                            onOptionSelected = optionAction as (Any?, Any?, Any?) -> Unit,
                            onProfileClick = profileAction as (Any?) -> Unit,
                            onClick = clickAction as () -> Unit
                        )
                    }
                    // Adds a fixed 8 dp gap below every review in this list, including the last
                    // one.
                    Spacer(Modifier.size(8.dp))
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val scope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var composerIntValue = changed
                if ((changed and 6) == 0) {
                    composerIntValue = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 48) == 0) {
                    composerIntValue = composerIntValue or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((composerIntValue and 147) != 146, composerIntValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091073711,
                            composerIntValue,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                        )
                    }
                    // The review comes from the ArrayList in owner, not from items, so the two
                    // lists must line up for the last-row check below.
                    val reviewData = (owner as ArrayList<*>)[index] as ReviewData
                    composer.startReplaceGroup(1460883121)
                    // The fragment serves both as the click target and as the provider of
                    // reviewItem, which draws the card inside a Box with the item background.
                    val fragment = context as ExploreSearchReviewFragment
                    Box(modifier = Modifier.background(GdsKt.colors.itemBackground)) {
                        composer.startReplaceGroup(1786698218)
                        // The click action is keyed on both the fragment and the review. It is
                        // rebuilt when the row is reused for a different review.
                        val invalid = composer.changedInstance(fragment) or composer.changedInstance(reviewData)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = TransitionSetup(13, fragment, reviewData)
                            composer.updateRememberedValue(onClick)
                        }
                        composer.endReplaceGroup()
                        // extra is passed as the current user id and may be null. The cast to
                        // Long? fails if the slot holds anything else.
                        fragment.reviewItem(reviewData, extra as Long?, onClick as () -> Unit)
                    }
                    // The last item gets a larger bottom gap once pagination is exhausted
                    val listState = fragment.reviewsViewModel.listState.collectAsState()
                    // For example, with ten items and pagination exhausted, index 9 gets 32 dp and
                    // index 8 gets 8 dp. Before exhaustion, index 9 also gets 8 dp. collectAsState
                    // makes the row recompose when the list state changes.
                    Spacer(
                        Modifier.size(
                            if (listState.value == LazyColumnPaginatedViewModel.ListState.PAGINATION_EXHAUST &&
                                index == items.size - 1
                            ) 32.dp else 8.dp
                        )
                    )
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val scope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var composerIntValue = changed
                if ((changed and 6) == 0) {
                    composerIntValue = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 48) == 0) {
                    composerIntValue = composerIntValue or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((composerIntValue and 147) != 146, composerIntValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            composerIntValue,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                        )
                    }
                    // The message is read from items by index. owner must be the
                    // TsbMessagingWizardFlowFragment that also holds the current selection.
                    val sentTsbMessage = items[index] as TsbMessagingWizardFlowFragment.SentTsbMessage
                    composer.startReplaceGroup(-481268226)
                    val messageOption = sentTsbMessage.messageOption
                    val androidContext = context as Context
                    // The label and subtitle are computed on every composition and are not
                    // remembered. The subtitle also needs the DiverModelContainer held in extra.
                    val label = messageOption.getLabel(androidContext)
                    val subtitle = sentTsbMessage.getSubtitle(androidContext, extra as DiverModelContainer)
                    val fragment = owner as TsbMessagingWizardFlowFragment
                    // Selection uses equality, not identity. A message equal to the selected one
                    // shows as selected even if it is a different instance.
                    val selected = fragment.selectedMessage.value == sentTsbMessage
                    composer.startReplaceGroup(-1539540134)
                    // The select action is rebuilt only when the fragment or the message changes.
                    // The same remembered instance is passed to selectableRow otherwise.
                    val invalid = composer.changedInstance(fragment) or composer.changedInstance(sentTsbMessage)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = SelectMessageAction(fragment, sentTsbMessage)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceGroup()
                    // selectableRow draws the label, subtitle and selected state, and runs the
                    // remembered action when tapped.
                    fragment.selectableRow(label, subtitle, selected, onClick as () -> Unit)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Reached for any kind other than 0 through 4. The trace label names the indexed
                // variant, matching how kind 3 is labeled.
                val scope = o as LazyItemScope
                val index = (o1 as Number).toInt()
                val composer = o2 as Composer
                val changed = (o3 as Number).toInt()
                var composerIntValue = changed
                if ((changed and 6) == 0) {
                    composerIntValue = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if ((changed and 48) == 0) {
                    composerIntValue = composerIntValue or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((composerIntValue and 147) != 146, composerIntValue and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091073711,
                            composerIntValue,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                        )
                    }
                    // The alert is read from items by index, and the same index is later passed to
                    // eventRow along with it.
                    val diveAlert = items[index] as DiveAlert
                    composer.startReplaceGroup(-1320561738)
                    composer.startReplaceGroup(-1289524104)
                    // Reading LocalDensity ties this row to the current density, so the dp values
                    // below are recomputed when density changes.
                    val density = LocalDensity.current
                    val firstHeight = context as State<*>
                    // context holds a pixel count, which is converted with Int.toDp, dividing by
                    // density. For example, 48 px at density 2.0 gives 24 dp.
                    val firstDp = with(density) { (firstHeight.value as Number).toInt().toDp() }
                    // extra must be a MutableState holding a number of pixels, converted the same
                    // way. Both dp values then go to the activity's eventRow together with the
                    // index and alert.
                    val secondDp = with(density) { ((extra as MutableState<*>).value as Number).toInt().toDp() }
                    (owner as DiveEventsListActivity).eventRow(index, diveAlert, firstDp, secondDp)
                    // Closes the inner and outer groups in reverse order of opening. Dropping
                    // either call would leave the composer's group stack unbalanced.
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
