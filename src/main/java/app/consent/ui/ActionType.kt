package app.consent.ui

/** The actions that a consent screen offers as buttons; a click reports the action it stands for. */
enum class ActionType {
    MANAGE,
    ESSENTIAL_REJECT,
    ESSENTIAL_ACCEPT,
    THIRD_PARTIES_REJECT,
    ACCEPT_ALL,
    BACK,
    CONFIRM,
    CANCEL,
    AGREE,
    DO_NOT_AGREE,
    OPT_OUT,
    GO_TO_OPT_IN,
    GO_TO_OPT_OUT,
    CONFIRM_DELETE_DATA,
    CONFIRM_DELETE_DATA_CANCEL
}
