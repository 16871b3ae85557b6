/*
 * An empty final class whose only trait is implementing Serializable.
 */
package app.pattern;

import java.io.Serializable;

public final class SerialPlaceholder implements Serializable {
}
