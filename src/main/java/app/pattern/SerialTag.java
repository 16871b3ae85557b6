/*
 * An empty final Serializable class, used as the element type of a Declaration's parts.
 */
package app.pattern;

import java.io.Serializable;

public final class SerialTag implements Serializable {
}
