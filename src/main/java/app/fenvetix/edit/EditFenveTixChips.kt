package app.fenvetix.edit

/**
 * The row of the edit-dive Chips group: EditFenveTixSections puts a FenveTixEditEmptyBase there,
 * and the chips view holder and tag filter read the same row as EditFenveTixChips.
 */
typealias EditFenveTixChips = FenveTixEditEmptyBase
