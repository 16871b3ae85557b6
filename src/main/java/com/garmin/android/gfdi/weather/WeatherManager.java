package com.garmin.android.gfdi.weather;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.devicesettings.SetDeviceSettingsMessage;
import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.StateManager;

import java.util.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Responsible for sending and handling weather requests
 * and responses.
 *
 */
public class WeatherManager extends Observable implements StateManager {

    public static final String INTENT_ACTION = WeatherManager.class.getName();

    public final Dispatcher mDispatcher;
    public final Logger mLogger;

    /**
     * @param dispatcher The {@link Dispatcher} for sending and receiving
     *                   requests and responses.
     */
    public WeatherManager(Dispatcher dispatcher) {
        mDispatcher = dispatcher;
        // The logger tag is built from the class name, this instance and the dispatcher's MAC
        // address.
        mLogger = LoggerFactory.getLogger(Gfdi.createTag("WeatherManager", this, dispatcher.getMacAddress()));
    }

    @NonNull
    @Override
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void initialize() {
        // Each call to initialize registers a new anonymous listener for weather requests.
        mDispatcher.registerRequestListener(WeatherRequestMessage.MESSAGE_ID, new RequestListener() {

            @Override
            public void onMessageReceived(MessageBase request) {
                WeatherRequestMessage weatherRequest = new WeatherRequestMessage(request);

                // need one data message for current conditions
                byte totalDataMessages = 1;
                if (weatherRequest.getHoursOfForecast() > 0) {
                    // also have hour by hour forecast info
                    totalDataMessages = 2;
                }

                WeatherRequestResponseMessage response = new WeatherRequestResponseMessage();
                response.setMessageStatus(0);
                response.setRequestStatus((byte) 0x80);

                response.setTotalDataMessages(totalDataMessages);
                response.setTimeout(WeatherRequestResponseMessage.DEFAULT_TIMEOUT);

                // The response goes out before observers are notified, so the device gets its
                // reply even if an observer is slow or throws. Observers receive the parsed
                // request with its coordinates and forecast hours.
                mDispatcher.sendResponse(response);

                setChanged();
                notifyObservers(weatherRequest);
            }
        });
    }

    @Override
    public void terminate() {
        deleteObservers();
    }

    /**
     * Sends a {@link SetDeviceSettingsMessage} to enabled/disable weather alerts.
     * @param enabled  T to enable, F otherwise
     */
    public void setWeatherAlertsEnabled(boolean enabled) {
        // The message is built with the dispatcher's maximum message length. It is sent with no
        // response listener, so the caller learns nothing of the outcome.
        SetDeviceSettingsMessage message = new SetDeviceSettingsMessage(SetDeviceSettingsMessage.SettingIndex.WEATHER_ALERTS_ENABLED,
                enabled, mDispatcher.getMaxGfdiMessageLength());

        mLogger.info("setWeatherAlertsEnabled: Sending " + message.toString());
        mDispatcher.writeWithRetries(message, null);

    }

    /**
     * Sends a {@link SetDeviceSettingsMessage} to enabled/disable
     * weather conditions on the device.
     * @param enabled  T to enable, F to disable.
     */
    public void setWeatherConditionsEnabled(boolean enabled) {
        SetDeviceSettingsMessage message = new SetDeviceSettingsMessage(SetDeviceSettingsMessage.SettingIndex.WEATHER_CONDITIONS_ENABLED,
                enabled, mDispatcher.getMaxGfdiMessageLength());

        mLogger.info("setWeatherConditionsEnabled: Sending " + message.toString());
        mDispatcher.writeWithRetries(message, null);
    }
}
