/*
 * Maps each Viewpoint constant's ordinal to a small case number, Buoy to 1 and Phone to 2, so a
 * switch can branch on ints. Unlisted constants keep 0.
 */
package app.diver.parcel;

import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView;

public abstract class ViewpointSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$tsb$radar$TsbRadarContainerView$Viewpoint;

    static {
        int[] values = new int[TsbRadarContainerView.Viewpoint.values().length];
        try {
            values[TsbRadarContainerView.Viewpoint.Buoy.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[TsbRadarContainerView.Viewpoint.Phone.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$tsb$radar$TsbRadarContainerView$Viewpoint = values;
    }
}
