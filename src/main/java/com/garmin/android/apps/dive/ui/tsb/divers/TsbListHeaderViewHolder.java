/*
 * Adds no members to DiffItemBase; only its type sets it apart.
 */
package com.garmin.android.apps.dive.ui.tsb.divers;

import app.chips.DiffItemBase;

public final class TsbListHeaderViewHolder extends DiffItemBase {
}
