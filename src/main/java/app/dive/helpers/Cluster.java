/*
 * Holds one map cluster from a GraphQL response: a required typename, a required ClusterCenter and
 * an int weight. Equality and hashing go through ClusterCenter's own equals and hashCode, so two
 * clusters match only when their centers' typename and coordinate bits match too. toString and
 * hashCode are computed on first call and then cached.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;

import java.util.Collections;

public final class Cluster {
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("clusterCenter", "clusterCenter", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("weight", "weight", null, false, Collections.emptyList())};
    public final ClusterCenter clusterCenter;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    public transient volatile String toString;
    public final String typename;
    public final int weight;

    public Cluster(String str, ClusterCenter clusterCenter2, int i) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(str, "__typename == null");
        this.typename = str;
        // clusterCenter is null-checked like typename because equals and hashCode call its methods
        // without a null guard.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(clusterCenter2, "clusterCenter == null");
        this.clusterCenter = clusterCenter2;
        this.weight = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Cluster)) {
            return false;
        }
        Cluster cluster = (Cluster) obj;
        if (!this.typename.equals(cluster.typename) || !this.clusterCenter.equals(cluster.clusterCenter) || this.weight != cluster.weight) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // The weight is XORed in as-is, last. Example: typename hash h, center hash c and
            // weight 5 give (((h ^ 1000003) * 1000003 ^ c) * 1000003) ^ 5, with int overflow
            // wrapping.
            this.cachedHashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.clusterCenter.hashCode()) * 1000003) ^ this.weight;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        if (this.toString == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Cluster{__typename=");
            sb.append(this.typename);
            sb.append(", clusterCenter=");
            sb.append(this.clusterCenter);
            sb.append(", weight=");
            // Whatever Utils2.appendIntThenString returns is what gets cached and handed back by
            // every later call.
            this.toString = Utils2.appendIntThenString(sb, "}", this.weight);
        }
        return this.toString;
    }
}
