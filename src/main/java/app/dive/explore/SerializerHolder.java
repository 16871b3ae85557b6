/*
 * Gives out CalendarDayCountSerializer.INSTANCE, the same serializer object on every call.
 */
package app.dive.explore;

public final class SerializerHolder {
   public final kotlinx.serialization.KSerializer serializer() {
      return CalendarDayCountSerializer.INSTANCE;
   }
}
