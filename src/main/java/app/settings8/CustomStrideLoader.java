/*
 * Loads and saves the walking step-length setting through the remote API held in repository.
 * onDataLoaded queues a fetch whose reply goes to a MultiRoleHandler; saveSettings compares the
 * walking isEnabled flag of the original and current JSON and chooses the put, delete or post
 * call. Every path of saveSettings either queues a WalkingSaveCallback on updatedSettings or calls
 * its notifyMainThread directly. repository and walkingSettings are public fields that must be set
 * before the methods run.
 */
package app.settings8;

import callbacks.ResultCallback;

import app.api.GcApiClient;
import app.config.DeviceSettingsConfiguration;
import app.dispatch2.MultiRoleHandler;
import app.dsl.transform.DataTransformFactory;
import app.util2.DynamicSettingsLogger;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public final class CustomStrideLoader implements StrideDataLoader {

    public DeviceSettingsConfiguration walkingSettings;

    public static final DynamicSettingsLogger LOG = new DynamicSettingsLogger("DSL-CustomStrideLoader", "");

    public GcApiClient repository;

    @Override
    public final void onDataLoaded(String key, ResultCallback handler) {
        // Only failures while building or queuing the call are caught here; errors after queuing
        // are left to the MultiRoleHandler.
        try {
            ((Call) repository.getApi().getWalkingStepLength()).enqueue(new MultiRoleHandler(handler, this, key, 11));
        } catch (Exception e) {
            // The handler receives a null first argument and a generic exception, so the original
            // cause is only logged.
            LOG.logbackError("onDataLoaded: Exception");
            String msg = "No data";
            handler.onError(null, new Exception(msg));
        }

    }

    @Override
    public final void saveSettings(MultiRoleHandler originalSettings, MultiRoleHandler updatedSettings) throws JSONException {
        // Tertiary holds the change payload, primary the original settings and secondary the
        // current ones, all as JSON text; invalid text raises JSONException to the caller.
        String payload = (String) originalSettings.getTertiary();
        int length = new JSONObject(payload).length();

        // An empty change object, e.g. {}, means nothing changed, so only the handler is notified.
        if (length > 0) {
            JSONObject originalDto = new JSONObject((String) originalSettings.getPrimary());
            String current = (String) originalSettings.getSecondary();
            JSONObject currentDto = new JSONObject(current);

            // A flag stays null when its walking object is absent; a walking object without
            // isEnabled counts as false.
            Boolean originalFlag = null;
            JSONObject originalWalking = originalDto.optJSONObject("walking");
            if (originalWalking != null) {
                originalFlag = originalWalking.optBoolean("isEnabled", false);
            }

            Boolean updatedFlag = null;
            JSONObject updatedWalking = currentDto.optJSONObject("walking");
            if (updatedWalking != null) {
                updatedFlag = updatedWalking.optBoolean("isEnabled", false);
            }

            if (new JSONObject(payload).length() > 0) {
                // The text sent is the current settings encoded by the walking transform manager,
                // replacing the tertiary payload.
                payload = DataTransformFactory.getManager(walkingSettings, "walking").encode(current);
            }
            // isMandatory is true when stepLength is missing or JSON null in the encoded payload,
            // and then no put or post is made.
            boolean isMandatory = new JSONObject(payload).isNull("stepLength");

            if (originalFlag != null && updatedFlag != null) {
                // Equal flags, true and true or false and false alike, take the update path.
                if (originalFlag.equals(updatedFlag)) {
                    LOG.logDebug("Values changed, have to save.");
                    if (!isMandatory) {
                        repository.getApi().putWalkingStepLength(payload).enqueue(new WalkingSaveCallback<>(updatedSettings, "updateWalking"));
                    } else {
                        LOG.logDebug("Step Length is mandatory. No Step Length to save, so not saving.");
                        updatedSettings.notifyMainThread();
                    }
                } else {
                    // Turning walking off deletes the step length without checking isMandatory.
                    if (originalFlag && !updatedFlag) {
                        LOG.logDebug("Walking disabled and have to save.");
                        repository.getApi().deleteWalkingStepLength().enqueue(new WalkingSaveCallback<>(updatedSettings, "disableWalking"));
                    } else {
                        // Turning walking on posts the payload unless stepLength is absent.
                        if (!originalFlag && updatedFlag) {
                            LOG.logDebug("Walking enabled and have to save.");
                            if (!isMandatory) {
                                repository.getApi().postWalkingStepLength(payload).enqueue(new WalkingSaveCallback<>(updatedSettings, "enableWalking"));
                            } else {
                                LOG.logDebug("Step Length is mandatory. No Step Length to save, so not saving.");
                                updatedSettings.notifyMainThread();
                            }
                        } else {
                            LOG.logDebug("Original or updated is null");
                            updatedSettings.notifyMainThread();
                        }
                    }
                }
            } else {
                // A missing walking object on either side skips saving.
                LOG.logDebug("Original or updated is null");
                updatedSettings.notifyMainThread();
            }
        } else {
            LOG.logDebug("No changes on settings.");
            updatedSettings.notifyMainThread();
        }
    }
}
