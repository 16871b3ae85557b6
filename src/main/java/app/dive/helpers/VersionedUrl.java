/*
 * Holds a url string with its key, version and expiration value as an immutable model, where only
 * __typename is required. toString, equals and hashCode run over the fields in FIELDS order, and
 * the text and hash are computed once and cached in transient volatile fields.
 */
package app.dive.helpers;

import app.onboarding3.Utils2;
import com.garmin.android.apps.dive.type.CustomType;
import com.apollographql.apollo.api.ResponseField;

import java.util.Collections;

public final class VersionedUrl {
    /**
     * urlExpiration is read through the INSTANT custom type, but its field is typed Object, so its
     * equality and hash are those of whatever object the caller supplied.
     */
    public static final ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("key", "key", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("url", "url", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("urlExpiration", "urlExpiration", null, true, CustomType.INSTANT, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("version", "version", null, true, Collections.emptyList())};
    public final String __typename;
    public final String key;
    public final String url;
    public final Object urlExpiration;
    public final String version;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;

    /**
     * Parameter order is key, url, version, urlExpiration, while FIELDS puts urlExpiration before
     * version. Since that last parameter is Object, a String meant for version still compiles in
     * its slot, and no null check catches the mix-up because both values are optional.
     */
    public VersionedUrl(String typename, String key, String url, String version, Object urlExpiration) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.__typename = typename;
        this.key = key;
        this.url = url;
        this.urlExpiration = urlExpiration;
        this.version = version;
    }

    @Override
    public String toString() {
        if (this.$toString == null) {
            // Only __typename through urlExpiration go into the builder here. The version value
            // and closing brace are handed with it to Utils2.appendTwoStrings, whose returned
            // string becomes the cached text.
            StringBuilder sb = new StringBuilder();
            sb.append("VersionedUrl{__typename=");
            sb.append(this.__typename);
            sb.append(", key=");
            sb.append(this.key);
            sb.append(", url=");
            sb.append(this.url);
            sb.append(", urlExpiration=");
            sb.append(this.urlExpiration);
            sb.append(", version=");
            this.$toString = Utils2.appendTwoStrings(sb, this.version, "}");
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object obj) {
        String key;
        String url;
        Object urlExpiration;
        String version;
        if (obj != this) {
            if (!(obj instanceof VersionedUrl)) {
                return false;
            }
            VersionedUrl versionedUrl = (VersionedUrl) obj;
            // Compares in FIELDS order and stops at the first mismatch. An optional field matches
            // when both sides are null or when this side's equals accepts the other.
            if (!this.__typename.equals(versionedUrl.__typename) || ((key = this.key) != null ? !key.equals(versionedUrl.key) : versionedUrl.key != null) || ((url = this.url) != null ? !url.equals(versionedUrl.url) : versionedUrl.url != null) || ((urlExpiration = this.urlExpiration) != null ? !urlExpiration.equals(versionedUrl.urlExpiration) : versionedUrl.urlExpiration != null) || ((version = this.version) != null ? !version.equals(versionedUrl.version) : versionedUrl.version != null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            int hash = (this.__typename.hashCode() ^ 1000003) * 1000003;
            String key = this.key;
            int hash1 = (hash ^ (key == null ? 0 : key.hashCode())) * 1000003;
            String url = this.url;
            int hash2 = (hash1 ^ (url == null ? 0 : url.hashCode())) * 1000003;
            Object urlExpiration = this.urlExpiration;
            int hash3 = (hash2 ^ (urlExpiration == null ? 0 : urlExpiration.hashCode())) * 1000003;
            String version = this.version;
            // version comes last and is XORed with no trailing multiply, so a null version leaves
            // hash3 as the result.
            this.$hashCode = hash3 ^ (version != null ? version.hashCode() : 0);
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }
}
