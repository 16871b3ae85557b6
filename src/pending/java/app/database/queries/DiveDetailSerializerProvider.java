/*
 * Supplies a serializer by returning the DlnSilentPushSerializer singleton.
 */
package app.database.queries;

public final class DiveDetailSerializerProvider {
   public final kotlinx.serialization.KSerializer serializer() {
      return DlnSilentPushSerializer.INSTANCE;
   }
}
