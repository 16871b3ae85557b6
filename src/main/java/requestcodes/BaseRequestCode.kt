package requestcodes

/**
 * The shared counter of activity request codes of the settings screens: each screen takes the
 * codes it needs from [nextCode] and advances it, so no two screens answer to the same code.
 */
object BaseRequestCode {
    @JvmStatic
    var nextCode: Int = 1
}
