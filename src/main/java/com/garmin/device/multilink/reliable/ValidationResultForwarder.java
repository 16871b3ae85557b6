/*
 * Passes each validation result it receives, unchanged, to MLRInitializer.handleValidationResult.
 */
package com.garmin.device.multilink.reliable;

public final class ValidationResultForwarder implements MLRInitializer.MLRValidationListener {
    @Override
    public final void onPerformValidationResult(boolean isValid) {
        MLRInitializer.handleValidationResult(isValid);
    }
}
