package accessibility

/**
 * The accessibility settings reported to analytics. An event whose name is a setting's [key]
 * makes the reporter read that setting's current state; the On and Off entries report the same
 * state.
 */
enum class AccessibilitySetting {
    LargeTextOn,
    LargeTextOff,
    ScreenReaderOn,
    ScreenReaderOff,
    HighContrastOn,
    HighContrastOff,
    BoldTextOn,
    BoldTextOff,
    ReduceMotionOn,
    ReduceMotionOff;

    val key: String get() = name
}
