/*
 * Wraps a ReportImageFragment as a no-argument Kotlin function. Invoking it dismisses the fragment
 * and returns Unit. The action code picks a switch branch, but both branches do the same
 * dismissal.
 */
package app.explore.report;

import kotlin.Unit;

import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportImageFragment;

public final class ReportImageDismissAction implements kotlin.jvm.functions.Function0 {
    public final int action;
    public final ReportImageFragment imageFragment;

    public ReportImageDismissAction(ReportImageFragment fragment, int action) {
        this.action = action;
        imageFragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                imageFragment.dismiss();
                return Unit.INSTANCE;
            default:
                imageFragment.dismiss();
                return Unit.INSTANCE;
        }
    }
}
