/*
 * A named tree node with an attribute map and a child list that stays null until something outside
 * the constructor sets it.
 */
package app.devices3;

import java.util.ArrayList;
import java.util.HashMap;

public final class TreeNode {

    public final String name;
    public final HashMap attributes;
    public ArrayList children;

    public TreeNode(String name) {
        this.name = name;
        this.attributes = new HashMap();
        this.children = null;
    }

    // flatten the tree into a list, children before their parent
    public final ArrayList flatten() {

        // Post-order walk: a root with children A (which has child A1) and B yields [A1, A, B,
        // root].
        ArrayList treenodelist = new ArrayList();

        if (children != null) {

            for (int i = 0; i < children.size(); i++) {
                treenodelist.addAll(((TreeNode) children.get(i)).flatten());
            }
        }

        treenodelist.add(this);

        return (treenodelist);
    }
}
