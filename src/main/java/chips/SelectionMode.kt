package chips

/** Whether a chip list lets one chip or several be selected. */
enum class SelectionMode { Single, Multiple }
