/*
 * Packs many unrelated orderings into one Comparator, chosen by the kind fixed at construction.
 * Each kind casts both arguments to one element type, pulls out a key such as a creation time,
 * rank, priority, title, start time or enum ordinal, and hands the pair to
 * CommonUtilsKt.compareNullable. Passing the second argument's key first reverses that order, and
 * several pairs of kinds, such as 15 and 16, 17 and 18, or 7 and 8, differ only in this. A caller
 * must use the kind that matches its element type, since a mismatch fails with ClassCastException.
 */
package app.diagnostic.support;

import app.filetransfer.TransferType;

import app.filetransfer2.AgentResult;

import com.garmin.android.apps.dive.database.dto.DeviceRecord;
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord;
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification;
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearTypeFields;
import com.garmin.android.apps.dive.network.tsb.dto.TsbFile;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuEachItemDTO;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Set;

import org.joda.time.DateTime;

import app.util7.CommonUtilsKt;

import syvotra.DeviceVendor;

import kotlin.Pair;

import filetransfer.FileInfo;

import app.search.SearchDataObject;

import dive.records.CachedDiveRecord;

import app.device2.OfflineDiveDetailRecord;

import app.explore.model.ScoredItem;
import app.explore.model.PoiHistoryRecord;
import app.explore.model.HereSuggestionHistoryRecord;
import app.explore.model.SearchTextHistoryRecord;

import adhoc.TransferItem;

import app.filetransfer3.FailedFile;

import tsb.FavoriteDivers;

public final class DiveSortComparator implements Comparator {
    /**
     * Picks the comparison that compare performs; it is fixed at construction, so one instance
     * always sorts one element type.
     */
    public final int kind;

    public DiveSortComparator(int n) {
        this.kind = n;
    }

    @Override
    public final int compare(Object object, Object object2) {
        switch (this.kind) {
            // Any kind without a case, such as 2 or anything above 28, lands here: getClass throws
            // NullPointerException for a null first argument, and otherwise ClassCastException is
            // thrown.
            default: {
                object.getClass();
                throw new ClassCastException();
            }
            case 28: {
                // Favorite flags are passed with the second diver's flag first, reversing
                // compareNullable's order on the two flags.
                return CommonUtilsKt.compareNullable(FavoriteDivers.isFavoriteDiver(((DiverModel)object2).getAntId()), FavoriteDivers.isFavoriteDiver(((DiverModel)object).getAntId()));
            }
            case 27: {
                // Creation times are passed second-first, reversing their order; kinds 23 to 25
                // apply the same rule to their history records.
                return CommonUtilsKt.compareNullable(((TsbMessageRecord)object2).getCreatedAt(), ((TsbMessageRecord)object).getCreatedAt());
            }
            case 26: {
                // Status ordinals go first-first, so results sort in the order the status enum
                // declares its constants.
                return CommonUtilsKt.compareNullable(((AgentResult)object).getStatus().ordinal(), ((AgentResult)object2).getStatus().ordinal());
            }
            case 25: {
                return CommonUtilsKt.compareNullable(((SearchTextHistoryRecord)object2).getCreatedAt(), ((SearchTextHistoryRecord)object).getCreatedAt());
            }
            case 24: {
                return CommonUtilsKt.compareNullable(((HereSuggestionHistoryRecord)object2).getCreatedAt(), ((HereSuggestionHistoryRecord)object).getCreatedAt());
            }
            case 23: {
                return CommonUtilsKt.compareNullable(((PoiHistoryRecord)object2).getCreatedAt(), ((PoiHistoryRecord)object).getCreatedAt());
            }
            case 22: {
                // Ranks are passed second-first, so the order of ranks is reversed.
                return CommonUtilsKt.compareNullable(((ScoredItem)object2).getRank(), ((ScoredItem)object).getRank());
            }
            case 21: {
                // This uses the same ascending ordinal rule as kind 26, applied to the failure code
                // of result.
                return CommonUtilsKt.compareNullable(((FailedFile)object).getResult().getFailure().ordinal(), ((FailedFile)object2).getResult().getFailure().ordinal());
            }
            case 20: {
                // Negating both ordinals and swapping them cancel out: ordinals 1 and 3 become a
                // comparison of -3 with -1, which has the same sign as 1 against 3, so transfer
                // types sort by ascending ordinal.
                return CommonUtilsKt.compareNullable(-((TransferItem)object2).getTransferType().ordinal(), -((TransferItem)object).getTransferType().ordinal());
            }
            case 19: {
                // Titles go first-first, so this is compareNullable's own order on the titles.
                return CommonUtilsKt.compareNullable(((SearchDataObject)object).getTitle(), ((SearchDataObject)object2).getTitle());
            }
            case 18: {
                // Kinds 17 and 18 read the start time through cloneDetail; 18 passes the second
                // record first and so gives the reverse of 17.
                return CommonUtilsKt.compareNullable(((OfflineDiveDetailRecord)object2).cloneDetail().getStartTime(), ((OfflineDiveDetailRecord)object).cloneDetail().getStartTime());
            }
            case 17: {
                return CommonUtilsKt.compareNullable(((OfflineDiveDetailRecord)object).cloneDetail().getStartTime(), ((OfflineDiveDetailRecord)object2).cloneDetail().getStartTime());
            }
            case 16: {
                // Kinds 15 and 16 mirror each other the same way on the cached detail's start
                // time, 16 being the reversed one.
                return CommonUtilsKt.compareNullable(((CachedDiveRecord)object2).getDetail().getStartTime(), ((CachedDiveRecord)object).getDetail().getStartTime());
            }
            case 15: {
                return CommonUtilsKt.compareNullable(((CachedDiveRecord)object).getDetail().getStartTime(), ((CachedDiveRecord)object2).getDetail().getStartTime());
            }
            case 14: {
                // File times are passed second-first, reversing their order.
                return CommonUtilsKt.compareNullable(((TsbFile)object2).getTime(), ((TsbFile)object).getTime());
            }
            case 13: {
                // Kinds 12 and 13 are the same comparison, ranks first-first.
                return CommonUtilsKt.compareNullable(((BrabeZoMenuEachItemDTO)object).getRank(), ((BrabeZoMenuEachItemDTO)object2).getRank());
            }
            case 12: {
                return CommonUtilsKt.compareNullable(((BrabeZoMenuEachItemDTO)object).getRank(), ((BrabeZoMenuEachItemDTO)object2).getRank());
            }
            case 11: {
                GearTypeFields gearTypeFields = ((Gear)object).getGearField();
                // The parameters are reused as scratch: each goes from Gear to its fields, to a
                // DiverCertification or null, to its sort order, so gear without a field or with
                // fields of another type compares with a null key. Kinds 9, 10 and 11 are
                // identical.
                object = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object = object instanceof DiverCertification ? (DiverCertification)object : null;
                object = object != null ? ((DiverCertification)object).getSortOrder() : null;
                gearTypeFields = ((Gear)object2).getGearField();
                object2 = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object2 = object2 instanceof DiverCertification ? (DiverCertification)object2 : null;
                object2 = object2 != null ? ((DiverCertification)object2).getSortOrder() : null;
                return CommonUtilsKt.compareNullable((Integer)object, (Integer)object2);
            }
            case 10: {
                GearTypeFields gearTypeFields = ((Gear)object).getGearField();
                object = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object = object instanceof DiverCertification ? (DiverCertification)object : null;
                object = object != null ? ((DiverCertification)object).getSortOrder() : null;
                gearTypeFields = ((Gear)object2).getGearField();
                object2 = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object2 = object2 instanceof DiverCertification ? (DiverCertification)object2 : null;
                object2 = object2 != null ? ((DiverCertification)object2).getSortOrder() : null;
                return CommonUtilsKt.compareNullable((Integer)object, (Integer)object2);
            }
            case 9: {
                GearTypeFields gearTypeFields = ((Gear)object).getGearField();
                object = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object = object instanceof DiverCertification ? (DiverCertification)object : null;
                object = object != null ? ((DiverCertification)object).getSortOrder() : null;
                gearTypeFields = ((Gear)object2).getGearField();
                object2 = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object2 = object2 instanceof DiverCertification ? (DiverCertification)object2 : null;
                object2 = object2 != null ? ((DiverCertification)object2).getSortOrder() : null;
                return CommonUtilsKt.compareNullable((Integer)object, (Integer)object2);
            }
            case 8: {
                // The second gear is read first and its certification date passed first, so dates
                // come out reversed relative to kind 7, which follows the same null rules.
                GearTypeFields gearTypeFields = ((Gear)object2).getGearField();
                object2 = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object2 = object2 instanceof DiverCertification ? (DiverCertification)object2 : null;
                object2 = object2 != null ? ((DiverCertification)object2).getCertificationDate() : null;
                gearTypeFields = ((Gear)object).getGearField();
                object = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object = object instanceof DiverCertification ? (DiverCertification)object : null;
                object = object != null ? ((DiverCertification)object).getCertificationDate() : null;
                return CommonUtilsKt.compareNullable((DateTime)object2, (DateTime)object);
            }
            case 7: {
                GearTypeFields gearTypeFields = ((Gear)object).getGearField();
                object = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object = object instanceof DiverCertification ? (DiverCertification)object : null;
                object = object != null ? ((DiverCertification)object).getCertificationDate() : null;
                gearTypeFields = ((Gear)object2).getGearField();
                object2 = gearTypeFields != null ? gearTypeFields.getFields() : null;
                object2 = object2 instanceof DiverCertification ? (DiverCertification)object2 : null;
                object2 = object2 != null ? ((DiverCertification)object2).getCertificationDate() : null;
                return CommonUtilsKt.compareNullable((DateTime)object, (DateTime)object2);
            }
            case 6: {
                // Compares the entries with the smallest priority of each set, second set first
                Iterator iterator = ((Set)object2).iterator();
                TransferType lowest2 = null;
                // An empty set leaves null here, and that null is what gets compared.
                if (iterator.hasNext()) {
                    lowest2 = (TransferType)iterator.next();
                    if (iterator.hasNext()) {
                        int minPriority = lowest2.getPriority();
                        do {
                            TransferType candidate = (TransferType)iterator.next();
                            int priority = candidate.getPriority();
                            // Strict greater-than keeps the first entry seen on ties: for
                            // priorities 3, 1, 1 in iteration order, the first 1 wins, so on ties
                            // the set's iteration order picks the result.
                            if (minPriority > priority) {
                                lowest2 = candidate;
                                minPriority = priority;
                            }
                        } while (iterator.hasNext());
                    }
                }
                Iterator iterator1 = ((Set)object).iterator();
                TransferType lowest1 = null;
                if (iterator1.hasNext()) {
                    lowest1 = (TransferType)iterator1.next();
                    if (iterator1.hasNext()) {
                        int minPriority = lowest1.getPriority();
                        do {
                            TransferType candidate = (TransferType)iterator1.next();
                            int priority = candidate.getPriority();
                            if (minPriority > priority) {
                                lowest1 = candidate;
                                minPriority = priority;
                            }
                        } while (iterator1.hasNext());
                    }
                }
                // The chosen TransferType values themselves are compared, not their priorities.
                return CommonUtilsKt.compareNullable(lowest2, lowest1);
            }
            case 5: {
                // Single transfer types sort by priority, first-first.
                return CommonUtilsKt.compareNullable(((TransferType)object).getPriority(), ((TransferType)object2).getPriority());
            }
            case 4: {
                // File infos sort by creation id, first-first.
                return CommonUtilsKt.compareNullable(((FileInfo)object).getCreationId(), ((FileInfo)object2).getCreationId());
            }
            case 3: {
                // Kind 3 only checks the second argument: null raises NullPointerException from
                // getClass, anything else ClassCastException.
                object2.getClass();
                throw new ClassCastException();
            }
            case 1: {
                // Only the second element of each Pair, a DeviceVendor, decides the order.
                return CommonUtilsKt.compareNullable((DeviceVendor)((Pair)object).getSecond(), (DeviceVendor)((Pair)object2).getSecond());
            }
            // Kind 0 has no body, so it leaves the switch and uses the display-name comparison
            // after it.
            case 0: 
        }
        // Reached only for kind 0, since every other case returns or throws inside the switch;
        // display names go first-first.
        return CommonUtilsKt.compareNullable(((DeviceRecord)object).getDisplayName(), ((DeviceRecord)object2).getDisplayName());
    }
}
