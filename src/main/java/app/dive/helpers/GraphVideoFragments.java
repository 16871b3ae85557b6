/*
 * Holds the single GraphVideo fragment read for an AsVideo node and requires it to be non-null.
 * Equality, hashing and the string form all defer to that fragment, and the hash and string are
 * cached after the first call.
 */
package app.dive.helpers;

public final class GraphVideoFragments
{
    public final GraphVideo graphVideo;
    public transient volatile String cachedString;
    public transient volatile int cachedHash;
    public transient volatile boolean hashCalculated;

    public GraphVideoFragments(GraphVideo graphVideo)
    {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(graphVideo, "graphVideo == null");
        this.graphVideo = graphVideo;
    }

    public final boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (obj instanceof GraphVideoFragments) {
            GraphVideoFragments that = (GraphVideoFragments) obj;
            // Two wrappers are equal exactly when their GraphVideo values are equal. The class is
            // final, so no subclass can pass the instanceof check with different rules.
            return graphVideo.equals(that.graphVideo);
        }
        return false;
    }

    public final int hashCode()
    {
        if (!hashCalculated) {
            int hash = 1;
            hash *= 1000003;
            hash ^= graphVideo.hashCode();
            cachedHash = hash;
            hashCalculated = true;
        }
        return cachedHash;
    }

    public final String toString()
    {
        if (cachedString == null) {
            cachedString = "Fragments{"
                    + "graphVideo=" + graphVideo
                    + "}";
        }
        return cachedString;
    }
}
