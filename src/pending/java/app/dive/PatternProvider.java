package app.dive;

/**
 * Represents an object that provides a Pattern.
 */
public interface PatternProvider {
    /**
     * Returns the Pattern2 that callers match keys and values against.
     */
    public Pattern2 getPattern();
}
