package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

/**
 * View binding of firmware_check_layout: the pull-to-refresh root and the device's row.
 */
public final class FirmwareCheckLayoutBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final TitleSubtitleRow first;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private FirmwareCheckLayoutBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TitleSubtitleRow first,
            @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.first = first;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FirmwareCheckLayoutBinding bind(@NonNull View rootView) {
        SwipeRefreshLayout refreshLayout = rootView instanceof SwipeRefreshLayout
                ? (SwipeRefreshLayout) rootView
                : ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.refreshLayout)));
        }
        TitleSubtitleRow first = ViewBindings.findChildViewById(refreshLayout, R.id.first);
        if (first == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.first)));
        }
        return new FirmwareCheckLayoutBinding(refreshLayout, first, refreshLayout);
    }
}
