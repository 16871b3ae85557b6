package pridavex

import app.chips.DiffItemBase

/**
 * A row that stands in while its content loads; the dive detail list gives it the row placeholder
 * type. It has no state, so any two are the same item.
 */
class RowPlaceholderItem : DiffItemBase()
