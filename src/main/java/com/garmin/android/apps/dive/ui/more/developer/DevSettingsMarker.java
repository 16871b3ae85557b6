/*
 * Declares an empty interface with no members, so it carries no behavior.
 */
package com.garmin.android.apps.dive.ui.more.developer;

public interface DevSettingsMarker {
}
