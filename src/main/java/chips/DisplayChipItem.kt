package chips

/** One chip of a [DisplayChipSelectionAdapter]: its text size in sp, its text and whether it is disabled. */
data class DisplayChipItem(
    val textSizeSp: Int,
    val displayString: String,
    val isDisabled: Boolean
)
