/*
 * Holds one dive readiness response as an immutable value of 29 fields, all optional except the
 * type name. FIELDS declares the fields in the same order the constructor takes them, and
 * marshaller hands this instance to a DelegatingHandler as its ResponseFieldMarshaller. equals
 * compares every field null-safely. hashCode folds all 29 field hashes into one int and caches it,
 * and toString builds and caches a text form of every field. Both caches stay valid because every
 * data field is final and set once in the constructor.
 */
package app.dive.helpers;

import com.garmin.android.apps.dive.type.CustomType;
import com.garmin.android.apps.dive.type.DiveReadinessClassification;
import com.garmin.android.apps.dive.type.DiveReadinessFactorClassification;
import com.garmin.android.apps.dive.type.DiveReadinessFeedbackPhrase;
import com.garmin.android.apps.dive.type.DiveReadinessJetlagSeverity;
import com.garmin.android.apps.dive.type.DiveReadinessSleepQuality;
import com.garmin.android.apps.dive.type.TrainingHistoryTrainingStatus;

import java.util.Collections;

import org.joda.time.DateTime;
import pairing.DelegatingHandler;

public final class DiveReadinessData implements com.apollographql.apollo.api.GraphqlFragment {

    /**
     * Only __typename is non-optional. Many fields held here as enums are declared as plain string
     * fields, and this class does no text-to-enum conversion; it receives them already typed
     * through the constructor. deviceId and generatedOn use the LONG and OFFSETDATETIME custom
     * types.
     */
    public static final com.apollographql.apollo.api.ResponseField[] FIELDS = {com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("bodyBattery", "bodyBattery", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("bodyBatteryClassification", "bodyBatteryClassification", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("classification", "classification", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("classificationBlocked", "classificationBlocked", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("cns", "cns", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("decompressionSicknessWarning", "decompressionSicknessWarning", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("deviceId", "deviceId", null, true, CustomType.LONG, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("feedback", "feedback", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("generatedOn", "generatedOn", null, true, CustomType.OFFSETDATETIME, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("jetlagClassification", "jetlagClassification", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("jetlagSeverity", "jetlagSeverity", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("noRecentDiveHistory", "noRecentDiveHistory", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("noSleepData", "noSleepData", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("otus", "otus", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("primaryTracker", "primaryTracker", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("recentDiveClassification", "recentDiveClassification", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("recentGaugeDive", "recentGaugeDive", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("recoveryTime", "recoveryTime", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("recoveryTimeClassification", "recoveryTimeClassification", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("residualTissueLoad", "residualTissueLoad", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("score", "score", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("sleepClassification", "sleepClassification", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("sleepHistoryClassification", "sleepHistoryClassification", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("sleepHistoryQuality", "sleepHistoryQuality", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("sleepQuality", "sleepQuality", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forInt("sleepScore", "sleepScore", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("trainingStatus", "trainingStatus", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("trainingStatusClassification", "trainingStatusClassification", null, true, Collections.emptyList())};

    /**
     * bodyBatteryClassification is one of seven fields typed DiveReadinessFactorClassification. It
     * is null whenever the response omits it.
     */
    public final DiveReadinessFactorClassification bodyBatteryClassification;

    /**
     * This is the only field of type DiveReadinessClassification. It sits at index 3 of FIELDS,
     * right after bodyBatteryClassification.
     */
    public final DiveReadinessClassification classification;

    /**
     * Being a Boolean rather than a boolean, it has three states: true, false, and null for an
     * absent value. equals keeps these three apart.
     */
    public final Boolean classificationBlocked;

    /**
     * Integer equality is by value, so two separately boxed values such as 128 still match in
     * equals.
     */
    public final Integer cns;

    public final Boolean decompressionSicknessWarning;

    /**
     * Held as a Long because FIELDS declares it with the LONG custom type.
     */
    public final Long deviceId;

    /**
     * Typed DiveReadinessFeedbackPhrase here, but declared in FIELDS as a string field.
     */
    public final DiveReadinessFeedbackPhrase feedback;

    /**
     * Declared as the OFFSETDATETIME custom type but held as a Joda DateTime. Joda DateTime.equals
     * compares the instant, chronology and time zone, so the same instant in two zones makes two
     * instances unequal.
     */
    public final DateTime generatedOn;

    /**
     * Shares the DiveReadinessFactorClassification type with six other classification fields.
     */
    public final DiveReadinessFactorClassification jetlagClassification;

    /**
     * This is the only field of type DiveReadinessJetlagSeverity.
     */
    public final DiveReadinessJetlagSeverity jetlagSeverity;

    /**
     * Null means the response did not carry this flag, which is distinct from false.
     */
    public final Boolean noRecentDiveHistory;

    public final Boolean noSleepData;

    /**
     * Nullable Integer that contributes its int value to the hash, or 0 when null.
     */
    public final Integer otus;

    public final Boolean primaryTracker;

    /**
     * Classification for recent dives, one of the seven DiveReadinessFactorClassification fields.
     */
    public final DiveReadinessFactorClassification recentDiveClassification;

    public final Boolean recentGaugeDive;

    /**
     * Nullable Integer; it is compared by value and hashed as its int value.
     */
    public final Integer recoveryTime;

    public final DiveReadinessFactorClassification recoveryTimeClassification;

    public final Boolean residualTissueLoad;

    /**
     * Nullable Integer. A score of 0 and a missing score hash alike, since Integer 0 hashes to 0,
     * yet equals still separates them.
     */
    public final Integer score;

    public final DiveReadinessFactorClassification sleepClassification;

    public final DiveReadinessFactorClassification sleepHistoryClassification;

    /**
     * sleepHistoryQuality and sleepQuality share the DiveReadinessSleepQuality type but are
     * compared and hashed separately.
     */
    public final DiveReadinessSleepQuality sleepHistoryQuality;

    public final DiveReadinessSleepQuality sleepQuality;

    public final Integer sleepScore;

    /**
     * This is the only field of type TrainingHistoryTrainingStatus.
     */
    public final TrainingHistoryTrainingStatus trainingStatus;

    public final DiveReadinessFactorClassification trainingStatusClassification;
    /**
     * bodyBattery is declared after the other data fields, but it comes right after __typename in
     * FIELDS, in the constructor, in equals, in hashCode and in toString.
     */
    public final Integer bodyBattery;
    /**
     * The only field guaranteed non-null, which lets equals and hashCode call it without a null
     * guard.
     */
    public final String typename;
    /**
     * The three cache fields are transient so they stay out of serialized state, and volatile so a
     * value written by one thread is visible to others.
     */
    public transient volatile String cachedString;
    public transient volatile int cachedHashCode;
    public transient volatile boolean hashCodeComputed;
    /**
     * The parameters follow FIELDS order exactly, so each one lines up with its declared field by
     * position.
     */
    public DiveReadinessData(String typename, Integer bodyBattery, DiveReadinessFactorClassification bodyBatteryClassification, DiveReadinessClassification classification, Boolean classificationBlocked, Integer cns, Boolean decompressionSicknessWarning, Long deviceId, DiveReadinessFeedbackPhrase feedback, DateTime generatedOn, DiveReadinessFactorClassification jetlagClassification, DiveReadinessJetlagSeverity jetlagSeverity, Boolean noRecentDiveHistory, Boolean noSleepData, Integer otus, Boolean primaryTracker, DiveReadinessFactorClassification recentDiveClassification, Boolean recentGaugeDive, Integer recoveryTime, DiveReadinessFactorClassification recoveryTimeClassification, Boolean residualTissueLoad, Integer score, DiveReadinessFactorClassification sleepClassification, DiveReadinessFactorClassification sleepHistoryClassification, DiveReadinessSleepQuality sleepHistoryQuality, DiveReadinessSleepQuality sleepQuality, Integer sleepScore, TrainingHistoryTrainingStatus trainingStatus, DiveReadinessFactorClassification trainingStatusClassification) {
        super();
        // This check runs before any field is assigned, so a null type name aborts construction.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
        this.typename = typename;
        this.bodyBattery = bodyBattery;
        this.bodyBatteryClassification = bodyBatteryClassification;
        this.classification = classification;
        this.classificationBlocked = classificationBlocked;
        this.cns = cns;
        this.decompressionSicknessWarning = decompressionSicknessWarning;
        this.deviceId = deviceId;
        this.feedback = feedback;
        this.generatedOn = generatedOn;
        this.jetlagClassification = jetlagClassification;
        this.jetlagSeverity = jetlagSeverity;
        this.noRecentDiveHistory = noRecentDiveHistory;
        this.noSleepData = noSleepData;
        this.otus = otus;
        this.primaryTracker = primaryTracker;
        this.recentDiveClassification = recentDiveClassification;
        this.recentGaugeDive = recentGaugeDive;
        this.recoveryTime = recoveryTime;
        this.recoveryTimeClassification = recoveryTimeClassification;
        this.residualTissueLoad = residualTissueLoad;
        this.score = score;
        this.sleepClassification = sleepClassification;
        this.sleepHistoryClassification = sleepHistoryClassification;
        this.sleepHistoryQuality = sleepHistoryQuality;
        this.sleepQuality = sleepQuality;
        this.sleepScore = sleepScore;
        this.trainingStatus = trainingStatus;
        this.trainingStatusClassification = trainingStatusClassification;
    }

    @Override
    public final com.apollographql.apollo.api.internal.ResponseFieldMarshaller marshaller() {
        // A new handler is created on each call, wrapping this instance.
        return new DelegatingHandler(this, 17);
    }

    @Override
    public final boolean equals(Object obj) {
        // The identity check returns early without comparing the 29 fields.
        if(obj == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here.
        if(!(obj instanceof DiveReadinessData)) {
            return false;
        }
        // The && chain compares the type name and then 25 optional fields in declaration order,
        // stopping at the first mismatch. Each optional field is equal only if both sides are null
        // or its equals returns true.
        if(this.typename.equals(((DiveReadinessData)obj).typename) && (this.bodyBattery == null ? ((DiveReadinessData)obj).bodyBattery == null : this.bodyBattery.equals(((DiveReadinessData)obj).bodyBattery)) && (this.bodyBatteryClassification == null ? ((DiveReadinessData)obj).bodyBatteryClassification == null : this.bodyBatteryClassification.equals(((DiveReadinessData)obj).bodyBatteryClassification)) && (this.classification == null ? ((DiveReadinessData)obj).classification == null : this.classification.equals(((DiveReadinessData)obj).classification)) && (this.classificationBlocked == null ? ((DiveReadinessData)obj).classificationBlocked == null : this.classificationBlocked.equals(((DiveReadinessData)obj).classificationBlocked)) && (this.cns == null ? ((DiveReadinessData)obj).cns == null : this.cns.equals(((DiveReadinessData)obj).cns)) && (this.decompressionSicknessWarning == null ? ((DiveReadinessData)obj).decompressionSicknessWarning == null : this.decompressionSicknessWarning.equals(((DiveReadinessData)obj).decompressionSicknessWarning)) && (this.deviceId == null ? ((DiveReadinessData)obj).deviceId == null : this.deviceId.equals(((DiveReadinessData)obj).deviceId)) && (this.feedback == null ? ((DiveReadinessData)obj).feedback == null : this.feedback.equals(((DiveReadinessData)obj).feedback)) && (this.generatedOn == null ? ((DiveReadinessData)obj).generatedOn == null : this.generatedOn.equals(((DiveReadinessData)obj).generatedOn)) && (this.jetlagClassification == null ? ((DiveReadinessData)obj).jetlagClassification == null : this.jetlagClassification.equals(((DiveReadinessData)obj).jetlagClassification)) && (this.jetlagSeverity == null ? ((DiveReadinessData)obj).jetlagSeverity == null : this.jetlagSeverity.equals(((DiveReadinessData)obj).jetlagSeverity)) && (this.noRecentDiveHistory == null ? ((DiveReadinessData)obj).noRecentDiveHistory == null : this.noRecentDiveHistory.equals(((DiveReadinessData)obj).noRecentDiveHistory)) && (this.noSleepData == null ? ((DiveReadinessData)obj).noSleepData == null : this.noSleepData.equals(((DiveReadinessData)obj).noSleepData)) && (this.otus == null ? ((DiveReadinessData)obj).otus == null : this.otus.equals(((DiveReadinessData)obj).otus)) && (this.primaryTracker == null ? ((DiveReadinessData)obj).primaryTracker == null : this.primaryTracker.equals(((DiveReadinessData)obj).primaryTracker)) && (this.recentDiveClassification == null ? ((DiveReadinessData)obj).recentDiveClassification == null : this.recentDiveClassification.equals(((DiveReadinessData)obj).recentDiveClassification)) && (this.recentGaugeDive == null ? ((DiveReadinessData)obj).recentGaugeDive == null : this.recentGaugeDive.equals(((DiveReadinessData)obj).recentGaugeDive)) && (this.recoveryTime == null ? ((DiveReadinessData)obj).recoveryTime == null : this.recoveryTime.equals(((DiveReadinessData)obj).recoveryTime)) && (this.recoveryTimeClassification == null ? ((DiveReadinessData)obj).recoveryTimeClassification == null : this.recoveryTimeClassification.equals(((DiveReadinessData)obj).recoveryTimeClassification)) && (this.residualTissueLoad == null ? ((DiveReadinessData)obj).residualTissueLoad == null : this.residualTissueLoad.equals(((DiveReadinessData)obj).residualTissueLoad)) && (this.score == null ? ((DiveReadinessData)obj).score == null : this.score.equals(((DiveReadinessData)obj).score)) && (this.sleepClassification == null ? ((DiveReadinessData)obj).sleepClassification == null : this.sleepClassification.equals(((DiveReadinessData)obj).sleepClassification)) && (this.sleepHistoryClassification == null ? ((DiveReadinessData)obj).sleepHistoryClassification == null : this.sleepHistoryClassification.equals(((DiveReadinessData)obj).sleepHistoryClassification)) && (this.sleepHistoryQuality == null ? ((DiveReadinessData)obj).sleepHistoryQuality == null : this.sleepHistoryQuality.equals(((DiveReadinessData)obj).sleepHistoryQuality)) && (this.sleepQuality == null ? ((DiveReadinessData)obj).sleepQuality == null : this.sleepQuality.equals(((DiveReadinessData)obj).sleepQuality))) {
            // The last three fields are checked step by step, with the same null rule as the chain
            // above.
            boolean equal;
            if(this.sleepScore == null) {
                equal = ((DiveReadinessData)obj).sleepScore == null;
            }
            else {
                equal = this.sleepScore.equals(((DiveReadinessData)obj).sleepScore);
            }

            if(equal) {
                if(this.trainingStatus == null) {
                    equal = ((DiveReadinessData)obj).trainingStatus == null;
                }
                else {
                    equal = this.trainingStatus.equals(((DiveReadinessData)obj).trainingStatus);
                }

                if(equal) {
                    // All other 28 fields have matched by this point, so this comparison alone
                    // decides the result.
                    return this.trainingStatusClassification == null ? ((DiveReadinessData)obj).trainingStatusClassification == null : this.trainingStatusClassification.equals(((DiveReadinessData)obj).trainingStatusClassification);
                }

                return false;
            }

            return false;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        if(!this.hashCodeComputed) {
            // The seed mixes the type name with 1000003, as the smaller model classes do, before
            // the optional fields are folded in.
            int hash = (this.typename.hashCode() ^ 1000003) * 1000003;
            // Each step XORs in one field hash (0 for null) and multiplies by 1000003. Field order
            // therefore changes the result, and int overflow simply wraps.
            hash = (hash ^ (this.bodyBattery == null ? 0 : this.bodyBattery.hashCode())) * 1000003;
            hash = (hash ^ (this.bodyBatteryClassification == null ? 0 : this.bodyBatteryClassification.hashCode())) * 1000003;
            hash = (hash ^ (this.classification == null ? 0 : this.classification.hashCode())) * 1000003;
            hash = (hash ^ (this.classificationBlocked == null ? 0 : this.classificationBlocked.hashCode())) * 1000003;
            hash = (hash ^ (this.cns == null ? 0 : this.cns.hashCode())) * 1000003;
            hash = (hash ^ (this.decompressionSicknessWarning == null ? 0 : this.decompressionSicknessWarning.hashCode())) * 1000003;
            hash = (hash ^ (this.deviceId == null ? 0 : this.deviceId.hashCode())) * 1000003;
            hash = (hash ^ (this.feedback == null ? 0 : this.feedback.hashCode())) * 1000003;
            hash = (hash ^ (this.generatedOn == null ? 0 : this.generatedOn.hashCode())) * 1000003;
            hash = (hash ^ (this.jetlagClassification == null ? 0 : this.jetlagClassification.hashCode())) * 1000003;
            hash = (hash ^ (this.jetlagSeverity == null ? 0 : this.jetlagSeverity.hashCode())) * 1000003;
            hash = (hash ^ (this.noRecentDiveHistory == null ? 0 : this.noRecentDiveHistory.hashCode())) * 1000003;
            hash = (hash ^ (this.noSleepData == null ? 0 : this.noSleepData.hashCode())) * 1000003;
            hash = (hash ^ (this.otus == null ? 0 : this.otus.hashCode())) * 1000003;
            hash = (hash ^ (this.primaryTracker == null ? 0 : this.primaryTracker.hashCode())) * 1000003;
            hash = (hash ^ (this.recentDiveClassification == null ? 0 : this.recentDiveClassification.hashCode())) * 1000003;
            hash = (hash ^ (this.recentGaugeDive == null ? 0 : this.recentGaugeDive.hashCode())) * 1000003;
            hash = (hash ^ (this.recoveryTime == null ? 0 : this.recoveryTime.hashCode())) * 1000003;
            hash = (hash ^ (this.recoveryTimeClassification == null ? 0 : this.recoveryTimeClassification.hashCode())) * 1000003;
            hash = (hash ^ (this.residualTissueLoad == null ? 0 : this.residualTissueLoad.hashCode())) * 1000003;
            hash = (hash ^ (this.score == null ? 0 : this.score.hashCode())) * 1000003;
            hash = (hash ^ (this.sleepClassification == null ? 0 : this.sleepClassification.hashCode())) * 1000003;
            hash = (hash ^ (this.sleepHistoryClassification == null ? 0 : this.sleepHistoryClassification.hashCode())) * 1000003;
            hash = (hash ^ (this.sleepHistoryQuality == null ? 0 : this.sleepHistoryQuality.hashCode())) * 1000003;
            hash = (hash ^ (this.sleepQuality == null ? 0 : this.sleepQuality.hashCode())) * 1000003;
            hash = (hash ^ (this.sleepScore == null ? 0 : this.sleepScore.hashCode())) * 1000003;
            hash = (hash ^ (this.trainingStatus == null ? 0 : this.trainingStatus.hashCode())) * 1000003;
            // The final field is XORed in without the trailing multiply. For a single-field class
            // this gives the shorter ((t ^ 1000003) * 1000003) ^ h form.
            this.cachedHashCode = hash ^ (this.trainingStatusClassification == null ? 0 : this.trainingStatusClassification.hashCode());
            // The flag is written after cachedHashCode, so a reader that sees true through the
            // volatile flag also sees the stored hash. A race only repeats the same computation.
            this.hashCodeComputed = true;
        }

        return this.cachedHashCode;
    }

    @Override
    public final String toString() {
        // A null check on the cache decides whether to build the string. Concurrent first calls
        // may each build one, but the resulting strings are identical.
        if(this.cachedString == null) {
            // Enum fields print through their toString, the DateTime in its own format, and null
            // fields as null.
            this.cachedString = "DiveReadinessData{__typename=" + this.typename + ", bodyBattery=" + this.bodyBattery + ", bodyBatteryClassification=" + this.bodyBatteryClassification + ", classification=" + this.classification + ", classificationBlocked=" + this.classificationBlocked + ", cns=" + this.cns + ", decompressionSicknessWarning=" + this.decompressionSicknessWarning + ", deviceId=" + this.deviceId + ", feedback=" + this.feedback + ", generatedOn=" + this.generatedOn + ", jetlagClassification=" + this.jetlagClassification + ", jetlagSeverity=" + this.jetlagSeverity + ", noRecentDiveHistory=" + this.noRecentDiveHistory + ", noSleepData=" + this.noSleepData + ", otus=" + this.otus + ", primaryTracker=" + this.primaryTracker + ", recentDiveClassification=" + this.recentDiveClassification + ", recentGaugeDive=" + this.recentGaugeDive + ", recoveryTime=" + this.recoveryTime + ", recoveryTimeClassification=" + this.recoveryTimeClassification + ", residualTissueLoad=" + this.residualTissueLoad + ", score=" + this.score + ", sleepClassification=" + this.sleepClassification + ", sleepHistoryClassification=" + this.sleepHistoryClassification + ", sleepHistoryQuality=" + this.sleepHistoryQuality + ", sleepQuality=" + this.sleepQuality + ", sleepScore=" + this.sleepScore + ", trainingStatus=" + this.trainingStatus + ", trainingStatusClassification=" + this.trainingStatusClassification + "}";
        }

        return this.cachedString;
    }
}
