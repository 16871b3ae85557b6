/*
 * Static helpers over XmlPullParser, each called with the parser on an element's start tag. For
 * text-only or empty elements, each leaves the parser on that element's end tag, so the caller's
 * next call to next moves on to the following sibling. readText underlies all the typed readers,
 * and skip consumes an unwanted element together with all its children.
 */
package com.garmin.android.gfdi.configuration;

import java.io.IOException;
import java.util.EnumSet;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class XmlUtil {

    public XmlUtil() {}

    /**
     * Only the text "true", in any case, gives true; an empty element gives false.
     */
    public static boolean readBoolean(XmlPullParser parser) throws IOException, XmlPullParserException {
        return Boolean.parseBoolean(readText(parser));
    }

    /**
     * Collects the text of each child named tagName, matched to enum constants ignoring case;
     * values that match no constant and children with other names are dropped.
     */
    public static <T extends Enum<T>> EnumSet<T> readEnumSet(XmlPullParser parser, String tagName, Class<T> enumClass) throws IOException, XmlPullParserException {
        EnumSet<T> setOfEnum = EnumSet.noneOf(enumClass);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals(tagName)) {
                String value = XmlUtil.readText(parser);
                for (T e : EnumSet.allOf(enumClass)) {
                    if (e.name().equalsIgnoreCase(value)) {
                        setOfEnum.add(e);
                        break;
                    }
                }
            } else {
                skip(parser);
            }
        }
        return setOfEnum;
    }

    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = null;
        // On an empty element next returns END_TAG and the result is null; otherwise nextTag moves
        // past the text to the closing tag.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Counts nesting so that nested children are consumed too: at <a>, reading <b> makes depth
        // 2, </b> makes 1, and </a> makes 0, leaving the parser on </a>.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG: {
                    depth--;
                    break;
                }
                case XmlPullParser.START_TAG: {
                    depth++;
                    break;
                }
                default:
                    break;
            }
        }
    }

    public static UUID readUuid(XmlPullParser parser) throws IOException, XmlPullParserException {
        String s = readText(parser);
        // An empty element yields null instead of an exception.
        if (s == null) {
            return null;
        }
        return UUID.fromString(s);
    }

    public static int readInt(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Decimal only; an empty element throws NumberFormatException.
        return Integer.parseInt(readText(parser));
    }

    public static long readLong(XmlPullParser parser) throws IOException, XmlPullParserException {
        String s = readText(parser);
        // Only a lowercase "0x" prefix selects hexadecimal: "0x1F" parses as 31, while "0X1F" goes
        // to the decimal branch and throws. An empty element makes s null and throws on
        // startsWith.
        if (s.startsWith("0x")) {
            return Long.parseLong(s.substring(2), 16);
        } else {
            return Long.parseLong(s);
        }
    }


}
