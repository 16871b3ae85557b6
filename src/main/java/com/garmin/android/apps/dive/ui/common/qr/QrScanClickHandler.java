package com.garmin.android.apps.dive.ui.common.qr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.devicesetup.tsb.TsbStringResources;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function0;

import app.qrscan.QrScanStrings;
import app.qrscan.ScannerStrings;

import kotlin.Unit;

/**
 * Three click callbacks in one class, chosen by kind. 0 dismisses, 1 runs the primary action, and
 * any other value runs the secondary action.
 */
public final class QrScanClickHandler implements Function0<Unit> {
    public final int kind;
    public final BaseQrScanCameraFragment fragment;

    public QrScanClickHandler(BaseQrScanCameraFragment baseQrScanCameraFragment, int i) {
        this.kind = i;
        this.fragment = baseQrScanCameraFragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                return invoke$lambda$0(this.fragment);
            case 1:
                return invoke$lambda$1(this.fragment);
            default:
                return invoke$lambda$2(this.fragment);
        }
    }

    private static final Unit invoke$lambda$0(BaseQrScanCameraFragment fragment) {
        fragment.onDismiss();
        return Unit.INSTANCE;
    }

    private static final Unit invoke$lambda$1(BaseQrScanCameraFragment fragment) {
        // The primary action depends on the ScannerStrings type held in resultFlow. The unqualified
        // QrScanStrings is the imported qrscan type, not the one in this package.
        ScannerStrings value = (ScannerStrings) fragment.getResultFlow().getValue();
        MutableStateFlow stateFlow = fragment.getResultFlow();
        if (value instanceof TsbStringResources) {
            // resultFlow is cleared before startScan, so the screen leaves the result view before a
            // new scan begins.
            stateFlow.setValue(null);
            fragment.startScanning();
        } else if (value instanceof QrScanStrings) {
            stateFlow.setValue(null);
            fragment.startScanning();
        } else if (value instanceof com.garmin.android.apps.dive.ui.common.qr.QrScanStrings) {
            // Open the store listing, falling back to the web page when no store app handles it
            try {
                // requireContext throws IllegalStateException when the fragment is not attached.
                fragment.requireContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + fragment.requireContext().getPackageName())));
            } catch (ActivityNotFoundException unused) {
                fragment.requireContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.requireContext().getPackageName())));
            }
        } else {
            ScannerStrings value2 = (ScannerStrings) stateFlow.getValue();
            fragment.onCameraReady();
        }
        return Unit.INSTANCE;
    }

    /**
     * Secondary action. It dismisses when resultFlow holds this package's QrScanStrings and calls
     * onScanError otherwise. resultFlow is left unchanged in both cases.
     */
    private static final Unit invoke$lambda$2(BaseQrScanCameraFragment fragment) {
        ScannerStrings value;
        ScannerStrings value2 = (ScannerStrings) fragment.getResultFlow().getValue();
        if (value2 instanceof com.garmin.android.apps.dive.ui.common.qr.QrScanStrings) {
            fragment.onDismiss();
        } else {
            value = (ScannerStrings) fragment.getResultFlow().getValue();
            fragment.onScanError();
        }
        return Unit.INSTANCE;
    }
}
