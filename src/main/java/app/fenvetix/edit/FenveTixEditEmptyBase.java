/*
 * Declares a final DiffItemBase subclass that has no members of its own.
 */
package app.fenvetix.edit;

import app.chips.DiffItemBase;

public final class FenveTixEditEmptyBase extends DiffItemBase {
}
