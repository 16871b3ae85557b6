package pridavex

import app.chips.DiffItemBase

/**
 * The placeholder row of a grouped list, shown (as its Placeholder view type) while there is no
 * data yet. All placeholders are the same item.
 */
class EmptyViewHolder : DiffItemBase()
