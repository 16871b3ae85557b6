/*
 * Pairs a flag, true when the destination lies outside the dive app, with a no-argument callback.
 * It gives the pair value semantics, so equal flags and equal callbacks make equal handlers.
 */
package app.device.settings;

import kotlin.jvm.functions.Function0;

public final class DestinationHandler {
    public final boolean isExternalToDiveApp;
	public final Function0 handler;

    public DestinationHandler(boolean isExternalToDiveApp,
							  Function0 handler) {
        this.isExternalToDiveApp = isExternalToDiveApp;
        this.handler = handler;
    }

	@Override
	public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DestinationHandler) {
				DestinationHandler that = (DestinationHandler) other;
                if (this.isExternalToDiveApp != that.isExternalToDiveApp) {
                    return false;
                }

                // handler is dereferenced here and in hashCode, so a null callback throws
                // NullPointerException instead of comparing.
                if (!this.handler.equals(that.handler)) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

	@Override
	public final int hashCode() {
        int result = Boolean.hashCode(this.isExternalToDiveApp) * 31;
        // Boolean.hashCode gives 1231 for true, so a true flag with callback hash 5 yields 1231 *
        // 31 + 5 = 38166.
        return this.handler.hashCode() + result;
    }

	@Override
	public final String toString() {
        return "DestinationHandler(isExternalToDiveApp=" + this.isExternalToDiveApp + ", handler=" + this.handler + ")";
    }
}
