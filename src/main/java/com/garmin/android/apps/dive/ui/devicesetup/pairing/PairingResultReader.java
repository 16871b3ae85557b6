/*
 * Reads a DevicePairingCategory.Result from the Intent extra "mPairingCategoryResultKey". A null
 * intent or an absent extra yields Cancelled.INSTANCE, so readResult never returns null.
 */
package com.garmin.android.apps.dive.ui.devicesetup.pairing;

import android.content.Intent;

import androidx.core.content.IntentCompat;

public final class PairingResultReader {

    public static DevicePairingCategory.Result readResult(Intent intent) {
        DevicePairingCategory.Result result;
        if (intent != null) {
            result = IntentCompat.getParcelableExtra(intent, "mPairingCategoryResultKey", DevicePairingCategory.Result.class);
            if (result == null) {
                result = DevicePairingCategory.Result.Cancelled.INSTANCE;
            }
        } else {
            result = DevicePairingCategory.Result.Cancelled.INSTANCE;
        }
        return result;
    }
}
