package app.consent.ui

/**
 * Something the user did on a consent screen; the view model maps it to a [ConsentParentAction].
 * Abstract rather than sealed because one case (DeviceUploadToggled) is Java.
 */
abstract class ConsentAction
