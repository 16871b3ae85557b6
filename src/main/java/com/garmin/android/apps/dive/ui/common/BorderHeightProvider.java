/*
 * Lets an implementer report its height as a float without its bottom border.
 */
package com.garmin.android.apps.dive.ui.common;

public interface BorderHeightProvider {
    float getHeightWithoutBottomBorder();
}
