package app.readiness2;

import com.garmin.android.apps.dive.ui.profile.readiness.TrainingHistoryTrainingStatus;
import kotlinx.serialization.KSerializer;

public final class TrainingStatusSerializer {
   public final KSerializer serializer() {
      // Resolved from the shared delegate on each call, not stored here.
      return (KSerializer)TrainingHistoryTrainingStatus.getCachedSerializerDelegate().getValue();
   }
}
