/*
 * Holds the root data of the FeedById query: one nullable myActivityFeedItemById object read with
 * the id variable. equals and hashCode treat a null item as a value of its own, and hashCode and
 * toString are cached after first use; marshaller hands the object to a new DiveVideoAdapter for
 * writing.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

public final class MyActivityFeedItemByIdData implements Data {
    public static final ResponseField[] fields;
    public final MyActivityFeedItemById myActivityFeedItemById;
    public transient volatile String stringCache;
    public transient volatile int hashCodeCache;
    public transient volatile boolean hashCodeComputed;

    static {
        // The argument map ties the field's id argument to the operation variable named id; the
        // field is marked optional, matching the nullable constructor argument.
        Map arguments = new LinkedHashMap<>(1);
        arguments.put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build());
        fields = new ResponseField[] {
            com.apollographql.apollo.api.ResponseField.forObject("myActivityFeedItemById", "myActivityFeedItemById", Collections.unmodifiableMap(arguments), true, Collections.emptyList())
        };
    }

    public MyActivityFeedItemByIdData(MyActivityFeedItemById myActivityFeedItemById) {
        // No null check: an item missing from the response is stored as null.
        this.myActivityFeedItemById = myActivityFeedItemById;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new DiveVideoAdapter(this, 5);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            boolean same;
            if (obj instanceof MyActivityFeedItemByIdData) {
                MyActivityFeedItemByIdData that = (MyActivityFeedItemByIdData) obj;

                // Null equals only null here, so two empty results compare equal.
                same = this.myActivityFeedItemById == null
                    ? that.myActivityFeedItemById == null
                    : this.myActivityFeedItemById.equals(that.myActivityFeedItemById);
            } else {
                same = false;
            }

            return same;
        }
    }

    public int hashCode() {
        if (!this.hashCodeComputed) {
            MyActivityFeedItemById item = this.myActivityFeedItemById;
            int result = 1000003;
            // With no item the hash is 1000003 ^ 0 = 1000003.
            result ^= item == null ? 0 : item.hashCode();
            this.hashCodeCache = result;
            this.hashCodeComputed = true;
        }

        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        if (this.stringCache == null) {
            // A null item prints as myActivityFeedItemById=null.
            this.stringCache = "Data{myActivityFeedItemById=" + this.myActivityFeedItemById + "}";
        }

        return this.stringCache;
    }
}
