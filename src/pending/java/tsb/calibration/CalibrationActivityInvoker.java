/*
 * Supplies three values for TsbCalibrationActivity from one Function0 class, chosen by index: the
 * view model, the TSB passed in the intent, and the exitable flag.
 */
package tsb.calibration;

import androidx.lifecycle.ViewModelProvider;

import com.garmin.android.apps.dive.managers.tsb.dto.Tsb;
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationActivity;
import com.garmin.android.apps.dive.ui.tsb.calibration.TsbCalibrationViewModel;

public final class CalibrationActivityInvoker implements kotlin.jvm.functions.Function0 {
    // Selects what invoke() produces: the view model, the TSB extra or the exitable flag.
    public final int index;
    public final TsbCalibrationActivity activity;

    public CalibrationActivityInvoker(TsbCalibrationActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        TsbCalibrationActivity activity = this.activity;
        Object value;
        switch(this.index) {
            case 0: {
                int stable = TsbCalibrationActivity.stable;
                // ViewModelProvider on the activity returns the instance already stored for it,
                // creating one only on the first request, so repeated calls share one view model.
                return (TsbCalibrationViewModel)new ViewModelProvider(activity).get(TsbCalibrationViewModel.class);
            }
            case 1: {
                int stable = TsbCalibrationActivity.stable;
                Tsb tsb = (Tsb)activity.getIntent().getParcelableExtra("TsbKey");
                // A missing TsbKey extra throws IllegalStateException instead of returning null,
                // so callers never receive a null TSB.
                if (tsb == null) {
                    throw new IllegalStateException("Missing TSB for calibration.");
                }

                value = tsb;
                break;
            }
            // Any index other than 0 or 1 reads ExitableKey, which is false when the intent lacks
            // that extra.
            default: {
                int stable = TsbCalibrationActivity.stable;
                value = activity.getIntent().getBooleanExtra("ExitableKey", false);
            }
        }

        return value;
    }
}
