/*
 * Restart lambda that calls one of five composables on the S1 connection help fragment again,
 * picked by classId, when Compose recomposes that scope. Each call passes the changed flags
 * captured at construction with bit 1 set, run through RecomposeScopeImplKt.updateChangedFlags.
 * For example, captured flags of 0 become 1 before that adjustment.
 */
package app.help.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.tsb.help.S1ConnectionHelpFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpFlagsComposable implements Function2 {
    public final int changedFlags;
    public final S1ConnectionHelpFragment fragment;
    public final int classId;

    public HelpFlagsComposable(S1ConnectionHelpFragment fragment, int changed, int classId) {
        this.classId = classId;
        this.fragment = fragment;
        this.changedFlags = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                this.fragment.TroubleshootingHeaderSection(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                this.fragment.PageContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                this.fragment.ModalSheetContent(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                this.fragment.TopSection(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // classId 4, and any value outside 0 to 3, reaches TroubleshootingImage.
            default:
                this.fragment.TroubleshootingImage(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
