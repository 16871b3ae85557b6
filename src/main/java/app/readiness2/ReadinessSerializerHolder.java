/*
 * Returns the kotlinx.serialization serializer from the ReadinessDayData companion object.
 */
package app.readiness2;

import kotlinx.serialization.KSerializer;

public final class ReadinessSerializerHolder {
   public final KSerializer serializer() {
      return ReadinessDayData.Companion.serializer();
   }
}
