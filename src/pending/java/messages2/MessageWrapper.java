package messages2;

import app.dive.util2.DiveUtilsKt;

/**
 * Only passes the string to DiveUtilsKt and adds no behaviour.
 */
public final class MessageWrapper extends DiveUtilsKt {
    public MessageWrapper(String s) {
        super(s);
    }
}
