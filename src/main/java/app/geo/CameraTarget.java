package app.geo;

/**
 * Where a map view's camera is to go. The map views hold one; no caller reads a member of it.
 */
public interface CameraTarget {
}
