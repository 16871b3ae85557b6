package app.controlsmenu.ui

/** The adapter whose rows ControlsMenuTouchCallback drags; it reads them through ControlsMenuAdapter. */
interface ControlsMenuHelperAdapter
