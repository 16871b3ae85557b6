/*
 * Lists the two snackbar kinds this package distinguishes.
 */
package com.garmin.android.apps.dive.util.data.fenvetix

enum class DlnSnackbarType {
    AutomaticNumbering, UpdatingMayTakeTime
}
