package app.dive.explore;

public final class SerializerHolder {
   /**
    * Always returns the one shared serializer instance.
    */
   public final ah.b serializer() {
      return CalendarDayCountSerializer.INSTANCE;
   }
}
