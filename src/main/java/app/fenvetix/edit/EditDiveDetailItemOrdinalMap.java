/*
 * Builds a table, once when the class is initialised, from each EditDiveDetailItem constant's
 * ordinal to a 1-based label from 1 to 49 in the order listed. A lookup is map[item.ordinal()].
 * Constants that are not listed, and any whose lookup failed, read 0 because a new int array
 * starts zeroed. Class initialisation completes before any other code can read the static field,
 * so readers always see the finished table.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem;

public abstract class EditDiveDetailItemOrdinalMap {
   /**
    * Indexed by ordinal, not by label. For example, if Visibility's ordinal were 5, map[5] would
    * hold 1. The labels are distinct, so each nonzero label names at most one constant.
    */
   public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$EditDiveDetailItem;

   static {
      // Sized from values(), so the table has one slot per constant present at run time and every
      // ordinal is a valid index.
      int[] map = new int[EditDiveDetailItem.values().length];
      // Each assignment has its own try. A constant missing from the enum at run time makes the
      // field access throw NoSuchFieldError, and this skips only that slot, leaving it 0, while
      // the rest are still filled.
      try {
         map[EditDiveDetailItem.Visibility.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.MaxDepth.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.AvgDepth.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.DeepestDive.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.LongestDistance.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {}
      try {
         // Labels follow the order of these statements, not the enum's order: PO2SetpointLowDepth
         // gets 6 because it is the sixth entry here.
         map[EditDiveDetailItem.PO2SetpointLowDepth.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.PO2SetpointHighDepth.ordinal()] = 7;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.Weight.ordinal()] = 8;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.MinWaterTemperature.ordinal()] = 9;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.MaxWaterTemperature.ordinal()] = 10;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.AvgWaterTemperature.ordinal()] = 11;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.OfflineMode.ordinal()] = 12;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.Name.ordinal()] = 13;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.Type.ordinal()] = 14;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.DiveNumber.ordinal()] = 15;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.IncludeInDiveCount.ordinal()] = 16;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.Date.ordinal()] = 17;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.TimeOfDay.ordinal()] = 18;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.FreeDiveType.ordinal()] = 19;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.EventType.ordinal()] = 20;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.DiveTime.ordinal()] = 21;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.NumberOfDives.ordinal()] = 22;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.SessionDiveTime.ordinal()] = 23;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.HighlightMap.ordinal()] = 24;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.SurfaceInterval.ordinal()] = 25;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.DecompressionDive.ordinal()] = 26;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.TaggedPelsaLin.ordinal()] = 27;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.LocationName.ordinal()] = 28;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.EntryType.ordinal()] = 29;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.EntryPoint.ordinal()] = 30;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.ExitPoint.ordinal()] = 31;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.TotalSurfaceInterval.ordinal()] = 32;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.LongestDive.ordinal()] = 33;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.SessionSurfaceTime.ordinal()] = 34;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.AutomaticLowSetpoint.ordinal()] = 35;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.PO2SetpointLow.ordinal()] = 36;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.AutomaticHighSetpoint.ordinal()] = 37;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.PO2SetpointHigh.ordinal()] = 38;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.SessionHangTime.ordinal()] = 39;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.WaterType.ordinal()] = 40;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.Current.ordinal()] = 41;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.SurfaceCondition.ordinal()] = 42;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.WhoCanView.ordinal()] = 43;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.TotalDynTime.ordinal()] = 44;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.TotalStaTime.ordinal()] = 45;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.TotalRestTime.ordinal()] = 46;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.NumberOfIntervals.ordinal()] = 47;
      } catch (NoSuchFieldError ignored) {}
      try {
         map[EditDiveDetailItem.EditIntervals.ordinal()] = 48;
      } catch (NoSuchFieldError ignored) {}
      try {
         // PoolSize is the last and highest label, 49. A new constant needs its own try block with
         // the next label, 50, or it reads 0 like any constant that is not listed.
         map[EditDiveDetailItem.PoolSize.ordinal()] = 49;
      } catch (NoSuchFieldError ignored) {}
      // Assigned only after every slot has been attempted, inside the same static initialiser.
      $SwitchMap$com$garmin$android$apps$dive$ui$logs$edit$EditDiveDetailItem = map;
   }
}
