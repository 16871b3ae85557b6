// Stand-in for a class of the FIT library that the tree lacks; the library is not available here,
// so this is the unchecked exception that the app's FIT code throws and catches, with the two
// constructors it calls (a message, or a cause such as an IOException).
package com.garmin.fit;

public class FitRuntimeException extends RuntimeException {

    public FitRuntimeException(String message) {
        super(message);
    }

    public FitRuntimeException(Throwable cause) {
        super(cause);
    }
}
