package app.fenvetix.edit;

import app.chips.DiffItemBase;

/**
 * The first row of the dive-log video group; its class alone marks the row kind.
 */
public final class EditDiveSpacerItem extends DiffItemBase {
}
