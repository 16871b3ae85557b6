/*
 * Lists the device categories, and when the class loads it fills supportedCategories with every
 * constant name except NOTFOUND_CATEGORY, giving six names including ALL_CATEGORIES.
 */
package com.garmin.device.pairing.devices;

import java.util.ArrayList;
import java.util.EnumSet;

public enum DeviceCategory
{
    ALL_CATEGORIES,
    AVIATION,
    FITNESS,
    GOLF,
    OUTDOOR,
    WELLNESS,
    NOTFOUND_CATEGORY;

    public static final ArrayList<String> supportedCategories = new ArrayList<String>(6);

    static
    {
        for (DeviceCategory category : EnumSet.allOf(DeviceCategory.class))
        {
            if (category != DeviceCategory.NOTFOUND_CATEGORY)
            {
                supportedCategories.add(category.name());
            }
        }
    }
}
