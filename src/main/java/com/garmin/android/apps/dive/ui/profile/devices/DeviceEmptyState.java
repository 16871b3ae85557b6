/*
 * Defines a final DiffItemBase subtype that adds no fields or methods.
 */
package com.garmin.android.apps.dive.ui.profile.devices;

import app.chips.DiffItemBase;

public final class DeviceEmptyState extends DiffItemBase {}
