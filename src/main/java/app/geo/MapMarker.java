package app.geo;

/**
 * A marker placed on a map. The map views keep the selected one; no caller reads a member of it.
 */
public interface MapMarker {
}
