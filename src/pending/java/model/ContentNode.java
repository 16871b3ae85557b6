/*
 * A BaseNode that passes the listener to its superclass and returns from getPattern the Pattern2
 * given at construction.
 */
package model;

import app.dive.ActionListener;
import app.pattern.BaseNode;
import app.dive.Pattern2;

public final class ContentNode extends BaseNode {
    public final Pattern2 root;

    public ContentNode(Pattern2 root, ActionListener listener) {
        super(listener);
        this.root = root;
    }

    @Override
    public final Pattern2 getPattern() {
        return this.root;
    }
}
