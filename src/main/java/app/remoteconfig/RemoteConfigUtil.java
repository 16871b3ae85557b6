/*
 * Shared helpers: getLogger prefixes every logger name with "RC#", so "RemoteConfigCache" becomes
 * "RC#RemoteConfigCache". readDefaultConfig loads the bundled defaults XML into a key-sorted map,
 * and parseLong converts strings leniently.
 */
package app.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.util.HashMap;
import java.util.Objects;
import java.util.TreeMap;

import com.garmin.android.apps.dive.R;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import app.onboarding3.Utils2;

public abstract class RemoteConfigUtil {
    public static final Logger logger = getLogger("RemoteConfigUtil");

    public static Logger getLogger(String name) {
        return LoggerFactory.getLogger("RC#".concat(name));
    }

    /**
     * Walks the parser events, pairing the text of each key element with the text of the next
     * value element. The pair is stored once both are seen, then both are cleared; a second key
     * before a value replaces the first key, and a repeated key keeps its later value. Any parse
     * error is logged and rethrown as IllegalStateException. The finally block closes the parser
     * on both the return and the throw path.
     */
    public static TreeMap readDefaultConfig(Context context) {
        String key = null;
        String value = null;
        HashMap map = new HashMap();
        XmlResourceParser xml = context.getResources().getXml(R.xml.remote_parameter_defaults);
        try {
        while (true) {
            try {
                // 1 is XmlPullParser.END_DOCUMENT; returning a TreeMap copy gives sorted keys.
                if (xml.getEventType() == 1) {
                    return new TreeMap(map);
                }
                // 2 is XmlPullParser.START_TAG.
                if (xml.getEventType() == 2) {
                    String name = xml.getName();
                    if (name.equals("key")) {
                        key = xml.nextText();
                    } else if (name.equals("value")) {
                        value = xml.nextText();
                    }
                }
                if (key != null && value != null) {
                    map.put(key, value);
                    key = null;
                    value = null;
                }
                xml.next();
            } catch (Exception e) {
                logger.error("parseDefaultConfigAsMap", e);
                throw new IllegalStateException(e);
            }
        }
        } finally {
            xml.close();
        }
    }

    /**
     * A null or non-numeric value gives 0 plus a warning. key is used only in the message.
     */
    public static long parseLong(String key, String value) {
        try {
            Objects.requireNonNull(value);
            return Long.parseLong(value);
        } catch (Exception e) {
            logger.warn(Utils2.concat5("failed to parse [", key, ": ", value, "] as long"));
            return 0L;
        }
    }
}
