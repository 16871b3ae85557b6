/*
 * Choice kind exposing one shared INSTANCE; all ChoiceThree objects compare equal.
 */
package paging;

public final class ChoiceThree extends Choice {
    public static final ChoiceThree INSTANCE = new ChoiceThree();
}
