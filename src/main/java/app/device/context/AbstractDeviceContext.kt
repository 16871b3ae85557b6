package app.device.context

/**
 * The state that the device settings jobs share for one device: [first] is its DeviceRecord,
 * [second] the CoroutineScope the removal jobs run in, [third] the alert data that a finished
 * primary-device removal leaves, [fourth] the screen's view model.
 */
abstract class AbstractDeviceContext {
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null
}
