/*
 * Root data object of the SearchPoisV2 query, holding the optional searchPoisV2 result. It
 * supplies a CompositionLoader marshaller and treats a null result as a valid value in equality
 * and hashing. The hash and string are cached after the first call.
 */
package app.adapters;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.Operation.Data;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SearchPoisData implements Data {
    public static final ResponseField[] FIELDS;

    public final SearchPoisV2 searchPoisV2;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    public transient volatile String $toString;

    static {
        Map d = new LinkedHashMap(1);
        // The searchPoisV2 field takes its criteria argument from the operation variable named
        // criteria.
        d.put("criteria", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "criteria").build());
        Map c = Collections.unmodifiableMap(d);
        // The field is optional (fourth argument true), which is why the constructor accepts null.
        FIELDS = new ResponseField[]{
                com.apollographql.apollo.api.ResponseField.forObject("searchPoisV2", "searchPoisV2", c, true, Collections.emptyList())
        };
    }

    public SearchPoisData(SearchPoisV2 searchPoisV22) {
        this.searchPoisV2 = searchPoisV22;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
        return new CompositionLoader(this, 5);
    }

    @Override
    public boolean equals(Object obj) {
        // Starts as true so that two null results compare equal. A null here against a non-null
        // there gives false; otherwise SearchPoisV2.equals decides.
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SearchPoisData)) {
            return false;
        }
        SearchPoisV2 searchPoisV22 = this.searchPoisV2;
        SearchPoisV2 searchPoisV23 = ((SearchPoisData) obj).searchPoisV2;
        if (searchPoisV22 != null) {
            z = searchPoisV22.equals(searchPoisV23);
        } else if (searchPoisV23 != null) {
            z = false;
        }
        return z;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            SearchPoisV2 searchPoisV22 = this.searchPoisV2;
            // A null result hashes as 0 ^ 1000003, which is 1000003, the same value as any other
            // instance with a null result.
            this.$hashCode = (searchPoisV22 == null ? 0 : searchPoisV22.hashCode()) ^ 1000003;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            StringBuilder a = new StringBuilder("Data{searchPoisV2=");
            a.append(this.searchPoisV2);
            a.append("}");
            this.$toString = a.toString();
        }
        return this.$toString;
    }
}
