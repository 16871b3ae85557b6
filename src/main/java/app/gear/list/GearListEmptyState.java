/*
 * Marker list item with no fields of its own, built on DiffItemBase.
 */
package app.gear.list;

import app.chips.DiffItemBase;

public final class GearListEmptyState extends DiffItemBase {
}
