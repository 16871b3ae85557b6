/*
 * Empty subclass of DiffItemBase adding no members.
 */
package com.garmin.android.apps.dive.ui.home;

import app.chips.DiffItemBase;

public final class HomeStub extends DiffItemBase {
}
