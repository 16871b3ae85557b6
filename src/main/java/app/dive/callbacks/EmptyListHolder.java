/*
 * A diffable list item with no state or behavior beyond its base class.
 */
package app.dive.callbacks;

import app.chips.DiffItemBase;

public final class EmptyListHolder extends DiffItemBase {}
