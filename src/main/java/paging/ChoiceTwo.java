/*
 * Choice kind with no shared instance; any two ChoiceTwo objects still compare equal.
 */
package paging;

public final class ChoiceTwo extends Choice {
}
