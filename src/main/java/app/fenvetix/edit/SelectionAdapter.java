package app.fenvetix.edit;

import app.chips.DiffItemBase;

/**
 * Adds nothing to DiffItemBase; its class alone distinguishes it.
 */
public final class SelectionAdapter extends DiffItemBase {
}
