/*
 * Empty subclass of DiffItemBase with no members of its own.
 */
package com.garmin.android.apps.dive.ui.gear.select;

import app.chips.DiffItemBase;

public final class GearSelectStub extends DiffItemBase {
}
