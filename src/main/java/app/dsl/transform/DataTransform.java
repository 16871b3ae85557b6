/*
 * Two-way string conversion for one settings section, with one method for each direction.
 */
package app.dsl.transform;

public interface DataTransform {

    String decode(String str);

    String encode(String str);
}
