/*
 * Declares no members, so implementing it adds only a type tag.
 */
package app.marker;

public interface Marker2 {
}
