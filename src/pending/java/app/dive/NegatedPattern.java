package app.dive;

/**
 * Pattern which matches as long as the wrapped Pattern does not match.
 *
 */

public final class NegatedPattern extends Pattern2 {
    /**
     * Public and final, so the wrapped pattern can be read but never replaced after construction.
     */
    public final Pattern2 negated;

    /**
     * Constructor for NegatedPattern.
     *
     * @param negated the negated <code>Pattern</code>.
     */
    public NegatedPattern(Pattern2 negated) {
        // No null check; a null here fails only once matches or toString runs.
        this.negated = negated;
    }

    /**
     * Returns true if the <code>negated</code> <code>Pattern</code> does not match the same arguments.
     *
     * @param key  the key
     * @param value   the value
     * @return the value true if the pattern <b>does not</b> match the target, false otherwise.
     */
    @Override
    public final boolean matches(String key, String value) {
        // Both arguments go through unchanged, so wrapping a NegatedPattern in another
        // NegatedPattern restores the original result.
        return !negated.matches(key, value);
    }

    /**
     * Accept visitor, and return result.
     *
     * @param visitor the visitor
     * @return the result of calling visitNegated on the visitor
     */
    @Override
    public final Object accept(PatternVisitor visitor) {
        // Unlike ExactPattern.accept, the visitor's result is returned to the caller.
        return visitor.visitNegated(this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // The tilde prefix marks negation, so NOT_ANY prints as "~" followed by ANY's text.
        sb.append('~');
        sb.append(negated.toString());
        return sb.toString();
    }
}
