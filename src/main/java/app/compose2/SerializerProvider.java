/*
 * Supplies a serializer by returning the shared CompDateTimeSerializer singleton.
 */
package app.compose2;

public final class SerializerProvider {
   public final kotlinx.serialization.KSerializer serializer() {
      return CompDateTimeSerializer.INSTANCE;
   }
}
