/*
 * Packs up to three object arguments and two ints into one two-argument function object, and on
 * invoke picks one of nine calls by lambdaId: the positive action of a confirmation dialog, or a
 * composable rendered with the Composer passed as the first argument. The first constructor stores
 * its arguments under their own names; the second takes a Modifier and a ComposableLambda and
 * stores them as firstArg and thirdArg. Every stored argument is cast to the type the chosen
 * branch expects, so a wrapper built with values that don't match its lambdaId throws
 * ClassCastException only when invoked, not when it is built.
 */
package app.settings2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHostKt
import app.sleep.schedule.TimeSelectionColumn
import app.ui.components.ContentHost
import app.ui.compose2.OnboardingBox
import app.ui.datepager.DatePagerContent
import app.ui.datestate.DateSelection
import app.ui.pager.PagerWrapper
import app.ui.pagerstate.PagerScrollState
import badge.ui.BadgeView
import badge.ui.BadgeViewData
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.badges.BadgeDisplayLocation
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.sleep.TimeOfDay
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel

/**
 * Shared two-argument callback for several composables and a dialog action;
 * [lambdaId] selects which one runs.
 */
class ComposeLambdaWrapper : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; ids 0 to 7 each have their own branch, and any other value
     * falls to the last one.
     */
    val lambdaId: Int
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val firstInt: Int
    val secondInt: Int

    constructor(
        firstInt: Int,
        firstArg: Any?,
        secondInt: Int,
        secondArg: Any?,
        lambdaId: Int,
        thirdArg: Any?
    ) {
        this.lambdaId = lambdaId
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.firstInt = firstInt
        this.secondInt = secondInt
    }

    /**
     * Fits the branches that take a Modifier first and a content lambda third, as branches 6 and 7
     * cast them, and not branch 1, which expects a ContentHost in firstArg.
     */
    constructor(
        modifier: Modifier,
        secondArg: Any?,
        firstInt: Int,
        content: ComposableLambda,
        secondInt: Int,
        lambdaId: Int
    ) {
        this.lambdaId = lambdaId
        this.firstArg = modifier
        this.secondArg = secondArg
        this.firstInt = firstInt
        this.thirdArg = content
        this.secondInt = secondInt
    }

    /**
     * p1 is the Composer in every composable branch; p2 is read only by branches 3 and 4 as the
     * changed flags, and branch 0 ignores both.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (lambdaId) {
            // Dialog action: passes the stored transform, fragment, view model and both ints to
            // onPositiveAction and returns Unit.
            0 -> {
                ActionLog.logger.info("Positive action triggered.")
                (firstArg as ActionConfirmationTransform).onPositiveAction(
                    secondArg as SettingsDeviceFragment,
                    thirdArg as SettingsViewModel,
                    firstInt,
                    secondInt
                )
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                // Sets bit 0 of the stored flags before updateChangedFlags; for example, a stored
                // firstInt of 6 becomes 7, and 7 stays 7.
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstInt or 1)
                (firstArg as ContentHost).Content(
                    secondArg as Modifier,
                    thirdArg as ComposableLambda,
                    composer,
                    updateChangedFlags,
                    secondInt
                )
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstInt or 1)
                TimeSelectionColumn(
                    firstArg as TimeOfDay,
                    secondArg as MutableState<*>,
                    thirdArg as Modifier,
                    composer,
                    updateChangedFlags,
                    secondInt
                )
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Unlike the other composable branches, this one returns the result of the call as
                // it is rather than Unit, and its changed flags come from p2 instead of from the
                // stored ints.
                return LifecycleEffectKt.i(
                    firstArg as Lifecycle.Event,
                    secondArg as LifecycleOwner,
                    thirdArg as () -> Unit,
                    firstInt,
                    secondInt,
                    composer,
                    changed
                )
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                return NavHostKt.v(
                    firstArg as NavHostController,
                    secondArg as NavGraph,
                    thirdArg as Modifier,
                    firstInt,
                    secondInt,
                    composer,
                    changed
                )
            }
            5 -> {
                val composer = p1 as Composer
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstInt or 1)
                BadgeView(
                    firstArg as BadgeViewData,
                    secondArg as BadgeDisplayLocation,
                    thirdArg as DetailedBadgeDTO,
                    composer,
                    updateChangedFlags,
                    secondInt
                )
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                // Here secondInt seeds the flags, because firstInt is passed to PagerWrapper as an
                // ordinary argument ahead of the content lambda.
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(secondInt or 1)
                PagerWrapper(
                    firstArg as Modifier,
                    secondArg as PagerScrollState,
                    firstInt,
                    thirdArg as ComposableLambda,
                    composer,
                    updateChangedFlags
                )
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                // Same layout as branch 6: secondInt seeds the flags and firstInt goes to
                // DatePagerContent between the date selection and the content.
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(secondInt or 1)
                DatePagerContent(
                    firstArg as Modifier,
                    secondArg as DateSelection,
                    firstInt,
                    thirdArg as ComposableLambda,
                    composer,
                    updateChangedFlags
                )
                return Unit
            }
            else -> {
                // Handles every lambdaId outside 0 to 7, so an unexpected id renders
                // OnboardingBox, or fails on the casts if the stored arguments have other types.
                val composer = p1 as Composer
                val updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(firstInt or 1)
                OnboardingBox(
                    firstArg as Modifier,
                    secondArg as String,
                    thirdArg as () -> Unit,
                    composer,
                    updateChangedFlags,
                    secondInt
                )
                return Unit
            }
        }
    }
}
