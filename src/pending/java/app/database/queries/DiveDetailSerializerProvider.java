package app.database.queries;

public final class DiveDetailSerializerProvider {
   /**
    * Always returns the shared DlnSilentPushSerializer instance.
    */
   public final ah.b serializer() {
      return DlnSilentPushSerializer.INSTANCE;
   }
}
