/*
 * Hands out the kotlinx.serialization serializer that the DiveReadinessJetLagSeverity companion
 * object provides, without building one itself.
 */
package app.readiness2;

import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessJetLagSeverity;
import kotlinx.serialization.KSerializer;

public final class JetLagSeveritySerializer {
   public final KSerializer serializer() {
      return DiveReadinessJetLagSeverity.Companion.serializer();
   }
}
