/*
 * Declares an empty subclass of BaseComponent that adds no members.
 */
package pridavex;

import app.common.BaseComponent;

public final class GroupedComponent extends BaseComponent {}
