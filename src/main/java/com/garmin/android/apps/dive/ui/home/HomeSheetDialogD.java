/*
 * DiffItemBase subclass whose body declares no fields or methods.
 */
package com.garmin.android.apps.dive.ui.home;

import app.chips.DiffItemBase;

public final class HomeSheetDialogD extends DiffItemBase {
}
