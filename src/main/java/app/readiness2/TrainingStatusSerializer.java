/*
 * Hands out the kotlinx.serialization serializer that the TrainingHistoryTrainingStatus companion
 * object provides, without building one itself.
 */
package app.readiness2;

import com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus;
import kotlinx.serialization.KSerializer;

public final class TrainingStatusSerializer {
   public final KSerializer serializer() {
      return TrainingHistoryTrainingStatus.Companion.serializer();
   }
}
