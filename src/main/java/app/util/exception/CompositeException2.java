package app.util.exception;

/**
 * A runtime exception whose message is a fixed header for kind 0 and the given message otherwise.
 */
public final class CompositeException2 extends RuntimeException {

    /**
     * Kind 0 replaces any stored message with the fixed header.
     */
    public final int idx;

    public CompositeException2() {
        super();
        idx = 0;
    }

    /**
     * Passing type 0 here still reports the header, not this message.
     */
    public CompositeException2(String message, int type) {
        super(message);
        idx = type;
    }

    @Override
    public String getMessage() {
        switch (idx) {
            case 0:
                return "Chain of Causes for CompositeException In Order Received =>";
            default:
                return super.getMessage();
        }
    }

}
