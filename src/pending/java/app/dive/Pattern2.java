/*
 * Base type for patterns that are tested against a key and a value and walked by a PatternVisitor.
 */
package app.dive;

import java.io.Serializable;

public abstract class Pattern2 implements Serializable {
    public static final ConsentFeatureAction ANY = new ConsentFeatureAction();
    /**
     * Shared instance whose matches result is the inverse of ANY's for the same arguments.
     */
    public static final NegatedPattern NOT_ANY = new NegatedPattern(ANY);

    public abstract boolean matches(String string, String string2);

    public abstract Object accept(PatternVisitor patternVisitor);
}
