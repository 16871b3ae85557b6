/*
 * Holds one final reference to a MultipleDevicesFoundFragment, set in the constructor, and adds no
 * behavior.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

public final class MultipleDevicesFoundHolder {
    public final MultipleDevicesFoundFragment fragment;

    public MultipleDevicesFoundHolder(MultipleDevicesFoundFragment multipleDevicesFoundFragment) {
        this.fragment = multipleDevicesFoundFragment;
    }
}
