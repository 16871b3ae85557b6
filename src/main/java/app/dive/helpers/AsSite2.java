/*
 * Models a GraphQL object with a required __typename, an optional uuid and an optional ReviewPage
 * of reviews. The static block builds FIELDS once at class load. Its reviews entry carries four
 * arguments, each a map naming an operation variable, which is the form Apollo uses for variable
 * references. equals and hashCode cover all three fields, with null-safe comparison for the two
 * optional ones, and both the hash and the text form are cached lazily. marshaller passes the
 * instance to a CallbackHandler.
 */
package app.dive.helpers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;

public final class AsSite2 implements Fragment2 {

    /**
     * Assigned only in the static block, in the order __typename, uuid, reviews. The fourth
     * argument to each factory is the optional flag, so only __typename is required.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS;

    public final String typename;

    public final String uuid;

    public final ReviewPage reviews;

    public transient volatile String cachedToString;

    public transient volatile int cachedHashCode;

    public transient volatile boolean hashCodeCalculated;

    static {
        com.apollographql.apollo.api.ResponseField[] fields = new com.apollographql.apollo.api.ResponseField[3];
        fields[0] = com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList());
        fields[1] = com.apollographql.apollo.api.ResponseField.forString("uuid", "uuid", null, true, Collections.emptyList());
        // Arguments of the reviews field, each bound to a query variable
        Map arguments = new LinkedHashMap<>(4);
        // LinkedHashMap keeps the arguments in insertion order: requestedPage, resultsPerPage,
        // reverse, sortMethod. This first value is built with UnmodifiableMapBuilder and the other
        // three with a LinkedHashMap wrapped by Collections.unmodifiableMap. Either way, each
        // value is a read-only map of kind and variableName.
        arguments.put("requestedPage", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "requestedPage").build());
        Map resultsPerPage = new LinkedHashMap<>(2);
        resultsPerPage.put("kind", "Variable");
        resultsPerPage.put("variableName", "resultsPerPage");
        arguments.put("resultsPerPage", Collections.unmodifiableMap(resultsPerPage));
        Map reverse = new LinkedHashMap<>(2);
        reverse.put("kind", "Variable");
        reverse.put("variableName", "reverse");
        arguments.put("reverse", Collections.unmodifiableMap(reverse));
        Map sortMethod = new LinkedHashMap<>(2);
        sortMethod.put("kind", "Variable");
        sortMethod.put("variableName", "sortMethod");
        arguments.put("sortMethod", Collections.unmodifiableMap(sortMethod));
        // The argument map is wrapped read-only before it is handed to the field, so the shared
        // static FIELDS entry cannot be modified through it.
        fields[2] = com.apollographql.apollo.api.ResponseField.forObject("reviews", "reviews", Collections.unmodifiableMap(arguments), true, Collections.emptyList());
        FIELDS = fields;
    }

    /**
     * Only typename is null-checked; uuid and reviews may be null, matching their optional entries
     * in FIELDS.
     */
    public AsSite2(String typename, String uuid, ReviewPage reviews) {
        super();
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.uuid = uuid;
        this.reviews = reviews;
    }

    @Override
    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        CallbackHandler simpleCallbackHandler = new CallbackHandler(this, 21);
        return simpleCallbackHandler;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equal = true;
        if (object == this) {
            return equal;
        }
        if (!(object instanceof AsSite2)) {
            return false;
        }
        AsSite2 other = (AsSite2) object;
        if (!this.typename.equals(other.typename)
                || !(this.uuid == null ? other.uuid == null : this.uuid.equals(other.uuid))
                || !(this.reviews == null ? other.reviews == null : this.reviews.equals(other.reviews))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        if (!this.hashCodeCalculated) {
            // Each field is folded in by XOR and then multiplied by 1000003, with int overflow
            // wrapping silently. A null uuid contributes 0, exactly like an empty-string uuid
            // (whose hash is 0), so those two hash alike while equals still tells them apart.
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            String uuid = this.uuid;
            hash = (hash ^ (uuid == null ? 0 : uuid.hashCode())) * 1000003;
            ReviewPage reviews = this.reviews;
            this.cachedHashCode = hash ^ (reviews != null ? reviews.hashCode() : 0);
            this.hashCodeCalculated = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("AsSite{__typename=");
            stringBuilder.append(this.typename);
            stringBuilder.append(", uuid=");
            stringBuilder.append(this.uuid);
            stringBuilder.append(", reviews=");
            stringBuilder.append(this.reviews);
            stringBuilder.append("}");
            this.cachedToString = stringBuilder.toString();
        }
        return this.cachedToString;
    }
}
