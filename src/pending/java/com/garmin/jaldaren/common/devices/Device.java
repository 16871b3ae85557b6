/*
 * Describes a device with its locale language lists, orientation, rotation, colours and preset
 * tags, and parses colours from hex strings or packed ints. The constructor rewrites each incoming
 * language list so that entries "cht" and "chs" are preceded by "zht" and "zhs", then stores the
 * same LanguageList objects in a new map.
 */
package com.garmin.jaldaren.common.devices;

import ext.base.connectiq.common.version.ConnectIqVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Device {

    public final String deviceId;
    public final HashMap<String, LanguageList> stringsByLocale;
    public final Orientation orientation;
    public final int rotation;
    public List<Color> colors;
    public final List<DeviceTag> presets;

    public Device(final String deviceId, final String deviceName,
                  final HashMap<String, LanguageList> stringsByLocaleIn,
                  final Orientation orientation, final int rotation,
                  final List<Color> colors, final Dimension size,
                  final List<DeviceTag> presets, final String deviceImagePath,
                  final Range altRange, final String deviceSumnail) {
        this.deviceId = deviceId;

        // The map is new, but its values are the caller's LanguageList objects, whose lists are
        // changed in place below.
        stringsByLocale = new HashMap<String, LanguageList>();
        for(Map.Entry<String, LanguageList> entry : stringsByLocaleIn.entrySet()) {
            // Built separately, then copied back, because adding to the list while iterating it
            // would throw ConcurrentModificationException.
            ArrayList<String> languagesList = new ArrayList<String>();

            for( String language : entry.getValue().languages ) {

                if (language.equalsIgnoreCase("cht")) { // traditional chinese
                    languagesList.add("zht");
                } else if (language.equalsIgnoreCase("chs")) { // simplified chinese
                    languagesList.add("zhs");
                }


                // The original code is kept after its alias. Example: ["cht", "eng"] becomes
                // ["zht", "cht", "eng"].
                languagesList.add(language);
            }

            LanguageList list = entry.getValue();
            list.languages.clear();
            list.languages.addAll(languagesList);

            stringsByLocale.put(entry.getKey(), list);
        }

        this.orientation = orientation;
        this.rotation = rotation;
        this.colors = colors;
        this.presets = presets;
    }

    public static class LanguageList {
        public final ArrayList<String> languages;

        public LanguageList(String fontsFolder,
                            ArrayList<String> languages,
                            Short alphabet,
                            ConnectIqVersion minJaldaRenVer) {

            this.languages = languages;
        }
    }

    public static class Range {
        public Range(final int min, final int max){}
    }

    public static class Dimension {
        public Dimension(final int width, final int height){}
    }

    public static class Color {
        public final int red;
        public final int green;
        public final int blue;
        public final int alpha;

        /**
         * Accepts hex with or without a 0x or 0X prefix. Example: "0xFF8000" yields red 255, green
         * 128, blue 0 and alpha 255; "80FF0000" yields alpha 128.
         */
        public Color(final String hexString) {

            String s = hexString;
            if (s.startsWith("0x") || s.startsWith("0X")) {
                s = s.substring(2);
            }

            // parsed as long so that 8-digit ARGB values with a high alpha do not overflow
            int color = (int) Long.parseLong(s, 16);

            red = (color >> 16) & 0xFF;
            green = (color >> 8) & 0xFF;
            blue = (color >> 0) & 0xFF;

            // Six digits mean RGB with no alpha, so it is fully opaque; any other length reads
            // alpha from the top byte, which is 0 when fewer than seven digits are given.
            if (s.length() == 6) {
                alpha = 255;
            } else {
                alpha = (color >> 24) & 0xFF;
            }
        }

        /**
         * Reads a packed ARGB int with alpha in the top byte, so 0xFF8000 with no alpha bits gives
         * alpha 0, unlike the six-digit string form.
         */
        public Color(final int color) {
            red = (color >> 16) & 0xFF;
            green = (color >> 8) & 0xFF;
            blue = (color >> 0) & 0xFF;
            alpha = (color >> 24) & 0xFF;
        }
    }

    public static class DeviceTag {
        public DeviceTag(final String tagName, final int tagId) { }
    }

    public static enum Orientation {
        GFX_ORNTN_0,
        GFX_ORNTN_90,
        GFX_ORNTN_180,
        GFX_ORNTN_270,
        GFX_N_ORNTNS,
    }
}
