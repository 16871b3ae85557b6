package app.dive;

import app.onboarding3.Utils2;

/**
 * Pattern which matches a key equal to its literal; the shared "*" key instance matches any literal.
 *
 */
public final class ExactPattern extends Pattern2 {

    /**
     * A null literal makes matches throw unless the key is the shared "*" instance.
     */
    public final String literal;

    public ExactPattern(String literal) {
        this.literal = literal;
    }

    /**
     * Match this pattern against a key.
     *
     * @param key the key, assumed not-null.
     * @param value not used by this pattern.
     * @return true if the key is the "*" instance or equals the literal, false otherwise.
     */
    @Override
    public final boolean matches(String key, String value) {
        // identity check against the shared "*" literal
        if (("*" == key)) {
            return true;
        }
        // A null key returns false here rather than throwing.
        return literal.equals(key);
    }

    /**
     * Passes this pattern to the visitor's visitLiteral.
     *
     * @param visitor the visitor
     * @return always null
     */
    @Override
    public final Object accept(PatternVisitor visitor) {
        visitor.visitLiteral(this);
        // Returns null because visitLiteral gives back nothing.
        return null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        return Utils2.appendTwoStrings(sb, literal, ":*");
    }
}
