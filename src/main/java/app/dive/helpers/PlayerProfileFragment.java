/*
 * Holds a player profile response: a required __typename, a required hasDiveReadiness flag and
 * twelve optional values. These range from counts and image strings to nested stats, media and
 * visibility objects. The fields are declared in a different order than FIELDS, but the
 * constructor, equals, hashCode and toString all follow the FIELDS order. equals stops at the
 * first differing field, hashCode and toString are computed once and cached, and marshaller
 * supplies the writer that serializes the fragment back.
 */
package app.dive.helpers;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.GraphqlFragment;
import annotations.CommonUtils;
import com.garmin.android.apps.dive.type.CustomType;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;

import java.util.Collections;
import java.util.List;

public final class PlayerProfileFragment implements GraphqlFragment {
    /**
     * Two entries are non-optional, __typename and hasDiveReadiness, and the primitive boolean
     * field reflects the latter. playerProfileId is read through forCustomType with
     * CustomType.LONG and held as a boxed Long.
     */
    public static final ResponseField[] FIELDS = {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forInt("activityCount", "activityCount", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("apneaStats", "apneaStats", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("medias", "medias", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forCustomType("playerProfileId", "playerProfileId", null, true, CustomType.LONG, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("profileImgSmall", "profileImgSmall", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("profileImgMedium", "profileImgMedium", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("profileImgLarge", "profileImgLarge", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("profileName", "profileName", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forBoolean("hasDiveReadiness", "hasDiveReadiness", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("stats", "stats", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("favoriteLocation", "favoriteLocation", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forList("tags", "tags", null, true, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forObject("profileVisibility", "profileVisibility", null, true, Collections.emptyList())};
    public final ApneaStats apneaStats;
    public final MediaPage medias;
    public final Stats2 stats;
    public final ProfileVisibility profileVisibility;
    /**
     * Boxed Long so that an absent id stays null. Long.equals compares by value, so equal ids held
     * in different Long objects still match.
     */
    public final Long playerProfileId;
    public final String profileImgLarge;
    public final String profileImgMedium;
    public final String profileImgSmall;
    public final String profileName;
    public final String favoriteLocation;
    public final String typename;
    /**
     * Optional raw list of tags, compared with List.equals, so both the elements and their order
     * count.
     */
    public final List tags;
    /**
     * Boxed Integer because activityCount is optional; equals treats null and 0 as different
     * values.
     */
    public final Integer activityCount;
    /**
     * Primitive, so it can never be null and is compared with == in equals.
     */
    public final boolean hasDiveReadiness;
    /**
     * Holds the hash once computed. Transient keeps it out of serialized form, and volatile makes
     * the write visible to other threads.
     */
    public transient volatile int cachedHashCode;
    /**
     * Set only after cachedHashCode is written, so a reader that sees true also sees the finished
     * hash.
     */
    public transient volatile boolean hashCodeCalculated;
    /**
     * Null until the first toString call. Since all data fields are final, the text never needs
     * rebuilding.
     */
    public transient volatile String cachedToString;

    /**
     * Parameters arrive in FIELDS order, and only typename is checked. hasDiveReadiness, being
     * primitive, always has a value.
     */
    public PlayerProfileFragment(String typename, Integer activityCount, ApneaStats apneaStats, MediaPage medias, Long playerProfileId, String profileImgSmall, String profileImgMedium, String profileImgLarge, String profileName, boolean hasDiveReadiness, Stats2 stats, String favoriteLocation, List tags, ProfileVisibility profileVisibility) {

        CommonUtils.checkNotNullParam(typename, "__typename == null");
        this.typename = typename;
        this.activityCount = activityCount;
        this.apneaStats = apneaStats;
        this.medias = medias;
        this.playerProfileId = playerProfileId;
        this.profileImgSmall = profileImgSmall;
        this.profileImgMedium = profileImgMedium;
        this.profileImgLarge = profileImgLarge;
        this.profileName = profileName;
        this.hasDiveReadiness = hasDiveReadiness;
        this.stats = stats;
        this.favoriteLocation = favoriteLocation;
        this.tags = tags;
        this.profileVisibility = profileVisibility;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof PlayerProfileFragment) {
            PlayerProfileFragment other = (PlayerProfileFragment) o;
            String typename = other.typename;
            // Each nested check compares one field in FIELDS order and falls through to the shared
            // return false on the first mismatch. A nullable field matches only when both values
            // are null or equal.
            if (this.typename.equals(typename)) {
                Integer activityCount = other.activityCount;
                if (this.activityCount == null ? activityCount == null : this.activityCount.equals(activityCount)) {
                    ApneaStats apneaStats = other.apneaStats;
                    if (this.apneaStats == null ? apneaStats == null : this.apneaStats.equals(apneaStats)) {
                        MediaPage medias = other.medias;
                        if (this.medias == null ? medias == null : this.medias.equals(medias)) {
                            Long playerProfileId = other.playerProfileId;
                            if (this.playerProfileId == null ? playerProfileId == null : this.playerProfileId.equals(playerProfileId)) {
                                String profileImgSmall = other.profileImgSmall;
                                if (this.profileImgSmall == null ? profileImgSmall == null : this.profileImgSmall.equals(profileImgSmall)) {
                                    String profileImgMedium = other.profileImgMedium;
                                    if (this.profileImgMedium == null ? profileImgMedium == null : this.profileImgMedium.equals(profileImgMedium)) {
                                        String profileImgLarge = other.profileImgLarge;
                                        if (this.profileImgLarge == null ? profileImgLarge == null : this.profileImgLarge.equals(profileImgLarge)) {
                                            String profileName = other.profileName;
                                            if (this.profileName == null ? profileName == null : this.profileName.equals(profileName)) {
                                                // The boolean is compared directly with ==, so no
                                                // null handling is needed.
                                                if (this.hasDiveReadiness == other.hasDiveReadiness) {
                                                    Stats2 stats = other.stats;
                                                    if (this.stats == null ? stats == null : this.stats.equals(stats)) {
                                                        String favoriteLocation = other.favoriteLocation;
                                                        if (this.favoriteLocation == null ? favoriteLocation == null : this.favoriteLocation.equals(favoriteLocation)) {
                                                            List tags = other.tags;
                                                            if (this.tags == null ? tags == null : this.tags.equals(tags)) {
                                                                ProfileVisibility profileVisibility = other.profileVisibility;
                                                                // Reached only when the first thirteen fields all
                                                                // match; profileVisibility alone then decides the
                                                                // result.
                                                                return this.profileVisibility == null ? profileVisibility == null : this.profileVisibility.equals(profileVisibility);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Also reached for an instance of this class when any field before profileVisibility
            // differs.
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Two threads racing here compute the same value from the final fields, so the only cost
        // is the repeated work.
        if (!this.hashCodeCalculated) {
            // Uses the same running scheme as the other models: start with (typename hash ^
            // 1000003) * 1000003, then apply hash = (hash ^ fieldHash) * 1000003 for each field.
            // Null counts as 0, and int overflow wraps silently.
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            int activityCountHash = this.activityCount == null ? 0 : this.activityCount.hashCode();
            hash = (hash ^ activityCountHash) * 1000003;
            ApneaStats apneaStats = this.apneaStats;
            int apneaStatsHash;
            if (apneaStats == null) {
                apneaStatsHash = 0;
            } else {
                apneaStatsHash = apneaStats.hashCode();
            }

            hash = (hash ^ apneaStatsHash) * 1000003;
            MediaPage medias = this.medias;
            int mediasHash;
            if (medias == null) {
                mediasHash = 0;
            } else {
                mediasHash = medias.hashCode();
            }

            hash = (hash ^ mediasHash) * 1000003;
            Long playerProfileId = this.playerProfileId;
            int playerProfileIdHash;
            if (playerProfileId == null) {
                playerProfileIdHash = 0;
            } else {
                playerProfileIdHash = playerProfileId.hashCode();
            }

            hash = (hash ^ playerProfileIdHash) * 1000003;
            // One local, text, is reused for the four string fields in turn. Each block loads its
            // own field into it before the null test.
            String text = this.profileImgSmall;
            int profileImgSmallHash;
            if (text == null) {
                profileImgSmallHash = 0;
            } else {
                profileImgSmallHash = text.hashCode();
            }

            hash = (hash ^ profileImgSmallHash) * 1000003;
            text = this.profileImgMedium;
            int profileImgMediumHash;
            if (text == null) {
                profileImgMediumHash = 0;
            } else {
                profileImgMediumHash = text.hashCode();
            }

            hash = (hash ^ profileImgMediumHash) * 1000003;
            text = this.profileImgLarge;
            int profileImgLargeHash;
            if (text == null) {
                profileImgLargeHash = 0;
            } else {
                profileImgLargeHash = text.hashCode();
            }

            hash = (hash ^ profileImgLargeHash) * 1000003;
            text = this.profileName;
            int profileNameHash;
            if (text == null) {
                profileNameHash = 0;
            } else {
                profileNameHash = text.hashCode();
            }

            hash = (hash ^ profileNameHash) * 1000003;
            // Autoboxing lets Boolean.hashCode be used, which gives 1231 for true and 1237 for
            // false, so both values change the hash.
            Boolean hasDiveReadiness = this.hasDiveReadiness;
            // Worked step: with running hash h and hasDiveReadiness true, the next value is (h ^
            // 1231) * 1000003, wrapped to int.
            hash = (hash ^ hasDiveReadiness.hashCode()) * 1000003;
            Stats2 stats = this.stats;
            int statsHash;
            if (stats == null) {
                statsHash = 0;
            } else {
                statsHash = stats.hashCode();
            }

            hash = (hash ^ statsHash) * 1000003;
            String favoriteLocation = this.favoriteLocation;
            int favoriteLocationHash;
            if (favoriteLocation == null) {
                favoriteLocationHash = 0;
            } else {
                favoriteLocationHash = favoriteLocation.hashCode();
            }

            hash = (hash ^ favoriteLocationHash) * 1000003;
            List tags = this.tags;
            int tagsHash;
            if (tags == null) {
                tagsHash = 0;
            } else {
                tagsHash = tags.hashCode();
            }

            hash = (hash ^ tagsHash) * 1000003;
            ProfileVisibility profileVisibility = this.profileVisibility;
            int profileVisibilityHash;
            if (profileVisibility == null) {
                profileVisibilityHash = 0;
            } else {
                profileVisibilityHash = profileVisibility.hashCode();
            }

            // profileVisibility is XORed in without a trailing multiply, which ends the chain.
            this.cachedHashCode = hash ^ profileVisibilityHash;
            this.hashCodeCalculated = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            // Nullable fields print as "null", and hasDiveReadiness prints as true or false.
            // Nested objects and the tags list print through their own toString.
            this.cachedToString = "PlayerProfileFragment{__typename=" + this.typename + ", activityCount=" + this.activityCount + ", apneaStats=" + this.apneaStats + ", medias=" + this.medias + ", playerProfileId=" + this.playerProfileId + ", profileImgSmall=" + this.profileImgSmall + ", profileImgMedium=" + this.profileImgMedium + ", profileImgLarge=" + this.profileImgLarge + ", profileName=" + this.profileName + ", hasDiveReadiness=" + this.hasDiveReadiness + ", stats=" + this.stats + ", favoriteLocation=" + this.favoriteLocation + ", tags=" + this.tags + ", profileVisibility=" + this.profileVisibility + "}";
        }

        return this.cachedToString;
    }

    @Override
    public final ResponseFieldMarshaller marshaller() {
        // A new GasListRowRecompose around this instance, with the argument 5, is returned on
        // every call.
        return new GasListRowRecompose(this, 5);
    }

}
