package settings.views

/**
 * Marks the screen that the selection rows report to: a click on a selection row applies the value
 * and, unless the data model persists on selection, pops that screen's back stack.
 */
interface SelectionListener
