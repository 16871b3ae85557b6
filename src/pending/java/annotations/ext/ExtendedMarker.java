/*
 * Interface that adds no members beyond those it inherits from BaseMarker.
 */
package annotations.ext;

public interface ExtendedMarker extends BaseMarker {
}
