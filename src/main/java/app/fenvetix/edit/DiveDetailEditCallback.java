/*
 * Applies a value chosen in the dive editing screen to a DiveDetail, then redraws the activity's
 * detail view for the edited item. Which constructor is used fixes the branch. Branch 0 stores the
 * value as the event type. Branch 1 reads it as an Integer and routes it by the item's ordinal to
 * a profile field, an apnea summary field or an interval update on the activity. Both branches end
 * with populateDetailView(..., true) and return Unit.
 */
package app.fenvetix.edit;

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDives;
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSummary;
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.network.gcs.dto.activity.EventType;
import com.garmin.android.apps.dive.type.PoolApneaIntervalType;
import com.garmin.android.apps.dive.ui.logs.edit.EditDiveDetailItem;
import com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixActivity;

/**
 * Callbacks that apply an edited value to the dive detail of an EditFenveTixActivity.
 */
public final class DiveDetailEditCallback implements kotlin.jvm.functions.Function1<Object, Object> {

    // 0 applies an EventType, anything else applies an integer value for the edited item
    public final int branch;
    public final DiveDetail diveDetail;
    public final EditFenveTixActivity activity;
    public final EditDiveDetailItem item;

    /**
     * The order of the same three references is what selects branch 0, the event-type path.
     */
    public DiveDetailEditCallback(DiveDetail diveDetail, EditFenveTixActivity activity, EditDiveDetailItem item) {
        this.branch = 0;
        this.diveDetail = diveDetail;
        this.activity = activity;
        this.item = item;
    }

    /**
     * This parameter order selects branch 1, where the value is read as an Integer and dispatched
     * on the item.
     */
    public DiveDetailEditCallback(EditDiveDetailItem item, DiveDetail diveDetail, EditFenveTixActivity activity) {
        this.branch = 1;
        this.item = item;
        this.diveDetail = diveDetail;
        this.activity = activity;
    }

    /**
     * The value must be an EventType for branch 0 and an Integer otherwise. A value of another
     * type throws ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object value) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (branch) {
            case 0: {
                EventType eventType = (EventType) value;
                this.diveDetail.setEventType(eventType);
                this.activity.populateDetailView(this.diveDetail, this.item, true);
                return unit;
            }
            default: {
                // Unboxing a null value here throws NullPointerException before any field is
                // touched.
                int intValue = (Integer) value;
                // Paired ordinals, such as 9 and 12, write the same field. Ordinals not listed
                // change nothing, but the view is still repopulated below.
                switch (this.item.ordinal()) {
                    case 9:
                    case 12:
                        // Bottom time takes a float, so a whole number is widened: 95 becomes
                        // 95.0f.
                        this.diveDetail.getProfile().setBottomTime((float) intValue);
                        break;
                    case 20:
                    case 23:
                        this.diveDetail.getProfile().setSurfaceInterval((long) intValue);
                        break;
                    // If either the apnea data or its summary is null, every path breaks without
                    // writing anything.
                    case 26: {
                        ApneaDives apnea = this.diveDetail.getApnea();
                        if (apnea != null) {
                            ApneaSummary summary = apnea.getSummary();
                            if (summary != null) {
                                summary.setLongestApneaDuration((long) intValue);
                                break;
                            }
                        } else {
                            break;
                        }
                        break;
                    }
                    case 27:
                        this.diveDetail.getProfile().setTotalSurfaceTime((long) intValue);
                        break;
                    case 34: {
                        ApneaDives apnea2 = this.diveDetail.getApnea();
                        if (apnea2 != null) {
                            ApneaSummary summary2 = apnea2.getSummary();
                            if (summary2 != null) {
                                summary2.setSessionHangTime((float) intValue);
                                break;
                            }
                        } else {
                            break;
                        }
                        break;
                    }
                    case 35:
                        // Interval times are updated through the activity, keyed by interval type,
                        // not written into diveDetail directly.
                        this.activity.updateApneaIntervalTime(PoolApneaIntervalType.DYN, (float) intValue);
                        break;
                    case 36:
                        this.activity.updateApneaIntervalTime(PoolApneaIntervalType.STA, (float) intValue);
                        break;
                    case 37:
                        this.activity.updateApneaIntervalTime(PoolApneaIntervalType.REST, (float) intValue);
                        break;
                }
                // This runs for every ordinal, including the unmatched ones and the null-apnea
                // cases.
                this.activity.populateDetailView(this.diveDetail, this.item, true);
                return unit;
            }
        }
    }
}
