/*
 * Declares one boolean check on an analytics event, which may throw either of two validation
 * exceptions.
 */
package analytics;

import com.garmin.analytics.firebase.eventValidators.FirebaseEventValidationException;
import com.garmin.analytics.omt.eventValidators.OmtEventValidationException;

public interface EventValidator {
    boolean validate(AnalyticEvent event) throws FirebaseEventValidationException, OmtEventValidationException;
}
