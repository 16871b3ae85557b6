package com.garmin.android.gfdi.devicesettings;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.framework.ResponseListenerAdapter;
import com.garmin.android.gfdi.framework.SendMessageStatusCallback;
import com.garmin.android.gfdi.framework.StateManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a manager class for contacting an associated device and to ask it to set the user settings
 * via the {@link SetDeviceSettingsMessage} class.
 * Operations are performed against the associated device listed in the {@link Dispatcher}.
 */
public class SetDeviceSettingsStateManager implements StateManager {
    /**
     * This is the identifier returned by getIntentAction for this manager.
     */
    public static final String INTENT_ACTION = "com.garmin.android.gfdi.devicesettings.SetDeviceSettingsStateManager";

    public final Dispatcher mDispatcher;
    public final Logger mLogger;

    public SetDeviceSettingsStateManager(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
        // The log tag is built from the class name, this instance and the dispatcher's MAC
        // address. Log lines can then be told apart per device.
        String tag = Gfdi.createTag("SetDeviceSettingsStateManager", this, mDispatcher.getMacAddress());
        mLogger = LoggerFactory.getLogger(tag);
    }

    @Override
    @NonNull
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    /**
     * Pairs a settings message with the listener for its response.
     */
    public static class Holder {
        public final SetDeviceSettingsMessage message;
        public final ResponseListener listener;

        public Holder(SetDeviceSettingsMessage message, ResponseListener listener) {
            this.message = message;
            this.listener = listener;
        }
    }

    /**
     * Synchronizes the current time on the associated device with the current phone time.
     * @param statusCallback a callback invoked based on the status of the message sent.
     */
    public void synchronizeTime(SendMessageStatusCallback statusCallback) {
        // Create the time sync message with the provided current time and current daylight savings.
        SetDeviceSettingsMessage timeSyncMessage =
                new SetDeviceSettingsMessage(
                        System.currentTimeMillis(), mDispatcher.getMaxGfdiMessageLength());

        mLogger.info("synchronizeTime: Sending " + timeSyncMessage.toString());
        // Send the message
        ResponseListenerAdapter messageStatusListener = statusCallback != null ? new ResponseListenerAdapter(statusCallback) : null;
        mDispatcher.writeWithRetries(timeSyncMessage, messageStatusListener);
    }

    public void setAutoUploadEnabled(boolean enable){
        // Toggle messages are sent with no listener, so the caller is not told whether the device
        // accepted them.
        SetDeviceSettingsMessage autoUploadMessage = new SetDeviceSettingsMessage(SetDeviceSettingsMessage.SettingIndex.AUTO_UPLOAD_ENABLED, enable, mDispatcher.getMaxGfdiMessageLength());
        mLogger.info("setAutoUploadEnabled: Sending " + autoUploadMessage.toString());
        // Send the message
        mDispatcher.writeWithRetries(autoUploadMessage, null);
    }

    public void setWeatherConditionsEnabled(boolean enable) {
        // Same pattern as auto upload: one boolean setting and no response listener.
        SetDeviceSettingsMessage weatherConditionsMessage =
                new SetDeviceSettingsMessage(SetDeviceSettingsMessage.SettingIndex.WEATHER_CONDITIONS_ENABLED, enable, mDispatcher.getMaxGfdiMessageLength());
        mLogger.info("setWeatherConditionsEnabled: Sending " + weatherConditionsMessage.toString());
        // Send the message
        mDispatcher.writeWithRetries(weatherConditionsMessage, null);
    }

    public void setWeatherAlertsEnabled(boolean enable) {
        // Same pattern: one boolean setting and no response listener.
        SetDeviceSettingsMessage weatherAlertsMessage =
                new SetDeviceSettingsMessage(SetDeviceSettingsMessage.SettingIndex.WEATHER_ALERTS_ENABLED, enable, mDispatcher.getMaxGfdiMessageLength());
        mLogger.info("setWeatherAlertsEnabled: Sending " + weatherAlertsMessage.toString());
        // Send the message
        mDispatcher.writeWithRetries(weatherAlertsMessage, null);
    }

    /**
     * Nothing to set up here, because all state is in final fields assigned in the constructor.
     */
    @Override
    public void initialize() {

    }

    /**
     * Nothing to release here, because this manager holds no resources beyond its final fields.
     */
    @Override
    public void terminate() {

    }
}
