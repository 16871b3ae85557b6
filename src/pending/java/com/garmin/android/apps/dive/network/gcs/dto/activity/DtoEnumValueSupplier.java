/*
 * One class serves as many zero-argument suppliers for DTO serializers, chosen by the id fixed at
 * construction. Ids 0 to 2 serve activity types, ids 3 to 7 serve gear types, and ids 8 to 28 plus
 * the default serve gear field types. Each case simply returns that type's createSerializer
 * result. invoke reads nothing but the id, so a given instance always supplies the same serializer
 * type.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity;

import com.garmin.android.apps.dive.network.gcs.dto.gear.DueIndicator;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearActiveStatus;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.Manufacturer;
import com.garmin.android.apps.dive.network.gcs.dto.gear.SortOrder;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDDesign;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BCDType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyColor;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyFlagType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.BuoyType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolEdgeType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolMaterial;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolTip;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.CuttingToolType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DepthUnit;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.DueDate;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ExposureSuitLength;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.FinType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.GloveType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightBulb;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightFormat;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.LightType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.MaskType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorConnectorType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.RegulatorType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterSpeedUnit;
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.ScooterType;

import kotlin.jvm.functions.Function0;

public final class DtoEnumValueSupplier implements Function0 {
   /**
    * This is public and final. It is set once and decides the branch on every call.
    */
   public final int id;

   /**
    * No range check is made. For example, -5 or 40 both land in the default branch and get the
    * ScooterType serializer.
    */
   public DtoEnumValueSupplier(int id) {
      this.id = id;
   }

  // Each id selects the value to supply; any id past the listed ones falls through to the last.
  @Override
  public final Object invoke() {
      switch(id) {
        case 0:
            // RecordMetaData.Key is the only nested type here, reached through its enclosing
            // class.
            return RecordMetaData.Key.createSerializer();
        case 1:
            return ReviewStatus.createSerializer();
        case 2:
            return WeatherDescription.createSerializer();
        case 3:
            // From this case on, the types come from the gear package rather than this activity
            // package.
            return DueIndicator.createSerializer();
        case 4:
            return GearActiveStatus.createSerializer();
        case 5:
            return GearType.createSerializer();
        case 6:
            return Manufacturer.createSerializer();
        case 7:
            return SortOrder.createSerializer();
        case 8:
            // From this case through the default, every type comes from the gear field subpackage.
            return BCDDesign.createSerializer();
        case 9:
            return BCDType.createSerializer();
        case 10:
            return BuoyColor.createSerializer();
        case 11:
            return BuoyFlagType.createSerializer();
        case 12:
            return BuoyType.createSerializer();
        case 13:
            return CuttingToolEdgeType.createSerializer();
        case 14:
            return CuttingToolMaterial.createSerializer();
        case 15:
            return CuttingToolTip.createSerializer();
        case 16:
            return CuttingToolType.createSerializer();
        case 17:
            return DepthUnit.createSerializer();
        case 18:
            // DueDate is placed among the field enums, so its number follows alphabetical order,
            // not the gear package's DueIndicator at 3.
            return DueDate.createSerializer();
        case 19:
            return ExposureSuitLength.createSerializer();
        case 20:
            return FinType.createSerializer();
        case 21:
            return GloveType.createSerializer();
        case 22:
            return LightBulb.createSerializer();
        case 23:
            return LightFormat.createSerializer();
        case 24:
            return LightType.createSerializer();
        case 25:
            return MaskType.createSerializer();
        case 26:
            return RegulatorConnectorType.createSerializer();
        case 27:
            return RegulatorType.createSerializer();
        case 28:
            return ScooterSpeedUnit.createSerializer();
        // Id 29 reaches ScooterType here, as does any id outside 0 to 28. Adding a type means
        // inserting a case above this one so that existing ids keep their serializers.
        default:
            return ScooterType.createSerializer();
    }
   }
}
