package app.compose2;

public final class SerializerProvider {
   /**
    * Always returns the shared CompDateTimeSerializer instance.
    */
   public final ah.b serializer() {
      return CompDateTimeSerializer.INSTANCE;
   }
}
