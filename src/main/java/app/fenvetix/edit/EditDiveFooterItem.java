/*
 * Memberless DiffItemBase subtype; its class alone sets it apart from other items.
 */
package app.fenvetix.edit;

import app.chips.DiffItemBase;

public final class EditDiveFooterItem extends DiffItemBase {
}
