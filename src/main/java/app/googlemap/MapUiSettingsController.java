/*
 * Wraps a Google Maps UiSettings behind the UiSettings2 interface. Some preferences are recorded
 * in its own boolean fields, and each change is pushed to the wrapped settings when one is
 * attached. The uiSettings field may be null; the methods then still update the fields they touch
 * but make no map call. The argument-free methods each apply one fixed value, while
 * setAllGesturesEnabled applies one flag across every gesture option.
 */
package app.googlemap;

import com.google.android.gms.maps.UiSettings;

import app.geo.UiSettings2;

public final class MapUiSettingsController implements UiSettings2 {
    public UiSettings uiSettings;
    public boolean myLocationButtonEnabled;
    public boolean scrollGesturesEnabled;
    public boolean zoomGesturesEnabled;
    public boolean tiltGesturesEnabled;
    public boolean rotateGesturesEnabled;
    public boolean indoorLevelPickerEnabled;
    public boolean mapToolbarEnabled;
    public boolean scrollDuringRotateOrZoomEnabled;

    /**
     * Takes no argument and can only switch the map toolbar off, recording false in
     * mapToolbarEnabled.
     */
    @Override
    public final void setZoomGesturesEnabled() {
        mapToolbarEnabled = false;
        UiSettings uiSettings = this.uiSettings;
        if (uiSettings != null) {
            uiSettings.setMapToolbarEnabled(false);
        }
    }

    /**
     * Switches the my-location button off and records false in myLocationButtonEnabled.
     */
    @Override
    public final void setScrollGesturesEnabled() {
        myLocationButtonEnabled = false;
        UiSettings uiSettings = this.uiSettings;
        if (uiSettings != null) {
            uiSettings.setMyLocationButtonEnabled(false);
        }
    }

    /**
     * Switches the compass on; no field records this.
     */
    @Override
    public final void setTiltGesturesEnabled() {
        UiSettings uiSettings = this.uiSettings;
        if (uiSettings != null) {
            uiSettings.setCompassEnabled(true);
        }
    }

    /**
     * Switches the zoom controls off; no field records this.
     */
    @Override
    public final void setRotateGesturesEnabled() {
        UiSettings uiSettings = this.uiSettings;
        if (uiSettings != null) {
            uiSettings.setZoomControlsEnabled(false);
        }
    }

    /**
     * Each option is recorded first and then pushed, with this.uiSettings re-read and null-checked
     * at every step. The closing setAllGesturesEnabled call on UiSettings applies the same flag
     * through the map's own all-gestures switch.
     */
    @Override
    public final void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        UiSettings uiSettings = this.uiSettings;
        if (uiSettings != null) {
            uiSettings.setScrollGesturesEnabled(enabled);
        }
        zoomGesturesEnabled = enabled;
        UiSettings uiSettings1 = this.uiSettings;
        if (uiSettings1 != null) {
            uiSettings1.setZoomGesturesEnabled(enabled);
        }
        tiltGesturesEnabled = enabled;
        UiSettings uiSettings2 = this.uiSettings;
        if (uiSettings2 != null) {
            uiSettings2.setTiltGesturesEnabled(enabled);
        }
        rotateGesturesEnabled = enabled;
        UiSettings uiSettings3 = this.uiSettings;
        if (uiSettings3 != null) {
            uiSettings3.setRotateGesturesEnabled(enabled);
        }
        indoorLevelPickerEnabled = enabled;
        UiSettings uiSettings4 = this.uiSettings;
        if (uiSettings4 != null) {
            uiSettings4.setIndoorLevelPickerEnabled(enabled);
        }
        scrollDuringRotateOrZoomEnabled = enabled;
        UiSettings uiSettings5 = this.uiSettings;
        if (uiSettings5 != null) {
            uiSettings5.setScrollGesturesEnabledDuringRotateOrZoom(enabled);
        }
        UiSettings uiSettings6 = this.uiSettings;
        if (uiSettings6 != null) {
            uiSettings6.setAllGesturesEnabled(enabled);
        }
    }
}
