/*
 * Scan outcome carrying an optional error-string source; two failures are equal when their
 * errorState values are equal, including both null, and a null errorState hashes to 0.
 */
package com.garmin.android.apps.dive.ui.common.qr

import app.devicesetup.tsb.TsbStringResources

class QrScanFailure(val errorState: TsbStringResources?) :QrScanBase(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrScanFailure) return false

        if (errorState != other.errorState) return false

        return true
    }

    override fun hashCode(): Int {
        return errorState?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Failure(errorState=$errorState)"
    }
}
