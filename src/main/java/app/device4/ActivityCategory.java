/*
 * Enumerates activity categories and, once at class load, collects the name of every constant
 * except NOTFOUND_CATEGORY, in declaration order.
 */
package app.device4;

import java.util.ArrayList;
import java.util.EnumSet;

public enum ActivityCategory {
    ALL_CATEGORIES,
    AVIATION,
    FITNESS,
    GOLF,
    OUTDOOR,
    WELLNESS,
    NOTFOUND_CATEGORY;
        /**
         * Capacity is one less than the constant count because NOTFOUND_CATEGORY is skipped.
         */
        public static final ArrayList<String> categoryNames = new ArrayList<>(values().length - 1);
    static {
            for (ActivityCategory acat : EnumSet.allOf(ActivityCategory.class)) {
                if (acat != NOTFOUND_CATEGORY) {
                    categoryNames.add(acat.name());
                }
            }
    }

    }
