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

    /**
     * Every logger name gets the "RC#" prefix, for example "RC#RemoteConfigCache".
     */
    public static Logger getLogger(String str) {
        return LoggerFactory.getLogger("RC#".concat(str));
    }

    /**
     * Pairs each key element with a value element, in either order, into a map sorted by key. Any
     * parser error is rethrown as IllegalStateException.
     */
    public static TreeMap readDefaultConfig(Context context) {
        String text = null;
        String text2 = null;
        HashMap map = new HashMap();
        XmlResourceParser xml = context.getResources().getXml(R.xml.remote_parameter_defaults);
        try {
        while (true) {
            try {
                // 1 and 2 are XmlPullParser END_DOCUMENT and START_TAG.
                if (xml.getEventType() == 1) {
                    return new TreeMap(map);
                }
                if (xml.getEventType() == 2) {
                    String name = xml.getName();
                    if (name.equals("key")) {
                        // nextText leaves the parser on the END_TAG, which the next() below steps
                        // past.
                        text = xml.nextText();
                    } else if (name.equals("value")) {
                        text2 = xml.nextText();
                    }
                }
                if (text != null && text2 != null) {
                    // A repeated key overwrites the earlier pair.
                    map.put(text, text2);
                    text = null;
                    text2 = null;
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
     * A null or non-numeric str2 gives 0 plus a warning. str is used only in the message.
     */
    public static long parseLong(String str, String str2) {
        try {
            Objects.requireNonNull(str2);
            return Long.parseLong(str2);
        } catch (Exception e) {
            logger.warn(Utils2.concat5("failed to parse [", str, ": ", str2, "] as long"));
            return 0L;
        }
    }
}
