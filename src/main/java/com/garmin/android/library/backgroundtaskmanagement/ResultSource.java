/*
 * Kinds of result data; operationComplete prefers SOURCE, then CACHED, then MIXED.
 */
package com.garmin.android.library.backgroundtaskmanagement;

@SuppressWarnings("WeakerAccess")
public enum ResultSource {

    CACHED,
    SOURCE,
    MIXED

}
