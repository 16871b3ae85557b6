/*
 * Converts between short ASCII strings and their byte or int forms: bytes map one to one to chars,
 * and up to four chars pack into an int.
 */
package com.garmin.android.gfdi.utils;

import org.slf4j.LoggerFactory;

public class AsciiUtil {
    public static final String TAG = "AsciiUtil";

    public static String asciiIntToString(byte[] bytes) {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < bytes.length; i++) {
            builder.append((char) bytes[i]);
        }
        return builder.toString();
    }

    public static int stringToAsciiInt(String str) {
        if (str==null){
            return 0;
        }
        // Reversing first puts the first char in the lowest byte, so "ab" yields ('b' << 8) + 'a'
        // = 0x6261. A null string or one over four chars gives 0.
        str = new StringBuilder(str).reverse().toString();
        if (str.length() > 4) {
            LoggerFactory.getLogger("GFDI#" + TAG).error("Can't parse string into ASCII int, string is too long");
            return 0;
        }
        int value = 0;
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            value += (int) chars[i];
            if (i < chars.length - 1) {
                value <<= 8;
            }
        }
        return value;
    }
}
