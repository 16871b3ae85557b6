package annotations;

/**
 * Marks a member that tells the device's pairing mode.
 */
public @interface PairModeAnnotation {
}
