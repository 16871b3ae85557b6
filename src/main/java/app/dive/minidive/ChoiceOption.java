/*
 * Three shared instances with no state, so they can only be told apart by reference.
 */
package app.dive.minidive;

public final class ChoiceOption implements ChoiceBase {
  public static final ChoiceOption FIRST = new ChoiceOption();
  public static final ChoiceOption SECOND = new ChoiceOption();
  public static final ChoiceOption THIRD = new ChoiceOption();
}
