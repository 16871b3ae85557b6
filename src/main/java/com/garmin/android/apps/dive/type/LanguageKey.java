/*
 * Immutable GraphQL input holding a Language and a text String, written by a MultiRoleHandler.
 * equals and hashCode use both fields, and the hash is cached after its first computation.
 */
package com.garmin.android.apps.dive.type;

import app.handler.MultiRoleHandler;
import com.apollographql.apollo.api.InputType;

public final class LanguageKey implements InputType {
    public transient volatile int hashCache;

    public transient volatile boolean hashCached;

    /**
     * The field {@code language}.
     */
    public final Language language;

    /**
     * The field {@code text}.
     */
    public final String text;

    /**
     * Both arguments must be non-null, because equals and hashCode call methods on each.
     */
    public LanguageKey(Language language, String text) {
        this.language = language;
        this.text = text;
    }

    /**
     * Creates the adapter that writes the fields of this type.
     */
    @Override
    public final com.apollographql.apollo.api.internal.InputFieldMarshaller marshaller() {
        return new MultiRoleHandler(this, 12);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LanguageKey) {
            LanguageKey other = (LanguageKey) obj;
            // Text is compared by String content, so the match is case-sensitive.
            return (this.language.equals(other.language))
                    && (this.text.equals(other.text));
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (!hashCached) {
            int hashCache1 = 1;
            hashCache1 *= 1000003;
            hashCache1 ^= language.hashCode();
            hashCache1 *= 1000003;
            hashCache1 ^= text.hashCode();
            hashCache = hashCache1;
            // The flag is stored after the value, so a reader that sees true through the volatile
            // flag also sees the finished hash.
            hashCached = true;
        }
        return hashCache;
    }
}
