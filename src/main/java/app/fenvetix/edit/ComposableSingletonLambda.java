/*
 * Holds two shared composable bodies in one Function2 class, and the index given at construction
 * picks which one runs. Index 0 draws the edit icon. Any other index draws ChartScaffold.Content
 * around SelectAPelsaLinComposables.emptyStateLambda. EditFenveTixAdapterComposables and
 * SelectAPelsaLinComposables wrap the two static instances with composableLambdaInstance, using
 * the same keys that each branch passes to traceEventStart. Each call takes a Composer and the
 * changed flags and returns Unit.
 */
package app.fenvetix.edit;

import app.ui.compose.ComposeCalls;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.ui.compose.ChartScaffold;

import com.garmin.android.apps.dive.R;

import theme.GdsThemeKt;

// Shared composable singletons of the edit dive log adapter and the select-a-dive-site fragment.
public final class ComposableSingletonLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The index 0 instance, wrapped as EditFenveTixAdapterComposables.editIconLambda.
     */
    public static final ComposableSingletonLambda iconLambda = new ComposableSingletonLambda(0);
    /**
     * The index 1 instance, wrapped as SelectAPelsaLinComposables.scaffoldLambda. Any non-zero
     * index reaches the default branch, so the value 1 itself is never tested.
     */
    public static final ComposableSingletonLambda selectSiteLambda = new ComposableSingletonLambda(1);
    public final int index;

    public ComposableSingletonLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // When the low two bits of the changed flags equal 2 and the composer can skip,
                // nothing is emitted and the group is skipped.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1475487038, intValue, -1, "com.garmin.android.apps.dive.ui.logs.edit.ComposableSingletons$EditFenveTixAdapterKt.lambda-1.<anonymous> (EditFenveTixAdapter.kt:983)");
                    }
                    // Draws the ds_icon_edit drawable, tinted with the button icon color that
                    // GdsThemeKt gives for the current composition.
                    ComposeCalls.icon(PainterResources_androidKt.painterResource(R.drawable.ds_icon_edit, composer, 6), null, null, GdsThemeKt.getColors(composer, 0).getIcon().getButton(), composer, 48, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1254062292, intValue, -1, "com.garmin.android.apps.dive.ui.logs.edit.ComposableSingletons$SelectAPelsaLinFragmentKt.lambda-2.<anonymous> (SelectAPelsaLinFragment.kt:136)");
                    }
                    // Passes false and the empty-state lambda to ChartScaffold.Content, so this
                    // scaffold always shows the list's empty-state content.
                    ChartScaffold.Content(false, (kotlin.jvm.functions.Function2) SelectAPelsaLinComposables.emptyStateLambda, composer, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
