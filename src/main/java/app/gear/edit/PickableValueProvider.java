/*
 * Lets an implementer hand out a single PickableValue on request.
 */
package app.gear.edit;

import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue;

public interface PickableValueProvider {
    PickableValue getPickableValue();
}
