package analytics;

import com.garmin.analytics.firebase.eventValidators.FirebaseEventValidator$FirebaseEventValidationException;
import com.garmin.analytics.omt.eventValidators.OmtEventValidator$OmtEventValidationException;

public interface EventValidator {
    /**
     * Implementations may throw either of the two declared checked exceptions.
     */
    boolean validate(AnalyticEvent event) throws FirebaseEventValidator$FirebaseEventValidationException, OmtEventValidator$OmtEventValidationException;
}
