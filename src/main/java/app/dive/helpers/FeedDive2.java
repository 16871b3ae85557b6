/*
 * Holds one dive entry as an immutable GraphQL fragment model read from an Apollo response. The
 * static FIELDS table lists the 29 response fields in the order that the constructor, toString,
 * equals and hashCode all follow, marks which of them may be null, and binds the location and
 * heatmap arguments to query variables. The constructor rejects null for __typename, diveType, id,
 * playerId and startTime, which are the five fields FIELDS marks as required, and stores every
 * other value as given. toString and hashCode are computed once and cached in transient volatile
 * fields, while equals compares every field with null-aware checks.
 */
package app.dive.helpers;

import app.devicesync.DeviceSyncHandler;
import com.garmin.android.apps.dive.type.CustomType;
import com.garmin.android.apps.dive.type.DiveType;
import com.garmin.android.apps.dive.type.FreeDiveType;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.GraphqlFragment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public final class FeedDive2 implements GraphqlFragment {
    /**
     * Response shape shared by all instances. Its order differs from the field declarations below,
     * so it must stay aligned with the constructor's parameter order when a field is added or
     * moved.
     */
    public static final ResponseField[] FIELDS;
    /**
     * Required GraphQL type name. The constructor throws if it is null, so equals and hashCode
     * call its methods without a null check.
     */
    public final String __typename;
    public final ActivityPreferences activityPreferences;
    public final ApneaSummary2 apneaSummary;
    public final BottomGas bottomGas;
    public final Double bottomTime;
    public final Long connectActivityId;
    public final ConnectPrivacy2 connectPrivacy;
    public final Boolean decoEnabled;
    /**
     * Raw List, as are media and miniDives. Their accessors hand the list out under a typed
     * signature with no element check, so the element types depend on whoever built the instance.
     */
    public final List diveTags;
    public final DiveType diveType;
    public final FreeDiveType freeDiveType;
    public final Heatmap heatmap;
    public final Long id;
    public final Boolean hasTSBData;
    public final Double maxDepth;
    public final List media;
    public final List miniDives;
    public final String name;
    public final String notes;
    public final Long number;
    public final Long numberOfDives;
    public final String privateNotes;
    public final Long playerId;
    /**
     * Required start time as a Joda DateTime. FIELDS reads it through the DATETIME custom type,
     * and the constructor rejects null.
     */
    public final DateTime startTime;
    public final String timezone;
    public final Double totalTime;
    /**
     * Cached toString text, where null means it has not been built yet. Being transient keeps the
     * cache out of default Java serialization.
     */
    public transient volatile String $toString;
    /**
     * Cached hash, meaningful only once $hashCodeMemoized is true. The separate flag tells an
     * uncomputed default of 0 apart from a computed hash that happens to be 0.
     */
    public transient volatile int $hashCode;
    /**
     * Set only after $hashCode is written. Because both fields are volatile, a thread that reads
     * true here also sees the finished hash.
     */
    public transient volatile boolean $hashCodeMemoized;
    /**
     * Declared after the cache fields, but placed between freeDiveType and heatmap in FIELDS and
     * in the constructor.
     */
    public final Location3 location;
    public final PlayerProfile playerProfile;
    public final SimplifiedPolyline simplifiedPolyline;

    static {
        // Field arguments bound to query variables
        Map<String, Object> locationArguments = new LinkedHashMap<>(1);
        // Apollo's form for an argument that takes its value from an operation variable is kind
        // Variable plus the variable name. Here location's allowNullEntryLoc argument is bound to
        // a variable of the same name, which is resolved when the query runs, and the map is
        // wrapped read-only when it is passed to FIELDS.
        locationArguments.put("allowNullEntryLoc", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "allowNullEntryLoc").build());
        Map<String, Object> heatmapArguments = new LinkedHashMap<>(1);
        // Same binding for heatmap's maxClusterSize argument.
        heatmapArguments.put("maxClusterSize", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "maxClusterSize").build());
        // The boolean after the arguments marks a field as optional. The five entries that pass
        // false are __typename, diveType, id, playerId and startTime, matching the constructor's
        // null checks. connectActivityId, id, number, numberOfDives and playerId use the LONG
        // custom type and startTime uses DATETIME, matching their Long and DateTime field types.
        FIELDS = new ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("activityPreferences", "activityPreferences", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("bottomGas", "bottomGas", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("bottomTime", "bottomTime", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("connectActivityId", "connectActivityId", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("connectPrivacy", "connectPrivacy", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("decoEnabled", "decoEnabled", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("diveTags", "diveTags", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("diveType", "diveType", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("freeDiveType", "freeDiveType", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("location", "location", Collections.unmodifiableMap(locationArguments), true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("heatmap", "heatmap", Collections.unmodifiableMap(heatmapArguments), true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("apneaSummary", "apneaSummary", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("maxDepth", "maxDepth", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("media", "media", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("miniDives", "miniDives", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("name", "name", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("notes", "notes", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("privateNotes", "privateNotes", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("simplifiedPolyline", "simplifiedPolyline", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("number", "number", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("numberOfDives", "numberOfDives", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("playerId", "playerId", null, false, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("startTime", "startTime", null, false, CustomType.DATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("timezone", "timezone", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forDouble("totalTime", "totalTime", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("hasTSBData", "hasTSBData", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("playerProfile", "playerProfile", null, true, Collections.emptyList())};
    }

    /**
     * Parameters follow FIELDS order rather than declaration order, and the polyline parameter
     * fills simplifiedPolyline. A null required value fails its checkNotNull with the given
     * message. Optional values, including null or empty lists, are stored as the same references
     * passed in.
     */
    public FeedDive2(String typename, ActivityPreferences activityPreferences, BottomGas bottomGas, Double bottomTime, Long connectActivityId, ConnectPrivacy2 connectPrivacy, Boolean decoEnabled, List diveTags, DiveType diveType, FreeDiveType freeDiveType, Location3 location, Heatmap heatmap, Long id, ApneaSummary2 apneaSummary, Double maxDepth, List media, List miniDives, String name, String notes, String privateNotes, SimplifiedPolyline polyline, Long number, Long numberOfDives, Long playerId, DateTime startTime, String timezone, Double totalTime, Boolean hasTSBData, PlayerProfile playerProfile) {
        // Each required value is checked just before it is stored, so a failing check stops
        // construction at that field.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.__typename = typename;
        this.activityPreferences = activityPreferences;
        this.bottomGas = bottomGas;
        this.bottomTime = bottomTime;
        this.connectActivityId = connectActivityId;
        this.connectPrivacy = connectPrivacy;
        this.decoEnabled = decoEnabled;
        this.diveTags = diveTags;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(diveType, "diveType == null");
        this.diveType = diveType;
        this.freeDiveType = freeDiveType;
        this.location = location;
        this.heatmap = heatmap;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
        this.id = id;
        this.apneaSummary = apneaSummary;
        this.maxDepth = maxDepth;
        this.media = media;
        this.miniDives = miniDives;
        this.name = name;
        this.notes = notes;
        this.privateNotes = privateNotes;
        this.simplifiedPolyline = polyline;
        this.number = number;
        this.numberOfDives = numberOfDives;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(playerId, "playerId == null");
        this.playerId = playerId;
        com.apollographql.apollo.api.internal.Utils.checkNotNull(startTime, "startTime == null");
        this.startTime = startTime;
        this.timezone = timezone;
        this.totalTime = totalTime;
        this.hasTSBData = hasTSBData;
        this.playerProfile = playerProfile;
    }

    @Override
    public com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        // Writing this fragment back is delegated to a new DeviceSyncHandler, built from this
        // instance and 17 on every call.
        return new DeviceSyncHandler(this, 17);
    }

    @Override
    public String toString() {
        // The first call builds the text from all 29 fields in FIELDS order, starting with
        // "FeedDive{". Later calls return the stored string, so changes made afterwards inside
        // referenced lists or objects don't appear in it.
        if (this.$toString == null) {
            this.$toString = "FeedDive{__typename=" + this.__typename + ", activityPreferences=" + this.activityPreferences + ", bottomGas=" + this.bottomGas + ", bottomTime=" + this.bottomTime + ", connectActivityId=" + this.connectActivityId + ", connectPrivacy=" + this.connectPrivacy + ", decoEnabled=" + this.decoEnabled + ", diveTags=" + this.diveTags + ", diveType=" + this.diveType + ", freeDiveType=" + this.freeDiveType + ", location=" + this.location + ", heatmap=" + this.heatmap + ", id=" + this.id + ", apneaSummary=" + this.apneaSummary + ", maxDepth=" + this.maxDepth + ", media=" + this.media + ", miniDives=" + this.miniDives + ", name=" + this.name + ", notes=" + this.notes + ", privateNotes=" + this.privateNotes + ", simplifiedPolyline=" + this.simplifiedPolyline + ", number=" + this.number + ", numberOfDives=" + this.numberOfDives + ", playerId=" + this.playerId + ", startTime=" + this.startTime + ", timezone=" + this.timezone + ", totalTime=" + this.totalTime + ", hasTSBData=" + this.hasTSBData + ", playerProfile=" + this.playerProfile + "}";
        }
        return this.$toString;
    }

    @Override
    public boolean equals(Object obj) {
        // These locals only hold each optional field while its comparison in the long condition
        // below runs.
        ActivityPreferences activityPreferences;
        BottomGas bottomGas;
        Double bottomTime;
        Long connectActivityId;
        ConnectPrivacy2 connectPrivacy;
        Boolean decoEnabled;
        List diveTags;
        FreeDiveType freeDiveType;
        Location3 location;
        Heatmap heatmap;
        ApneaSummary2 apneaSummary;
        Double maxDepth;
        List media;
        List miniDives;
        String name;
        String notes;
        String privateNotes;
        SimplifiedPolyline simplifiedPolyline;
        Long number;
        Long numberOfDives;
        String timezone;
        Double totalTime;
        Boolean hasTSBData;
        PlayerProfile playerProfile;
        // The same reference is equal at once. A null argument or any other type fails instanceof
        // and returns false.
        if (obj != this) {
            if (!(obj instanceof FeedDive2)) {
                return false;
            }
            FeedDive2 feedDive2 = (FeedDive2) obj;
            // Checks run in FIELDS order and stop at the first mismatch. Required fields are
            // compared directly because the constructor guarantees they are non-null. An optional
            // field counts as equal when both sides are null, or when this side's equals accepts
            // the other. Double fields use Double.equals, so NaN matches NaN but 0.0 and -0.0
            // differ.
            if (!this.__typename.equals(feedDive2.__typename) || ((activityPreferences = this.activityPreferences) != null ? !activityPreferences.equals(feedDive2.activityPreferences) : feedDive2.activityPreferences != null) || ((bottomGas = this.bottomGas) != null ? !bottomGas.equals(feedDive2.bottomGas) : feedDive2.bottomGas != null) || ((bottomTime = this.bottomTime) != null ? !bottomTime.equals(feedDive2.bottomTime) : feedDive2.bottomTime != null) || ((connectActivityId = this.connectActivityId) != null ? !connectActivityId.equals(feedDive2.connectActivityId) : feedDive2.connectActivityId != null) || ((connectPrivacy = this.connectPrivacy) != null ? !connectPrivacy.equals(feedDive2.connectPrivacy) : feedDive2.connectPrivacy != null) || ((decoEnabled = this.decoEnabled) != null ? !decoEnabled.equals(feedDive2.decoEnabled) : feedDive2.decoEnabled != null) || ((diveTags = this.diveTags) != null ? !diveTags.equals(feedDive2.diveTags) : feedDive2.diveTags != null) || !this.diveType.equals(feedDive2.diveType) || ((freeDiveType = this.freeDiveType) != null ? !freeDiveType.equals(feedDive2.freeDiveType) : feedDive2.freeDiveType != null) || ((location = this.location) != null ? !location.equals(feedDive2.location) : feedDive2.location != null) || ((heatmap = this.heatmap) != null ? !heatmap.equals(feedDive2.heatmap) : feedDive2.heatmap != null) || !this.id.equals(feedDive2.id) || ((apneaSummary = this.apneaSummary) != null ? !apneaSummary.equals(feedDive2.apneaSummary) : feedDive2.apneaSummary != null) || ((maxDepth = this.maxDepth) != null ? !maxDepth.equals(feedDive2.maxDepth) : feedDive2.maxDepth != null) || ((media = this.media) != null ? !media.equals(feedDive2.media) : feedDive2.media != null) || ((miniDives = this.miniDives) != null ? !miniDives.equals(feedDive2.miniDives) : feedDive2.miniDives != null) || ((name = this.name) != null ? !name.equals(feedDive2.name) : feedDive2.name != null) || ((notes = this.notes) != null ? !notes.equals(feedDive2.notes) : feedDive2.notes != null) || ((privateNotes = this.privateNotes) != null ? !privateNotes.equals(feedDive2.privateNotes) : feedDive2.privateNotes != null) || ((simplifiedPolyline = this.simplifiedPolyline) != null ? !simplifiedPolyline.equals(feedDive2.simplifiedPolyline) : feedDive2.simplifiedPolyline != null) || ((number = this.number) != null ? !number.equals(feedDive2.number) : feedDive2.number != null) || ((numberOfDives = this.numberOfDives) != null ? !numberOfDives.equals(feedDive2.numberOfDives) : feedDive2.numberOfDives != null) || !this.playerId.equals(feedDive2.playerId) || !this.startTime.equals(feedDive2.startTime) || ((timezone = this.timezone) != null ? !timezone.equals(feedDive2.timezone) : feedDive2.timezone != null) || ((totalTime = this.totalTime) != null ? !totalTime.equals(feedDive2.totalTime) : feedDive2.totalTime != null) || ((hasTSBData = this.hasTSBData) != null ? !hasTSBData.equals(feedDive2.hasTSBData) : feedDive2.hasTSBData != null) || ((playerProfile = this.playerProfile) != null ? !playerProfile.equals(feedDive2.playerProfile) : feedDive2.playerProfile != null)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (!this.$hashCodeMemoized) {
            // Starts the chain. For each field in FIELDS order, the running value is XORed with
            // that field's hash (or 0 if the field is null), then multiplied by 1000003, with int
            // overflow wrapping. For example, with activityPreferences null, hash1 is just hash
            // times 1000003.
            int hash = (this.__typename.hashCode() ^ 1000003) * 1000003;
            ActivityPreferences activityPreferences = this.activityPreferences;
            // Stays 0 when playerProfile is null, so the final step leaves hash23 unchanged.
            int playerProfileHash = 0;
            int hash1 = (hash ^ (activityPreferences == null ? 0 : activityPreferences.hashCode())) * 1000003;
            BottomGas bottomGas = this.bottomGas;
            int hash2 = (hash1 ^ (bottomGas == null ? 0 : bottomGas.hashCode())) * 1000003;
            Double bottomTime = this.bottomTime;
            int hash3 = (hash2 ^ (bottomTime == null ? 0 : bottomTime.hashCode())) * 1000003;
            Long connectActivityId = this.connectActivityId;
            int hash4 = (hash3 ^ (connectActivityId == null ? 0 : connectActivityId.hashCode())) * 1000003;
            ConnectPrivacy2 connectPrivacy = this.connectPrivacy;
            int hash5 = (hash4 ^ (connectPrivacy == null ? 0 : connectPrivacy.hashCode())) * 1000003;
            Boolean decoEnabled = this.decoEnabled;
            int hash6 = (hash5 ^ (decoEnabled == null ? 0 : decoEnabled.hashCode())) * 1000003;
            List diveTags = this.diveTags;
            // diveType is required, so its hash is folded in right after diveTags without a null
            // test.
            int hash7 = (((hash6 ^ (diveTags == null ? 0 : diveTags.hashCode())) * 1000003) ^ this.diveType.hashCode()) * 1000003;
            FreeDiveType freeDiveType = this.freeDiveType;
            int hash8 = (hash7 ^ (freeDiveType == null ? 0 : freeDiveType.hashCode())) * 1000003;
            Location3 location = this.location;
            int hash9 = (hash8 ^ (location == null ? 0 : location.hashCode())) * 1000003;
            Heatmap heatmap = this.heatmap;
            // id is also required and is folded in directly after heatmap.
            int hash10 = (((hash9 ^ (heatmap == null ? 0 : heatmap.hashCode())) * 1000003) ^ this.id.hashCode()) * 1000003;
            ApneaSummary2 apneaSummary = this.apneaSummary;
            int hash11 = (hash10 ^ (apneaSummary == null ? 0 : apneaSummary.hashCode())) * 1000003;
            Double maxDepth = this.maxDepth;
            int hash12 = (hash11 ^ (maxDepth == null ? 0 : maxDepth.hashCode())) * 1000003;
            List media = this.media;
            int hash13 = (hash12 ^ (media == null ? 0 : media.hashCode())) * 1000003;
            List miniDives = this.miniDives;
            int hash14 = (hash13 ^ (miniDives == null ? 0 : miniDives.hashCode())) * 1000003;
            String name = this.name;
            int hash15 = (hash14 ^ (name == null ? 0 : name.hashCode())) * 1000003;
            String notes = this.notes;
            int hash16 = (hash15 ^ (notes == null ? 0 : notes.hashCode())) * 1000003;
            String privateNotes = this.privateNotes;
            int hash17 = (hash16 ^ (privateNotes == null ? 0 : privateNotes.hashCode())) * 1000003;
            SimplifiedPolyline simplifiedPolyline = this.simplifiedPolyline;
            int hash18 = (hash17 ^ (simplifiedPolyline == null ? 0 : simplifiedPolyline.hashCode())) * 1000003;
            Long number = this.number;
            int hash19 = (hash18 ^ (number == null ? 0 : number.hashCode())) * 1000003;
            Long numberOfDives = this.numberOfDives;
            // playerId and startTime follow numberOfDives in FIELDS order and are both required,
            // so they are hashed without null tests.
            int hash20 = (((((hash19 ^ (numberOfDives == null ? 0 : numberOfDives.hashCode())) * 1000003) ^ this.playerId.hashCode()) * 1000003) ^ this.startTime.hashCode()) * 1000003;
            String timezone = this.timezone;
            int hash21 = (hash20 ^ (timezone == null ? 0 : timezone.hashCode())) * 1000003;
            Double totalTime = this.totalTime;
            int hash22 = (hash21 ^ (totalTime == null ? 0 : totalTime.hashCode())) * 1000003;
            Boolean hasTSBData = this.hasTSBData;
            int hash23 = (hash22 ^ (hasTSBData == null ? 0 : hasTSBData.hashCode())) * 1000003;
            PlayerProfile playerProfile = this.playerProfile;
            if (playerProfile != null) {
                playerProfileHash = playerProfile.hashCode();
            }
            // The last field is XORed with no trailing multiplication. The hash is stored before
            // the flag is set, so a reader that sees the flag never gets an unwritten value. Two
            // threads racing here may both compute the hash.
            this.$hashCode = hash23 ^ playerProfileHash;
            this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
    }

    // Read accessors, as the generated model classes offer them.
    public ActivityPreferences activityPreferences() {
        // Returns the stored reference itself, not a copy. It is null whenever the constructor was
        // given null.
        return this.activityPreferences;
    }

    /**
     * Declared near the top of the class, but placed after id in FIELDS and in the constructor.
     */
    public ApneaSummary2 apneaSummary() {
        return this.apneaSummary;
    }

    public BottomGas bottomGas() {
        return this.bottomGas;
    }

    /**
     * Boxed and optional. Unboxing a null value to a primitive double throws NullPointerException,
     * so callers must test it first. The same holds for the other Long, Double and Boolean
     * optional accessors.
     */
    public Double bottomTime() {
        return this.bottomTime;
    }

    public Long connectActivityId() {
        return this.connectActivityId;
    }

    public ConnectPrivacy2 connectPrivacy() {
        return this.connectPrivacy;
    }

    public Boolean decoEnabled() {
        return this.decoEnabled;
    }

    public List<com.garmin.android.apps.dive.type.DiveTag> diveTags() {
        return this.diveTags;
    }

    /**
     * Never null, because the constructor rejects a null diveType.
     */
    public DiveType diveType() {
        return this.diveType;
    }

    public FreeDiveType freeDiveType() {
        return this.freeDiveType;
    }

    public Location3 location() {
        return this.location;
    }

    public Heatmap heatmap() {
        return this.heatmap;
    }

    /**
     * Never null, because the constructor checks it.
     */
    public Long id() {
        return this.id;
    }

    public Double maxDepth() {
        return this.maxDepth;
    }

    /**
     * The list is returned as is. Changes a caller makes to it won't update a toString or hashCode
     * already cached.
     */
    public List<Medium> media() {
        return this.media;
    }

    public List<MiniDive2> miniDives() {
        return this.miniDives;
    }

    public String name() {
        return this.name;
    }

    public String notes() {
        return this.notes;
    }

    public String privateNotes() {
        return this.privateNotes;
    }

    public SimplifiedPolyline simplifiedPolyline() {
        return this.simplifiedPolyline;
    }

    public Long number() {
        return this.number;
    }

    public Long numberOfDives() {
        return this.numberOfDives;
    }

    /**
     * Never null, because the constructor checks it.
     */
    public Long playerId() {
        return this.playerId;
    }

    /**
     * Never null, because the constructor checks it.
     */
    public DateTime startTime() {
        return this.startTime;
    }

    public String timezone() {
        return this.timezone;
    }

    public Double totalTime() {
        return this.totalTime;
    }

    public Boolean hasTSBData() {
        return this.hasTSBData;
    }

    public PlayerProfile playerProfile() {
        return this.playerProfile;
    }
}
