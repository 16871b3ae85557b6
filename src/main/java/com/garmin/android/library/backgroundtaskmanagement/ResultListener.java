/*
 * Marker interface with no methods, held by operations through a soft reference.
 */
package com.garmin.android.library.backgroundtaskmanagement;

@SuppressWarnings("WeakerAccess")
public interface ResultListener {
}
