/*
 * Holds two statics created once when the class loads and shared by the whole process: an untyped
 * ConcurrentHashMap and an Address built for Locale.ENGLISH.
 */
package explore.drawer.compose;

import android.location.Address;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

// Shared address map and an empty English-locale address
public abstract class GeocodeCache {

    public static final ConcurrentHashMap cache;
    public static final Address englishAddress;

    static {
        cache = new ConcurrentHashMap();
        Locale locale = Locale.ENGLISH;
        englishAddress = new Address(locale);
    }
}
