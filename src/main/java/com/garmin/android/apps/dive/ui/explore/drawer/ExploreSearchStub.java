/*
 * Empty final class with no fields or methods.
 */
package com.garmin.android.apps.dive.ui.explore.drawer;

public final class ExploreSearchStub {
}
