/*
 * Maps a string key and an optional Long value to an object result.
 */
package app.background;

public interface BadgeLookup {
    Object lookup(String key, Long value);
}
