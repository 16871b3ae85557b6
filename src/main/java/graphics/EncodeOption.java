/*
 * Declares two encoding options and a shared set of active options that starts out empty.
 */
package graphics;

import java.util.EnumSet;

public enum EncodeOption {
    DISABLE_TRANSPARENCY,
    COMPRESS;

    public static final EnumSet activeOptions;

    static {
        EnumSet.allOf(EncodeOption.class);
        activeOptions = EnumSet.noneOf(EncodeOption.class);
    }
}
