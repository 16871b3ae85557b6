/*
 * Lets one class serve as the recompose lambda for five different composables. Each constructor
 * fixes `kind` and stores its arguments into the same loosely typed fields, and `invoke` casts
 * them back and calls the matching composable with the composer it receives. The field that holds
 * a given argument depends on `kind`, so a constructor and its branch in `invoke` must stay in
 * step; a mismatch fails with `ClassCastException` at recomposition. The `changedArg` value is not
 * used. Each branch instead reuses the stored `changed` bits with bit 0 set.
 */
package app.security.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.readiness2.ReadinessDayData;
import app.readiness2.ReadinessDayView;
import app.ui.components.ButtonVariants;
import app.ui.pager.RangeControlKt;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity;
import com.garmin.android.apps.dive.ui.common.compose.components.BottomSaveSheetKt;
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.RangeControlNavButtonsStatus;

/** Recompose lambda shared by several composables; {@code kind} selects the one that is called again. */
public final class ComposeLambdaDispatcher implements kotlin.jvm.functions.Function2 {

    /**
     * Set only by the constructors, to a value from 0 to 4. `invoke` sends 4, and any other value,
     * to the `rangeControl` default branch.
     */
    public final int kind;

    public final Object extra;

    public final Object value;

    /**
     * Holds a `Modifier` for kinds 0, 1 and 4, but a `Function0` for kinds 2 and 3.
     */
    public final Object modifierOrAction;

    public final boolean flag;

    /**
     * Holds a `Function1` for kinds 0, 2 and 4, and a `Function0` for kinds 1 and 3.
     */
    public final kotlin.Function callback;

    /**
     * The caller's changed bits. Each branch ORs in 1 before calling `updateChangedFlags`; for
     * example, 6 becomes 7.
     */
    public final int changed;

    public ComposeLambdaDispatcher(ButtonVariants buttonVariants, String text, Modifier modifier, boolean flag, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.kind = 1;
        this.extra = buttonVariants;
        this.value = text;
        this.modifierOrAction = modifier;
        this.flag = flag;
        this.callback = onClick;
        this.changed = changed;
    }

    /**
     * For kind 2, the second callback goes into `modifierOrAction`, not into `callback`.
     */
    public ComposeLambdaDispatcher(ReadinessDayData data, boolean flag, DiveActivity activity, kotlin.jvm.functions.Function1 onActivityClicked, kotlin.jvm.functions.Function0 onSecuritySelect, int changed) {
        this.kind = 2;
        this.value = data;
        this.flag = flag;
        this.extra = activity;
        this.callback = onActivityClicked;
        this.modifierOrAction = onSecuritySelect;
        this.changed = changed;
    }

    public ComposeLambdaDispatcher(Modifier modifier, String text, RangeControlNavButtonsStatus status, boolean flag, kotlin.jvm.functions.Function1 onNavigate, int changed) {
        this.kind = 4;
        this.modifierOrAction = modifier;
        this.value = text;
        this.extra = status;
        this.flag = flag;
        this.callback = onNavigate;
        this.changed = changed;
    }

    public ComposeLambdaDispatcher(String text, kotlin.jvm.functions.Function1 onValueChange, Modifier modifier, String label, boolean flag, int changed) {
        this.kind = 0;
        this.value = text;
        this.callback = onValueChange;
        this.modifierOrAction = modifier;
        this.extra = label;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * For kind 3, `extra` holds the subtitle and `modifierOrAction` holds the action callback.
     */
    public ComposeLambdaDispatcher(String title, String subtitle, boolean flag, kotlin.jvm.functions.Function0 onTitleClicked, kotlin.jvm.functions.Function0 onActionClicked, int changed) {
        this.kind = 3;
        this.value = title;
        this.extra = subtitle;
        this.flag = flag;
        this.callback = onTitleClicked;
        this.modifierOrAction = onActionClicked;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                String text = (String) this.value;
                kotlin.jvm.functions.Function1 callBack = (kotlin.jvm.functions.Function1) this.callback;
                Modifier modifier = (Modifier) this.modifierOrAction;
                String label = (String) this.extra;
                boolean flag = this.flag;
                // Arguments are passed in the same order the kind-0 constructor received them.
                InlineInput.InlinePasswordEntry(text, callBack, modifier, label, flag, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1:
                ((ButtonVariants) this.extra).tertiary((String) this.value, (Modifier) this.modifierOrAction, this.flag, (kotlin.jvm.functions.Function0) this.callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function1 onActivityClicked = (kotlin.jvm.functions.Function1) this.callback;
                kotlin.jvm.functions.Function0 onSecuritySelect = (kotlin.jvm.functions.Function0) this.modifierOrAction;
                // The flags are computed before the casts here, but the value passed is the same
                // as in the other branches.
                ReadinessDayView.showReadinessDay((ReadinessDayData) this.value, this.flag, (DiveActivity) this.extra, onActivityClicked, onSecuritySelect, (Composer) composerArg, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                kotlin.jvm.functions.Function0 onTitleClicked = (kotlin.jvm.functions.Function0) this.callback;
                kotlin.jvm.functions.Function0 onActionClicked = (kotlin.jvm.functions.Function0) this.modifierOrAction;
                BottomSaveSheetKt.TitleRow((String) this.value, (String) this.extra, this.flag, onTitleClicked, onActionClicked, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            }
            // Covers kind 4, whose constructor is the only one that stores a
            // `RangeControlNavButtonsStatus` in `extra`.
            default:
                RangeControlKt.rangeControl((Modifier) this.modifierOrAction, (String) this.value, (RangeControlNavButtonsStatus) this.extra, this.flag, (kotlin.jvm.functions.Function1) this.callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
