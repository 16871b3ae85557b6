package app.dive.minidive;

/**
 * The common type of the dive detail sections that a load may ask for (see ChoiceOption). It
 * declares no members: the sections are told apart by identity.
 */
public interface ChoiceBase {
}
