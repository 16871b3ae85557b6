package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.InlineUnitsTextFieldView;
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow;

/** View binding of layout/activity_add_gas.xml, as the view-binding generator writes it. */
public final class ActivityAddGasBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TitleSubtitleRow addGasCopyTankInfo;

    @NonNull
    public final Button addGasDeleteGas;

    @NonNull
    public final TitleSubtitleRow addGasGasMixture;

    @NonNull
    public final TitleSubtitleRow addGasGasMode;

    @NonNull
    public final TitleSubtitleRow addGasGasType;

    @NonNull
    public final LinearLayout addGasLinearLayout;

    @NonNull
    public final TitleSubtitleRow addGasPressureRate;

    @NonNull
    public final InlineUnitsTextFieldView addGasTankEndingPressure;

    @NonNull
    public final TitleSubtitleRow addGasTankSize;

    @NonNull
    public final InlineUnitsTextFieldView addGasTankStartingPressure;

    @NonNull
    public final TitleSubtitleRow addGasTankType;

    private ActivityAddGasBinding(@NonNull ScrollView rootView, @NonNull TitleSubtitleRow addGasCopyTankInfo, @NonNull Button addGasDeleteGas, @NonNull TitleSubtitleRow addGasGasMixture, @NonNull TitleSubtitleRow addGasGasMode, @NonNull TitleSubtitleRow addGasGasType, @NonNull LinearLayout addGasLinearLayout, @NonNull TitleSubtitleRow addGasPressureRate, @NonNull InlineUnitsTextFieldView addGasTankEndingPressure, @NonNull TitleSubtitleRow addGasTankSize, @NonNull InlineUnitsTextFieldView addGasTankStartingPressure, @NonNull TitleSubtitleRow addGasTankType) {
        this.rootView = rootView;
        this.addGasCopyTankInfo = addGasCopyTankInfo;
        this.addGasDeleteGas = addGasDeleteGas;
        this.addGasGasMixture = addGasGasMixture;
        this.addGasGasMode = addGasGasMode;
        this.addGasGasType = addGasGasType;
        this.addGasLinearLayout = addGasLinearLayout;
        this.addGasPressureRate = addGasPressureRate;
        this.addGasTankEndingPressure = addGasTankEndingPressure;
        this.addGasTankSize = addGasTankSize;
        this.addGasTankStartingPressure = addGasTankStartingPressure;
        this.addGasTankType = addGasTankType;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddGasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddGasBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_add_gas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddGasBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_gas_copy_tank_info;
            TitleSubtitleRow addGasCopyTankInfo = ViewBindings.findChildViewById(rootView, id);
            if (addGasCopyTankInfo == null) {
                break missingId;
            }

            id = R.id.add_gas_delete_gas;
            Button addGasDeleteGas = ViewBindings.findChildViewById(rootView, id);
            if (addGasDeleteGas == null) {
                break missingId;
            }

            id = R.id.add_gas_gas_mixture;
            TitleSubtitleRow addGasGasMixture = ViewBindings.findChildViewById(rootView, id);
            if (addGasGasMixture == null) {
                break missingId;
            }

            id = R.id.add_gas_gas_mode;
            TitleSubtitleRow addGasGasMode = ViewBindings.findChildViewById(rootView, id);
            if (addGasGasMode == null) {
                break missingId;
            }

            id = R.id.add_gas_gas_type;
            TitleSubtitleRow addGasGasType = ViewBindings.findChildViewById(rootView, id);
            if (addGasGasType == null) {
                break missingId;
            }

            id = R.id.add_gas_linear_layout;
            LinearLayout addGasLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (addGasLinearLayout == null) {
                break missingId;
            }

            id = R.id.add_gas_pressure_rate;
            TitleSubtitleRow addGasPressureRate = ViewBindings.findChildViewById(rootView, id);
            if (addGasPressureRate == null) {
                break missingId;
            }

            id = R.id.add_gas_tank_ending_pressure;
            InlineUnitsTextFieldView addGasTankEndingPressure = ViewBindings.findChildViewById(rootView, id);
            if (addGasTankEndingPressure == null) {
                break missingId;
            }

            id = R.id.add_gas_tank_size;
            TitleSubtitleRow addGasTankSize = ViewBindings.findChildViewById(rootView, id);
            if (addGasTankSize == null) {
                break missingId;
            }

            id = R.id.add_gas_tank_starting_pressure;
            InlineUnitsTextFieldView addGasTankStartingPressure = ViewBindings.findChildViewById(rootView, id);
            if (addGasTankStartingPressure == null) {
                break missingId;
            }

            id = R.id.add_gas_tank_type;
            TitleSubtitleRow addGasTankType = ViewBindings.findChildViewById(rootView, id);
            if (addGasTankType == null) {
                break missingId;
            }

            return new ActivityAddGasBinding((ScrollView) rootView, addGasCopyTankInfo, addGasDeleteGas, addGasGasMixture, addGasGasMode, addGasGasType, addGasLinearLayout, addGasPressureRate, addGasTankEndingPressure, addGasTankSize, addGasTankStartingPressure, addGasTankType);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
