/*
 * Result type built with the fixed value 4, with one shared instance. Every ExitResult equals
 * every other and they all share one hash code, so equality depends only on the class.
 */
package wifisettings.ui.compose;

import common.MathUtil;

public final class ExitResult extends MathUtil {
    public static final ExitResult instance = new ExitResult(4);

    public ExitResult(int type) {
        super(type);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type value passed to the constructor is ignored here, so any two ExitResult objects
        // count as equal.
        if (!(obj instanceof ExitResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1367100431;
    }

    @Override
    public final String toString() {
        return "ExitResult";
    }
}
