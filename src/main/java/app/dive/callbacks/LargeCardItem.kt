package app.dive.callbacks

import app.chips.DiffItemBase

/**
 * The dive log's card for a list that failed to load; it holds no data, so any two are equal
 * in content.
 */
class LargeCardItem : DiffItemBase()
