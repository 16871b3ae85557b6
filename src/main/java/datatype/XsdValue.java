/*
 * Marker interface that extends Serializable and declares no members.
 */
package datatype;

import java.io.Serializable;

public interface XsdValue extends Serializable {
}
