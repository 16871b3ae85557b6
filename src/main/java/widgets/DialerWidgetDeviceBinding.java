package widgets;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding that layouts with a row and two text lines share: the root, its views in the
 * order the caller looks them up, and which layout it was built from (kind).
 */
public final class DialerWidgetDeviceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View secondaryLine;

    @NonNull
    public final View releaseNotes;

    @NonNull
    public final View version;

    public final int kind;

    public DialerWidgetDeviceBinding(@NonNull View rootView, @NonNull View secondaryLine, @NonNull View releaseNotes,
            @NonNull View version, int kind) {
        this.rootView = rootView;
        this.secondaryLine = secondaryLine;
        this.releaseNotes = releaseNotes;
        this.version = version;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
