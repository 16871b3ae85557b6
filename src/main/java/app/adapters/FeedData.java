/*
 * Holds the data of a response whose root field is a required feed list, requested with from and
 * limit arguments taken from the operation variables. equals, hashCode and toString all go through
 * the list alone, and the last two keep their result after the first call.
 */
package app.adapters;

import annotations.CommonUtils;
import app.onboarding3.Utils2;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class FeedData implements Data {
    /**
     * Built in the static block: one list field named feed, not optional, whose from and limit
     * arguments each point at the operation variable of the same name.
     */
    public static final ResponseField[] fields;
    public final List<FeedEntry> feed;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    public FeedData(List<FeedEntry> feed) {
        // A null feed fails here, so equals and hashCode can call into it without a check.
        CommonUtils.checkNotNullParam(feed, "feed == null");
        this.feed = feed;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        // Each call wraps this object in a new DiveVideoAdapter for writing.
        return new DiveVideoAdapter(this, 7);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof FeedData) {
                FeedData that = (FeedData) obj;
                return this.feed.equals(that.feed);
            } else {
                return false;
            }
        }
    }

    /**
     * Worked out once and cached: an empty list hashes to 1, so the result is 1000003 ^ 1 =
     * 1000002. The list is stored as passed, so changes made to it after the first call are not
     * reflected.
     */
    public int hashCode() {
        if (!this.hashCodeComputed) {
            this.hashCodeCache = 1000003 ^ this.feed.hashCode();
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            StringBuilder sb = new StringBuilder("Data{feed=");
            this.stringCache = Utils2.appendListThenString("}", feed, sb);
        }

        return this.stringCache;
    }

    static {
        Map v = new LinkedHashMap<>(2);
        v.put("from", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "from").build());
        Map limitArgument = new LinkedHashMap<>(2);
        limitArgument.put("kind", "Variable");
        limitArgument.put("variableName", "limit");
        v.put("limit", Collections.unmodifiableMap(limitArgument));

        fields = new ResponseField[] {
            com.apollographql.apollo.api.ResponseField.forList("feed", "feed", Collections.unmodifiableMap(v), false, Collections.emptyList())
        };
    }
}
