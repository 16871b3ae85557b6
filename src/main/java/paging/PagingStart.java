/*
 * Marker subclass of DiffItemBase that adds no fields or methods.
 */
package paging;

import app.chips.DiffItemBase;

public final class PagingStart extends DiffItemBase {
}
