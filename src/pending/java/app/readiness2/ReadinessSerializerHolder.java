package app.readiness2;

import kotlinx.serialization.KSerializer;

public final class ReadinessSerializerHolder {
   public final KSerializer serializer() {
      // Always returns the same singleton serializer for readiness day data.
      return ReadinessDayDataSerializer.INSTANCE;
   }
}
