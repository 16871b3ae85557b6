/*
 * Holds a __typename and a list of clusters, both declared non-optional in FIELDS and both checked
 * in the constructor. Because neither can be null, equals and hashCode use them without null
 * tests. toString passes the clusters list to Utils2.appendListThenString to finish the cached
 * text.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;
import com.apollographql.apollo.api.ResponseField;
import annotations.CommonUtils;

import java.util.Collections;
import java.util.List;

public final class Heatmap {
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("clusters", "clusters", null, false, Collections.emptyList())};
    public final String typename;
    public final List clusters;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String cachedToString;

    public Heatmap(String typename, List clusters) {
        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        // Only null is refused here, so an empty list is accepted. Two heatmaps with the same
        // typename and empty cluster lists are equal.
        CommonUtils.checkNotNullParam(clusters, "clusters == null");
        this.clusters = clusters;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Heatmap) {
            Heatmap other = (Heatmap) o;
            String typename = other.typename;
            if (this.typename.equals(typename)) {
                List clusters = other.clusters;
                // List equality goes element by element in order. The same clusters in a different
                // order make two heatmaps unequal.
                return this.clusters.equals(clusters);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeComputed) {
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            // With no nullable field, the hash is the typename mix XORed with the list hash. Per
            // the List.hashCode contract, an empty list contributes 1.
            int clustersHash = this.clusters.hashCode();
            this.cachedHashCode = hash ^ clustersHash;
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder builder = new StringBuilder("Heatmap{__typename=");
            builder = builder.append(this.typename).append(", clusters=");
            this.cachedToString = Utils2.appendListThenString("}", this.clusters, builder);
        }

        return this.cachedToString;
    }

}
