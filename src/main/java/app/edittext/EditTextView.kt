package app.edittext

/** The device settings edit text row, under the name that its edit-start action uses. */
typealias EditTextView = app.settingsedit.EditTextView
