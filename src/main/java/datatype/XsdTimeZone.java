package datatype;

import java.io.Serializable;
import java.util.SimpleTimeZone;

/**
 * A labelled SimpleTimeZone used for the XSD time zone constants.
 */
public final class XsdTimeZone extends SimpleTimeZone implements Serializable {
    /**
     * i is the raw offset in milliseconds and the label becomes the zone ID.
     */
    public XsdTimeZone(int i, String label) {
        super(i, label);
    }
}
