/*
 * Callback that applies a pressure reading to the gas being edited, as either its start or its end
 * pressure. It records the flag argument in the view model and turns the measurement into a float.
 * It writes that value to the gas, then adjusts the opposite pressure so that start never falls
 * below end. Finally it pushes the gas back through updateGas.
 */
package app.dive.request;

import kotlin.Unit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas;
import com.garmin.android.apps.dive.ui.logs.edit.gas.AddGasFragment;

import kotlin.jvm.functions.Function3;

import app.measurement.Measurement;

public final class GasPressureUpdater implements Function3 {
   public final AddGasFragment fragment;
   public final boolean isStart;

   public GasPressureUpdater(AddGasFragment fragment, boolean isStart) {
      this.fragment = fragment;
      this.isStart = isStart;
   }

   @Override
   public final Object invoke(Object measurementArg, Object metricArg, Object flagArg) {
      Measurement measurement = (Measurement)measurementArg;
      boolean isMetric = (Boolean)metricArg;
      boolean flag = (Boolean)flagArg;
      AddGasFragment fragment = this.fragment;
      boolean isStart = this.isStart;
      // The third argument is stored as the start or end pressure flag even when no gas is loaded.
      if (isStart) {
         fragment.getGasViewModel().startPressureFlag = flag;
      } else {
         fragment.getGasViewModel().endPressureFlag = flag;
      }

      Gas gas = (Gas)fragment.getGasViewModel().gas.getValue();
      // If there is no gas in the view model, nothing beyond the flag changes.
      if (gas != null) {
         Float clamped = null;
         Number amount;
         Float pressure;
         // A null measurement, or one without a value, counts as a cleared pressure.
         if (measurement != null && (amount = measurement.value) != null) {
            pressure = amount.floatValue();
         } else {
            pressure = null;
         }

         // A cleared pressure is only applied while no SAC rate is set
         if (pressure != null || gas.getSacRate() == null) {
            // The measurement's own system flag takes priority; the metric argument is used only
            // when the measurement is null.
            gas.setIsMetric(measurement != null ? measurement.matchesSystem : isMetric);
            if (isStart) {
               gas.setStartPressure(pressure);
               Number endPressure = gas.getEndPressure();
               if (endPressure != null) {
                  float endValue = endPressure.floatValue();
                  // End is capped at the new start. Start 180 with end 200 gives end 180, and
                  // start 220 keeps end 200. A cleared start keeps the existing end, and a missing
                  // end stays null.
                  clamped = Math.min(pressure != null ? pressure.floatValue() : endValue, endValue);
               }

               gas.setEndPressure(clamped);
            } else {
               gas.setEndPressure(pressure);
               Number startPressure = gas.getStartPressure();
               if (startPressure != null) {
                  float startValue = startPressure.floatValue();
                  // Start is raised to at least the new end. End 50 with start 40 gives start 50,
                  // and end 30 keeps start 40. A cleared end keeps the existing start, and a
                  // missing start stays null.
                  clamped = Math.max(pressure != null ? pressure.floatValue() : startValue, startValue);
               }

               gas.setStartPressure(clamped);
            }

            // The gas read from the view model has been changed in place and is now handed to
            // updateGas.
            fragment.getGasViewModel().updateGas(gas);
         }
      }

      return Unit.INSTANCE;
   }
}
