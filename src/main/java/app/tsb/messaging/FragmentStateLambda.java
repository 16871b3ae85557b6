package app.tsb.messaging;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment;

import tsb.TsbSessionMonitor;

/**
 * caseIndex 0 draws the fragment's primary button and any other value draws the secondary one,
 * both with the same enabled flag and content.
 */
public final class FragmentStateLambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final TsbMessagingWizardFlowFragment fragment;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 content;
    public final int changedFlags;

    public FragmentStateLambda(TsbMessagingWizardFlowFragment fragment, boolean enabled, kotlin.jvm.functions.Function0 content, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        // Both branches store the same four fields, so caseIndex matters only in invoke.
        switch (caseIndex) {
            case 1:
                TsbSessionMonitor monitor = TsbSessionMonitor.instance;
                this.fragment = fragment;
                this.enabled = enabled;
                this.content = content;
                this.changedFlags = changedFlags;
                break;
            default:
                TsbSessionMonitor monitor2 = TsbSessionMonitor.instance;
                this.fragment = fragment;
                this.enabled = enabled;
                this.content = content;
                this.changedFlags = changedFlags;
                break;
        }
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        TsbMessagingWizardFlowFragment fragment = this.fragment;
        kotlin.jvm.functions.Function0 content = this.content;
        boolean isEnabled = this.enabled;
        int changedFlags = this.changedFlags;
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        switch (caseIndex) {
            case 0: {
                // Bit 0 is set before updateChangedFlags. For example, stored flags of 4 become 5.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TsbSessionMonitor monitor = TsbSessionMonitor.instance;
                fragment.PrimaryButton(isEnabled, content, composer, updatedFlags);
                return unit;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                TsbSessionMonitor monitor2 = TsbSessionMonitor.instance;
                fragment.SecondaryButton(isEnabled, content, composer, updatedFlags);
                return unit;
            }
        }
    }
}
