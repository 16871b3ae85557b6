/*
 * Pairs a version number with an item list; the third constructor argument is not kept.
 */
package app.crypto;

import java.util.ArrayList;

public final class Batch {
    public final int version;
    public final ArrayList items;

    public Batch(int version, ArrayList batchItems, ArrayList batchMd5) {
        this.version = version;
        this.items = batchItems;
    }
}
