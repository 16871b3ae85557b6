/*
 * Builds a formatted string for an edit row, chosen by the raw ordinal of the captured
 * EditDiveDetailItem, once the current DisplayUnit is known. Each handled case formats one or two
 * numbers with UnitMeasurement in the metric or non-metric system and fills a three-slot string
 * resource; any other ordinal yields null. The captured value, unit label and label feed only the
 * cases that read them.
 */
package app.fenvetix.edit;

import android.content.Context;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.DisplayUnit;
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem;
import com.garmin.android.apps.dive.util.data.MeasurementSystem;

import kotlin.jvm.functions.Function1;

import app.measurement.Measurement;
import app.measurement.MeasurementSystemResolver;
import app.measurement.UnitMeasurement;

public final class DiveDetailLabelFormatter implements Function1 {
   public final EditDiveDetailItem item;
   public final Number value;
   public final Context context;
   public final String unitLabel;
   public final String label;
   public final boolean useAltRange;

   public DiveDetailLabelFormatter(EditDiveDetailItem item, Number value, Context context, String unitLabel, String label, boolean useAltRange) {
      this.item = item;
      this.value = value;
      this.context = context;
      this.unitLabel = unitLabel;
      this.label = label;
      this.useAltRange = useAltRange;
   }

   @Override
   public final Object invoke(Object unit) {
      DisplayUnit displayUnit = (DisplayUnit)unit;
      boolean isMetric = false;
      // Used when the captured value is null, so a missing value is formatted as 0.
      Number fallback = 0;
      if(displayUnit != null && displayUnit.isMetric()) {
         isMetric = true;
      }

      // Switches on the enum's declaration ordinal directly, not on EditDiveDetailItemOrdinalMap's
      // 1-based labels, so reordering the enum's constants changes which case each row reaches.
      int ordinal = this.item.ordinal();
      Number number = this.value;
      Context context = this.context;
      String unitLabel = this.unitLabel;
      String label = this.label;
      String result;
      switch(ordinal) {
      case 47:
      case 25: {
         // Non-metric units always show 999
         if(!isMetric) {
            number = 999;
         }

         // After the override above, the fallback matters only on the metric path: non-metric
         // always formats 999, and metric formats the value, or 0 when it is null.
         Number shown = number != null ? number : fallback;
         Object[] args = new Object[3];
         args[0] = unitLabel;
         args[1] = label;
         MeasurementSystem system = MeasurementSystemResolver.resolveSystem(isMetric);
         args[2] = new UnitMeasurement(shown, system, 0).formatWithRate(context, null, null, false);
         result = context.getString(R.string.switch_lambda_res, args);
         break;
      }
      case 10:
      case 24: {
         if(!isMetric) {
            number = 999;
         }

         Number shown = number != null ? number : fallback;
         Object[] args = new Object[3];
         args[0] = unitLabel;
         args[1] = label;
         MeasurementSystem system = MeasurementSystemResolver.resolveSystem(isMetric);
         args[2] = new UnitMeasurement(shown, system, 0).formatWithRate(context, null, null, false);
         // Same slots and same 999 override as the previous case; only the string resource
         // differs.
         result = context.getString(R.string.required_enter_a_valid_placeholder_range, args);
         break;
      }
      case 30: {
         // The first slot here is a fixed resource string rather than unitLabel, and the value is
         // formatted with no non-metric override.
         Number shown = number != null ? number : fallback;
         Object[] args = new Object[3];
         MeasurementSystem system = MeasurementSystemResolver.resolveSystem(isMetric);
         String formatted = new UnitMeasurement(shown, system, 0).formatWithRate(context, null, null, false);
         args[0] = context.getString(R.string.po2_setpoint_low_depth_lowercase);
         args[1] = label;
         args[2] = formatted;
         result = context.getString(R.string.switch_lambda_res, args);
         break;
      }
      case 33: {
         Number shown = number != null ? number : fallback;
         Object[] args = new Object[3];
         MeasurementSystem system = MeasurementSystemResolver.resolveSystem(isMetric);
         String formatted = new UnitMeasurement(shown, system, 0).formatWithRate(context, null, null, false);
         // Differs from case 30 only in the resource placed in the first slot.
         args[0] = context.getString(R.string.po2_setpoint_high_depth_lowercase);
         args[1] = label;
         args[2] = formatted;
         result = context.getString(R.string.switch_lambda_res, args);
         break;
      }
      case 21: {
         // Ignores the captured value and formats a fixed number picked by unit system: 90 when
         // metric, 199 otherwise.
         double limit = isMetric ? 90.0 : 199.0;
         Object[] args = new Object[3];
         args[0] = unitLabel;
         args[1] = label;
         Double boxedLimit = limit;
         MeasurementSystem system = MeasurementSystemResolver.resolveSystem(isMetric);
         args[2] = new UnitMeasurement(boxedLimit, system, 6).formatWithRate(context, null, null, false);
         result = context.getString(R.string.switch_lambda_res, args);
         break;
      }
      case 42:
      case 43:
      case 44: {
         // Lower and upper bound of the allowed range
         boolean altRange = this.useAltRange;
         // With useAltRange true the slots read unitLabel, -95, 65; with it false they read
         // unitLabel, -140, 150. The captured value and label are not used.
         int low = altRange ? -95 : -140;
         int high = altRange ? 65 : 150;
         Object[] args = new Object[3];
         args[0] = unitLabel;
         Integer boxedLow = low;
         MeasurementSystem system = MeasurementSystemResolver.resolveSystem(isMetric);
         args[1] = new UnitMeasurement(boxedLow, system, 10).formatWithRate(context, null, null, false);
         Integer boxedHigh = high;
         MeasurementSystem system1 = MeasurementSystemResolver.resolveSystem(isMetric);
         args[2] = new UnitMeasurement(boxedHigh, system1, 10).formatWithRate(context, null, null, false);
         result = context.getString(R.string.switch_lambda_res, args);
         break;
      }
      default:
         // Ordinals without a case produce null, so a caller must cope with a missing string.
         result = null;
         break;
      }

      return result;
   }
}
