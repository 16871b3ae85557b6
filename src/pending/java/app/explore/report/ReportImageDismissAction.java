package app.explore.report;

import Se.B_2;

import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportImageFragment;

public final class ReportImageDismissAction implements if_.a_2 {
    public final int action;
    public final ReportImageFragment imageFragment;

    public ReportImageDismissAction(ReportImageFragment fragment, int action) {
        this.action = action;
        imageFragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Every action code dismisses the fragment, so an unknown code still closes the image.
        switch (action) {
            case 0:
                imageFragment.dismiss();
                return B_2.a;
            default:
                imageFragment.dismiss();
                return B_2.a;
        }
    }
}
