/*
 * Ends an UpdateConnectionInfoOperation once the server replies to the connection-info update;
 * both success and failure log and then call succeed. The reply must be a JSONObject or null, or
 * the cast throws, and its content is not read.
 */
package pairing;

import com.garmin.device.pairing.initializer.PairingServerDelegate;

import org.json.JSONObject;

public final class UpdateConnectionInfoCallback implements PairingServerDelegate.PairingServerCallback {

    @Override
    public final void onComplete(Object o) {
        JSONObject json = (JSONObject) o;
        operation.logger.debug(".updateBtConnectionInfoOperation - Success");
        operation.succeed();
    }

    // A failed update is logged but does not fail the pairing
    @Override
    public final void onFailure(Throwable th) {
        operation.logger.error(".updateBtConnectionInfoOperation()", th);
        operation.succeed();
    }
    
    public final UpdateConnectionInfoOperation operation;
    
    public UpdateConnectionInfoCallback(UpdateConnectionInfoOperation operation) {
        this.operation = operation;
    }
}
