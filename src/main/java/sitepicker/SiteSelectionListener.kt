package sitepicker

/** A screen that lets the user pick a dive site; [isPickerEnabled] says whether picking is offered. */
interface SiteSelectionListener {
    val isPickerEnabled: Boolean
}
