/*
 * An empty abstract base that marks its subclasses as ModelElement implementations.
 */
package app.reflect.meta;

import structure.ModelElement;

public abstract class AbstractElement implements ModelElement {
}
