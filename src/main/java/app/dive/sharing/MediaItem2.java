package app.dive.sharing;

import com.garmin.android.apps.dive.type.MediaAssociatedEntityType;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Serializable, so every field of an implementation must also be serializable, or serialization
 * fails.
 */
public interface MediaItem2 extends Serializable {
   MediaAssociatedEntityType getAssociatedEntityType();

   DateTime getDate();

   String getDescription();

   String getName();

   DateTimeZone getTimeZone();

   String getUrl();

   boolean isOwnMedia();

   boolean isShared();
}
