package app.ui.actionbar

/**
 * What a reorderable settings list lets the user do with a row. SettingsFocusTask reads the
 * ordinal as the change's isDelete flag (ADD gives false, DELETE true, the others none), so the
 * order stays.
 */
enum class ActionType {
    ADD,
    DELETE,
    MOVE,
    NONE,
}
