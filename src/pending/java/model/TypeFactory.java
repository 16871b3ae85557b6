/*
 * A NodeFactory whose fixed kind picks the node class that create builds from a string. 0 gives
 * ChipClickAction, 1 NamedItem, 2 MappedNode, 3 PlainNode, and any other value ForkNode.
 */
package model;

import app.dive.ChipClickAction;
import app.dive.NodeFactory;
import app.pattern.ForkNode;
import app.pattern.MappedNode;
import app.pattern.NamedItem;
import app.pattern.PlainNode;

public final class TypeFactory extends NodeFactory {
    /**
     * Set once at construction; ScopedElement passes 0.
     */
    public final int kind;

    public TypeFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final ChipClickAction create(String value) {
        switch (kind) {
            case 0:
                return new ChipClickAction(value);
            case 1:
                return new NamedItem(value);
            case 2:
                return new MappedNode(value);
            case 3:
                return new PlainNode(value);
            default:
                return new ForkNode(value);
        }
    }
}
