/*
 * Choice kind exposing one shared INSTANCE; all ChoiceOne objects compare equal.
 */
package paging;

public final class ChoiceOne extends Choice {
    public static final ChoiceOne INSTANCE = new ChoiceOne();
}
