package handlers

/**
 * The second argument of EditDiveListener.showPicker, which hands a list of items to a picker.
 * No caller passes one and no implementer reads it, so it carries no members.
 */
interface DeviceBackUpClickHandler
