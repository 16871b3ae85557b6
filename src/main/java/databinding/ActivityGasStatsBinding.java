package databinding;

import android.view.LayoutInflater;
import com.garmin.android.apps.dive.databinding.ViewGasRowBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;

/** View binding of layout/activity_gas_stats.xml, as the view-binding generator writes it. */
public final class ActivityGasStatsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ViewGasRowBinding gasStatsGas;

    private ActivityGasStatsBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull ViewGasRowBinding gasStatsGas) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.gasStatsGas = gasStatsGas;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGasStatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGasStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_gas_stats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGasStatsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.gas_stats_gas;
            View gasStatsGas = ViewBindings.findChildViewById(rootView, id);
            if (gasStatsGas == null) {
                break missingId;
            }

            ViewGasRowBinding binding_gasStatsGas = ViewGasRowBinding.bind(gasStatsGas);
            return new ActivityGasStatsBinding((LinearLayout) rootView, composeView, binding_gasStatsGas);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
