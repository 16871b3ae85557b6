package app.readiness2;

import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity;
import kotlinx.serialization.KSerializer;

public final class JetLagSeveritySerializer {
   public final KSerializer serializer() {
      // Fetched from the enum's delegate each time, never kept in this holder.
      return (KSerializer)DiveReadinessJetLagSeverity.getCachedSerializerDelegate().getValue();
   }
}
