/*
 * Declares an empty final class with no fields or methods.
 */
package com.garmin.android.apps.dive.ui.logs.edit.poolApnea;

public final class PoolApneaPlaceholder {
}
