/*
 * Bundles an error code, an error message and a raw event list. toString prints all three quoted,
 * each on its own line.
 */
package calendar;

import java.util.ArrayList;

public final class RequestResult {
    public final ArrayList events;
    public final String error;
    public final String errorMessage;

    public RequestResult(String error, String errorMessage, ArrayList events) {
        this.events = events;
        this.error = error;
        this.errorMessage = errorMessage;
    }

    @Override
    public final String toString() {
        return "RequestResult:\nmError='" + error + "'\nmErrorMsg='" + errorMessage + "'\nmEvents='" + events + "'";
    }
}
