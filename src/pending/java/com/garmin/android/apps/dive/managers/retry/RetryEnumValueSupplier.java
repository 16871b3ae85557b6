/*
 * One class serves as many zero-argument suppliers: the id fixed at construction picks which
 * serializer invoke returns. Id 0 wraps the FetchAndScheduleGearRemindersTask singleton in a
 * SwitchingSerializer with an empty annotation array. Every other id calls createSerializer on an
 * activity DTO type, and the default case serves PressureUnitType. invoke reads nothing but the
 * id, so one instance can be called repeatedly and always picks the same branch.
 */
package com.garmin.android.apps.dive.managers.retry;

import app.onboarding.serializers.SwitchingSerializer;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ActivitySource;
import com.garmin.android.apps.dive.network.gcs.dto.activity.AlertType;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSectionType;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ChangelogStatus;
import com.garmin.android.apps.dive.network.gcs.dto.activity.CompassDirection;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveConfig;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEquipment;
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventCategory;
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventType;
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas;
import com.garmin.android.apps.dive.network.gcs.dto.activity.GearTrackingStatus;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageVersion;
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection;
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageSource;
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessagingMode;
import com.garmin.android.apps.dive.network.gcs.dto.activity.PoolLengthUnit;
import com.garmin.android.apps.dive.network.gcs.dto.activity.PressureUnitType;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

public final class RetryEnumValueSupplier implements Function0 {
   public final int id;

   /**
    * The constructor accepts any int. An id of -1 or 100 gives the PressureUnitType serializer
    * rather than an error, so each id must match its intended case.
    */
   public RetryEnumValueSupplier(int id) {
      this.id = id;
   }

  // Each id selects the value to supply; any id past the listed ones falls through to the last.
  @Override
  public final Object invoke() {
      switch(id) {
        case 0:
            // Only this case builds a serializer directly, from the task singleton and no
            // annotations, instead of asking a type for one.
            return new SwitchingSerializer(FetchAndScheduleGearRemindersTask.INSTANCE, new Annotation[0]);
        case 1:
            return ActivitySource.createSerializer();
        case 2:
            return AlertType.createSerializer();
        case 3:
            return ApneaSectionType.createSerializer();
        case 4:
            return ChangelogStatus.createSerializer();
        case 5:
            return CompassDirection.createSerializer();
        case 6:
            // Cases 6 to 14 reach nested types inside DiveConfig, DiveEnvironment and
            // DiveEquipment, and cases 17 to 22 reach nested types of Gas. Renumbering or
            // inserting a case changes what every existing id returns.
            return DiveConfig.CCRMode.createSerializer();
        case 7:
            return DiveConfig.Conservatism.createSerializer();
        case 8:
            return DiveConfig.TissueModel.createSerializer();
        case 9:
            return DiveEnvironment.EntryType.createSerializer();
        case 10:
            return DiveEnvironment.SurfaceCondition.createSerializer();
        case 11:
            return DiveEnvironment.VisibilityUnit.createSerializer();
        case 12:
            return DiveEnvironment.WaterCurrent.createSerializer();
        case 13:
            return DiveEnvironment.WaterType.createSerializer();
        case 14:
            return DiveEquipment.WeightUnit.createSerializer();
        case 15:
            return EventCategory.createSerializer();
        case 16:
            return EventType.createSerializer();
        case 17:
            return Gas.GasMode.createSerializer();
        case 18:
            return Gas.GasStatus.createSerializer();
        case 19:
            return Gas.PressureUnit.createSerializer();
        case 20:
            return Gas.SacRateUnit.createSerializer();
        case 21:
            return Gas.TankSizeUnit.createSerializer();
        case 22:
            return Gas.TankType.createSerializer();
        case 23:
            return GearTrackingStatus.createSerializer();
        case 24:
            return ImageVersion.createSerializer();
        case 25:
            return MessageDirection.createSerializer();
        case 26:
            return MessageSource.createSerializer();
        case 27:
            return MessagingMode.createSerializer();
        case 28:
            return PoolLengthUnit.createSerializer();
        // Id 29 reaches PressureUnitType here, as does any unlisted id.
        default:
            return PressureUnitType.createSerializer();
    }
   }
}
