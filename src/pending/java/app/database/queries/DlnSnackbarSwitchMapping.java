/*
 * Lookup table that turns a DlnSnackbarType ordinal into a small case number for switch
 * statements; it is filled once when the class loads.
 */
package app.database.queries;

import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixSnackbarUtil;

public abstract class DlnSnackbarSwitchMapping {
   public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$data$fenvetix$FenveTixSnackbarUtil$DlnSnackbarType;

   // Maps each snackbar type's ordinal to its switch case
   static {
      // The table is sized to the current constant count, and any slot not assigned below stays 0.
      // AutomaticNumbering maps to 1 and UpdatingMayTakeTime to 2.
      int[] mapping = new int[FenveTixSnackbarUtil.DlnSnackbarType.values().length];
      // Each assignment is guarded, so a constant missing at run time leaves its slot at 0 instead
      // of failing class initialisation.
      try {
         mapping[FenveTixSnackbarUtil.DlnSnackbarType.AutomaticNumbering.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         mapping[FenveTixSnackbarUtil.DlnSnackbarType.UpdatingMayTakeTime.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$com$garmin$android$apps$dive$util$data$fenvetix$FenveTixSnackbarUtil$DlnSnackbarType = mapping;
   }
}
