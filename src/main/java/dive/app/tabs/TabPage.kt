package dive.app.tabs

/** A page that a tab of the main screen shows. */
interface TabPage
