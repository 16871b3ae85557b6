package app.click

import app.chips.DisplayChip

/**
 * Orders the profile's tag chips by their shown text.
 */
class ChipComparator : Comparator<DisplayChip> {
    override fun compare(first: DisplayChip, second: DisplayChip): Int = first.text.compareTo(second.text)
}
