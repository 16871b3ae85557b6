/*
 * Answers each current time request from the device once initialize has registered the listener
 * with the dispatcher. The handler computes the current time in seconds since the Garmin epoch,
 * the zone's full offset in seconds, and the next DST start and end instants from Joda time zone
 * transitions. A DstOverride value, when set, replaces one of those instants. The reply echoes the
 * request's reference ID, is sent with status 0, and is followed by a notification to observers.
 */
package com.garmin.android.gfdi.time;

import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.devicesettings.DstOverride;
import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.StateManager;
import com.garmin.android.gfdi.utils.DateTimeUtil;

import java.util.Date;
import java.util.Observable;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

/**
 * This class answers current time requests from the device with the phone's
 * current time, time zone offset and next daylight saving transitions.
 */
public class CurrentTimeStateManager extends Observable implements StateManager {
    public static final String INTENT_ACTION = CurrentTimeStateManager.class.getName();
    /**
     * Subtracting this from Unix seconds gives Garmin-epoch seconds, so Unix second 631065600
     * becomes 0.
     */
    public static final long GARMIN_TIME_DIFFERENCE = 631065600; /* Seconds btw UNIX and GARMIN time. */
    public static final long ONE_DAY_MILLIS = 86400000; /* One day in millis. */
    public final Dispatcher mDispatcher;

    public CurrentTimeStateManager(@NonNull final Dispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    @Override
    @NonNull
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void initialize() {
        mDispatcher.registerRequestListener(
            CurrentTimeRequestMessage.MESSAGE_ID,
            new RequestListener() {
                @Override
                public void onMessageReceived(final MessageBase msg) {
                    final CurrentTimeRequestMessage request = new CurrentTimeRequestMessage(msg);
                    // get time info
                    final long nowMillis  = System.currentTimeMillis();
                    // Millis are cut to whole seconds before the epoch shift: 631065601500 ms
                    // gives 631065601 s, then 1.
                    final long currentTime = nowMillis / DateUtils.SECOND_IN_MILLIS - GARMIN_TIME_DIFFERENCE;
                    final TimeZone timeZone = TimeZone.getDefault();
                    // getOffset includes any DST in effect at this instant, so an offset of
                    // 3600000 ms is sent as 3600.
                    final long timeZoneOffset = timeZone.getOffset(nowMillis) / (int)DateUtils.SECOND_IN_MILLIS;

                    final DateTimeZone dateTimeZone = DateTimeUtil.forTimeZone(timeZone);
                    // Joda returns the same instant when the zone has no later transition, which
                    // is what the check below detects.
                    final long nextDstThresholdMillis = dateTimeZone.nextTransition(nowMillis);
                    long nextDstStartTime = 0;
                    long nextDstEndTime = 0;
                    // With no later transition both DST fields stay 0 and no override is applied.
                    if (nowMillis != nextDstThresholdMillis) {
                        // Being in daylight time at the transition instant means that transition
                        // starts DST; otherwise it ends DST.
                        boolean isDstStart = timeZone.inDaylightTime(new Date(nextDstThresholdMillis));
                        if (isDstStart) {
                            // The int cast keeps only the low 32 bits of the Garmin-epoch seconds.
                            nextDstStartTime = (int) (nextDstThresholdMillis / DateUtils.SECOND_IN_MILLIS - GARMIN_TIME_DIFFERENCE);
                            // Adding one day moves past the transition just found, so
                            // nextTransition returns the one after it, which ends DST.
                            final long nextEndDstThreshold = dateTimeZone.nextTransition(nextDstThresholdMillis + ONE_DAY_MILLIS);
                            nextDstEndTime = (int) (nextEndDstThreshold / DateUtils.SECOND_IN_MILLIS - GARMIN_TIME_DIFFERENCE);
                        } else {
                            // We are currently in the daylight savings time period.
                            nextDstEndTime = (int) (nextDstThresholdMillis / DateUtils.SECOND_IN_MILLIS - GARMIN_TIME_DIFFERENCE);
                            // Same one-day skip as above, here to find the following DST start.
                            final long nextStartDstThreshold = dateTimeZone.nextTransition(nextDstThresholdMillis + ONE_DAY_MILLIS);
                            nextDstStartTime = (int) (nextStartDstThreshold / DateUtils.SECOND_IN_MILLIS - GARMIN_TIME_DIFFERENCE);
                        }
                        // A value of -1 means no override; otherwise only the start or the end
                        // field is replaced, as isDstStart selects.
                        if (DstOverride.getDstOverride() != -1L) {
                            // Device DST override is set. Override the DST time.
                            if (DstOverride.isDstStart()) {
                                nextDstStartTime = (int) (DstOverride.getDstOverride() / DateUtils.SECOND_IN_MILLIS - GARMIN_TIME_DIFFERENCE);
                            } else {
                                nextDstEndTime = (int) (DstOverride.getDstOverride() / DateUtils.SECOND_IN_MILLIS  - GARMIN_TIME_DIFFERENCE);
                            }
                        }
                    }

                    // build the response
                    final CurrentTimeRequestMessage requestMsg = new CurrentTimeRequestMessage(request);
                    final ResponseBase response =
                            new CurrentTimeResponseMessage(
                                    requestMsg.getReferenceId(), currentTime, timeZoneOffset, nextDstStartTime, nextDstEndTime);

                    response.setMessageStatus(0);

                    // send the response
                    mDispatcher.sendResponse(response);

                    // notify listeners
                    CurrentTimeStateManager.this.setChanged();
                    // Observable only notifies after setChanged, so the order of these two calls
                    // matters.
                    CurrentTimeStateManager.this.notifyObservers();

                    }
                });
    }

    @Override
    public void terminate() {
        // This removes observers only; the request listener registered in initialize stays
        // registered.
        deleteObservers(); // remove all observers
    }

}
