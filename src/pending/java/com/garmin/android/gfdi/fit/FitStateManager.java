package com.garmin.android.gfdi.fit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gfdi.configuration.Configuration;
import com.garmin.android.gfdi.configuration.SupportedCapability;
import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.HostConfiguration;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.framework.StateManager;
import com.garmin.fit.Bool;
import com.garmin.fit.Decode;
import com.garmin.fit.Event;
import com.garmin.fit.EventType;
import com.garmin.fit.FitRuntimeException;
import com.garmin.fit.MesgDefinition;

import com.garmin.fit.DateTime;
import com.garmin.fit.WeatherAlertMesg;
import com.garmin.fit.A0_2;
import i.a.k.ee;
import com.garmin.fit.B0_2;
import i.a.k.fa;
import com.garmin.fit.WeatherConditionsMesg;
import com.garmin.fit.G4_2;
import com.garmin.fit.Field;
import i.a.k.q3;
import i.a.k.s;
import i.a.k.yf;
import com.garmin.fit.B7_2;
import i.a.k.z5;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Observable;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is a state manager that will handle outbound and inbound FIT messages from a paired device.
 * It is very specific to the Fit class profiles. It has functions for sending and receiving FIT
 * messages. It will also handle deducing and notifying the user of configurations based on FIT
 * connectivity and other FIT profile messages.
 */
public class FitStateManager extends Observable implements StateManager, RequestListener {

    /**
     * FIT Profile local message numbers.
     */
    public class FitLocalNumbers {
        public static final int CONNECTIVITY = 0;

        public static final int RECORD = 1;

        public static final int EVENT = 2;

        public static final int LAP = 3;

        public static final int ACTIVITY = 4;

        public static final int WEATHER_ALERT = 5;

        public static final int WEATHER_CONDITIONS = 6;

        public static final int SESSION = 7;

        public static final int SPORT = 8;

        public static final int WEATHER_HOURLY = 9;
        public static final int WEATHER_DAILY = 10;
    }

    /**
     * FIT message listener.
     */
    public class Listener implements B0_2 {
        private Listener() {
        }

        @Override
        public void f(A0_2 mesg) {

            // A fresh set is built for every decoded message. Each notification therefore carries
            // only what this message reports, not a merge with earlier ones.
            final EnumSet<SupportedCapability> capabilities = EnumSet.noneOf(SupportedCapability.class);
            addAudioPromptCapabilities(capabilities, mesg);
            long sportCaps = addSportsCapabilities(capabilities, mesg);
            long connectivityCapabilities = addConnectivityCapabilities(capabilities, mesg);

            // Bits 0 and 1 of the connectivity bitfield are combined with the sports value to
            // derive SEGMENTS.
            boolean lossOfSprint = (connectivityCapabilities & 0x1) != 0;
            boolean lossOfStrides = (connectivityCapabilities & 0x2) != 0;
            // SEGMENTS needs connectivity bit 0 set, bit 1 clear, and a sports value of exactly
            // 0x4. Only the cycling bit may be set, so 0x4 qualifies but 0x6 (running and cycling)
            // does not.
            if (lossOfSprint && !lossOfStrides && sportCaps == 0x4) {
                capabilities.add(SupportedCapability.SEGMENTS);
            }

            // The definition is queued before the data message. The remote side can only decode
            // the connectivity data, sent under local number 0, against a definition it has
            // already received.
            sendConnectivityDefinitionMessage();
            sendConnectivityMessage(new ResponseListener() {

                @Override
                public void onMessageAcknowledged(ResponseBase responseBase) {
                    // java.util.Observable only delivers notifications after setChanged. Observers
                    // hear about the new configuration only once the device acknowledges the
                    // connectivity reply. Both failure callbacks leave observers uninformed.
                    setChanged();
                    notifyObservers(new Configuration(capabilities, false));
                }

                @Override
                public void onFailedToSendMessage(int status) {
                }

                @Override
                public void onMessageUnknownOrNotSupported(ResponseBase responseBase) {
                }
            });
        }
    }

    /**
     * The fully qualified class name serves as the intent action.
     */
    public static final String INTENT_ACTION = FitStateManager.class.getName();

    @NonNull
    public final Dispatcher mDispatcher;

    @NonNull
    public final Logger mLogger;

    @NonNull
    public final G4_2 mMesgBroadcaster;

    @NonNull
    public final Decode mDecoder;

    @NonNull
    public final HostConfiguration mHostConfiguration;

    /**
     * The decoder, broadcaster and listener are wired once per instance. Every payload received
     * later is decoded through this single chain.
     */
    public FitStateManager(@NonNull Dispatcher dispatcher, @NonNull HostConfiguration capabilities) {
        mDispatcher = dispatcher;
        mHostConfiguration = capabilities;
        mLogger = LoggerFactory.getLogger(Gfdi.createTag("FitStateManager", this,
                                     mDispatcher.getMacAddress()));

        mDecoder = new Decode();
        mDecoder.b();

        // The incomplete stream option must be set before beginning the stream
        if (mDecoder.w != null) {
            throw new FitRuntimeException("Can't set incompleteStream option after Decode started!");
        }
        // This has to happen before any payload reaches the decoder, which the guard above
        // enforces by throwing.
        mDecoder.x = false;

        mMesgBroadcaster = new G4_2(mDecoder);

        Listener listener = new Listener();
        // Each message decoded from any incoming payload reaches onMesg. It triggers a definition
        // and connectivity reply back to the device.
        mMesgBroadcaster.z.add(listener);
    }

    @Override
    @NonNull
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    @Override
    public void initialize() {
        // These three ids must match the branches in onMessageReceived: 5011 for definitions, 5012
        // for data and 5013 for record requests. An id that is registered but not handled gets no
        // response.
        mDispatcher.registerRequestListener(5011, this);
        mDispatcher.registerRequestListener(5012, this);
        mDispatcher.registerRequestListener(5013, this);
    }

    @Override
    public void onMessageReceived(MessageBase message) {
        if (message.getMessageId() == 5011) {
            FitDefinitionMessage definitionMessage = new FitDefinitionMessage(message);
            int response = addDefinitionMessage(definitionMessage);
            FitDefinitionResponseMessage definitionResponse = new FitDefinitionResponseMessage();

            // Since we're always accepting new Fit message definitions, we're always successful.
            definitionResponse.setMessageStatus(0);
            definitionResponse.setResponse(response);

            mDispatcher.sendResponse(definitionResponse);
        }
        else if (message.getMessageId() == 5012) {
            FitDataMessage dataMessage = new FitDataMessage(message);
            int response = addDataMessage(dataMessage);
            FitDataResponseMessage dataResponse = new FitDataResponseMessage();

            // Since we always accept data responses, we're always successful.
            dataResponse.setMessageStatus(0);
            dataResponse.setResponse(response);

            mDispatcher.sendResponse(dataResponse);
        }
        else if (message.getMessageId() == 5013) {
            mLogger.info("Fit record message requested, but don't support any right now...");
            FitRecordRequestResponseMessage recordResponse = new FitRecordRequestResponseMessage();

            // Record requests are always answered with response 2 and never processed.
            recordResponse.setResponse(2);
            mDispatcher.sendResponse(recordResponse);
        }
    }

    @Override
    public void terminate() {
        // Only observers are removed here; the request listeners registered in initialize are left
        // as they are.
        deleteObservers();
    }

    /**
     * Sends the current connectivity definition and state settings to the paired device.
     */
    public void sendCurrentConnectivityState() {
        mLogger.debug("Sending connectivity message with current state information to remote device...");
        sendConnectivityDefinitionMessage();
        // No listener is passed, so acknowledgement or failure of this send does not notify
        // observers.
        sendConnectivityMessage(null);
    }

    /**
     * Parse new data message. This will interpret the data message and notify all observers of the
     * contents of the message.
     *
     * @param message Data message object.
     * @return Response to the data message request.
     */
    private int addDataMessage(FitDataMessage message) {
        byte[] payload = message.getPayload();
        int response;

        // Observers receive the raw message before decoding, so they see it even when decoding
        // fails.
        setChanged();
        notifyObservers(message);

        try {
            // Definition and data payloads go through the same broadcaster. Definitions fed by
            // earlier 5011 messages therefore stay in effect for data payloads decoded later.
            mMesgBroadcaster.c(new ByteArrayInputStream(payload));
            // Response 0 means the payload decoded, and 3 means FitRuntimeException was thrown.
            // The message status stays 0 either way.
            response = 0;
        }
        catch (FitRuntimeException e) {
            mLogger.error("Fit Runtime Exception: " + e);
            response = 3;
        }

        return response;
    }

    /**
     * Parse new FIT definition message. This will feed the payload to the message broadcaster and
     * notify all observers of the message.
     *
     * @param message FIT definition payload.
     * @return Response to the definition request.
     */
    private int addDefinitionMessage(FitDefinitionMessage message) {
        byte[] payload = message.getPayload();
        int response;

        setChanged();
        notifyObservers(message);

        try {
            // This uses the same decode path and response codes as data payloads: 0 when decoding
            // succeeds, 3 on FitRuntimeException.
            mMesgBroadcaster.c(new ByteArrayInputStream(payload));
            response = 0;
        }
        catch (FitRuntimeException e) {
            mLogger.error("Fit Runtime Exception: " + e);
            response = 3;
        }

        return response;
    }

    /**
     * Sends a data message over the wireless connection network without listening for a response.
     *
     * @param dataMsg Data message object containing FIT payloads.
     */
    public void sendFitDataMessage(@NonNull FitDataMessage dataMsg) {
        sendFitDataMessage(dataMsg, null);
    }

    private void sendFitDataMessage(@NonNull FitDataMessage dataMsg,
                                    @Nullable ResponseListener listener) {
        // A null listener means the caller is not told whether the write succeeded.
        mDispatcher.writeWithRetries(dataMsg, listener);
    }

    /**
     * Sends a definition message over the wireless connection network.
     *
     * @param definitionMsg FIT definition message object containing FIT payload.
     */
    public void sendFitDefinitionMessage(@NonNull FitDefinitionMessage definitionMsg) {
        // This is sent without a listener, so a failed definition write is not reported.
        mDispatcher.writeWithRetries(definitionMsg, null);
    }

    /**
     * This function allows an incoming connectivity message to be interpreted into a set of
     * features derived from the contents of the message bitfield. The ultimate goal of this
     * parsing is to uncover the configured (and/or supported) features of the other end.
     *
     * @param capabilities Set of FIT capabilities discovered during parsing of the FIT messages.
     * @param mesg Incoming FIT connectivity message.
     * @return Returns the bitfield set that was interpreted into the FIT capabilities hash set.
     */
    private long addConnectivityCapabilities(@NonNull final Set<SupportedCapability> capabilities,
                                             @NonNull A0_2 mesg) {
        // Bit positions below reach up to 30. Since the shifts are int, they stay positive and
        // widen to long without sign extension.
        long field = mesg.k(23) != null
                     ? mesg.k(23)
                     : 0;
        if ((field & (1 << 15)) != 0) {
            capabilities.add(SupportedCapability.DEVICE_INITIATES_SYNC);
        }

        if ((field & (1 << 28)) != 0) {
            capabilities.add(SupportedCapability.HOST_INITIATED_SYNC_REQUESTS);
        }

        if ((field & (1 << 27)) != 0) {
            capabilities.add(SupportedCapability.FIND_MY_WATCH);
        }

        if ((field & (1 << 16)) != 0) {
            capabilities.add(SupportedCapability.JALDAREN_WATCH_APP_DOWNLOAD);
        }

        if ((field & (1 << 17)) != 0) {
            capabilities.add(SupportedCapability.JALDAREN_WIDGET_DOWNLOAD);
        }

        if ((field & (1 << 18)) != 0) {
            capabilities.add(SupportedCapability.JALDAREN_WATCH_FACE_DOWNLOAD);
        }

        if ((field & (1 << 19)) != 0) {
            capabilities.add(SupportedCapability.JALDAREN_DATA_FIELD_DOWNLOAD);
        }

        if ((field & (1 << 20)) != 0) {
            capabilities.add(SupportedCapability.JALDAREN_APP_MANAGEMENT);
        }

        if ((field & (1 << 4)) != 0) {
            capabilities.add(SupportedCapability.COURSE_DOWNLOAD);
        }

        if ((field & (1 << 5)) != 0) {
            capabilities.add(SupportedCapability.WORKOUT_DOWNLOAD);
        }

        if ((field & (1 << 14)) != 0) {
            capabilities.add(SupportedCapability.GOLF_COURSE_DOWNLOAD);
        }

        if ((field & (1 << 6)) != 0) {
            capabilities.add(SupportedCapability.LIVETRACK);
        }

        if ((field & (1 << 29)) != 0) {
            capabilities.add(SupportedCapability.LIVETRACK_AUTO_START);
        }

        if ((field & (1 << 30)) != 0) {
            capabilities.add(SupportedCapability.LIVETRACK_MESSAGING);
        }

        if ((field & (1 << 7)) != 0) {
            capabilities.add(SupportedCapability.WEATHER_CONDITIONS);
        }

        if ((field & (1 << 8)) != 0) {
            capabilities.add(SupportedCapability.WEATHER_ALERTS);
        }

        if ((field & (1 << 9)) != 0) {
            capabilities.add(SupportedCapability.GPS_EPHEMERIS_DOWNLOAD);
        }

        if ((field & (1 << 10)) != 0) {
            capabilities.add(SupportedCapability.EXPLICIT_ARCHIVE);
        }

        if ((field & (1 << 21)) != 0) {
            capabilities.add(SupportedCapability.SWING_SENSOR);
        }

        if ((field & (1 << 22)) != 0) {
            capabilities.add(SupportedCapability.SWING_SENSOR_REMOTE);
        }

        if ((field & (1 << 23)) != 0) {
            capabilities.add(SupportedCapability.INCIDENT_DETECTION);
        }

        // The long mask clears bits 0 to 30, so any set bit from 31 upward counts as instant
        // input. For example, 0x80000000 adds INSTANT_INPUT, while 0x7FFFFFFF alone does not.
        if ((field & ~Long.valueOf(0x7FFFFFFF).longValue()) != 0) {
            capabilities.add(SupportedCapability.INSTANT_INPUT);
        }

        // This test is inverted: the capability is added when bit 12 is clear. A field of 0x1000
        // leaves it out, and a field of 0 adds it.
        if ((field & (1 << 12)) == 0) {
            capabilities.add(SupportedCapability.STOP_SYNC_AFTER_SOFTWARE_UPDATE);
        }

        return field;
    }

    /**
     * This function interprets the audio prompt bitfield of an incoming FIT message into a set of
     * audio prompt capabilities. A missing field is treated as no capabilities.
     *
     * @param capabilities Set of FIT capabilities discovered during parsing of the FIT messages.
     * @param mesg Incoming FIT connectivity message.
     */
    private void addAudioPromptCapabilities(@NonNull Set<SupportedCapability> capabilities,
                                            @NonNull A0_2 mesg) {
        // The field is read twice. A missing value is treated as 0, so no audio prompt capability
        // is added.
        long promptField = mesg.k(26) != null
                           ? mesg.k(26)
                           : 0;

        if ((promptField & (1 << 0)) != 0) {
            capabilities.add(SupportedCapability.AUDIO_PROMPT_LAP);
        }

        if ((promptField & (1 << 1)) != 0) {
            capabilities.add(SupportedCapability.AUDIO_PROMPT_PACE_SPEED);
        }

        if ((promptField & (1 << 2)) != 0) {
            capabilities.add(SupportedCapability.AUDIO_PROMPT_HEART_RATE);
        }

        if ((promptField & (1 << 3)) != 0) {
            capabilities.add(SupportedCapability.AUDIO_PROMPT_POWER);
        }

        if ((promptField & (1 << 4)) != 0) {
            capabilities.add(SupportedCapability.AUDIO_PROMPT_NAVIGATION);
        }

        if ((promptField & (1 << 5)) != 0) {
            capabilities.add(SupportedCapability.AUDIO_PROMPT_CADENCE);
        }
    }

    /**
     * This function parses the sports message contents. The messages indicate whether or not these
     * sports are supported.
     *
     * @param capabilities Set of FIT capabilities discovered during parsing of the FIT messages.
     * @param mesg Incoming FIT sports message.
     * @return Returns the bitfield set that was interpreted into the FIT capabilities hash set.
     */
    private long addSportsCapabilities(@NonNull Set<SupportedCapability> capabilities,
                                       @NonNull A0_2 mesg) {
        // Only count the field's values when its condition is absent or satisfied
        int size = mesg.b(1) != null
                   ? mesg.b(1).b(0xFFFF) == null
                     || mesg.b(1).b(0xFFFF).a(mesg)
                     ? mesg.b(1).b()
                     : 0
                   : 0;

        long sportsCapabilities = 0;
        for (int i = 0; i < size; i++) {
            Short field = mesg.b(1, i, 0xFFFF);

            // Only the first value of the field is merged into the bitfield; later values are read
            // but ignored. For values [0x06, 0x01] the result is 0x06, meaning running and
            // cycling.
            if (field != null && i == 0) {
                sportsCapabilities |= field;
            }
        }

        if ((sportsCapabilities & (1 << 0)) != 0) {
            capabilities.add(SupportedCapability.SPORT_GENERIC);
        }

        if ((sportsCapabilities & (1 << 1)) != 0) {
            capabilities.add(SupportedCapability.SPORT_RUNNING);
        }

        if ((sportsCapabilities & (1 << 2)) != 0) {
            capabilities.add(SupportedCapability.SPORT_CYCLING);
        }

        if ((sportsCapabilities & (1 << 3)) != 0) {
            capabilities.add(SupportedCapability.SPORT_TRANSITION);
        }

        if ((sportsCapabilities & (1 << 4)) != 0) {
            capabilities.add(SupportedCapability.SPORT_FITNESS_EQUIPMENT);
        }

        if ((sportsCapabilities & (1 << 5)) != 0) {
            capabilities.add(SupportedCapability.SPORT_SWIMMING);
        }

        return sportsCapabilities;
    }

    /**
     * Sends the definition message of all supported FIT messages.
     */
    private void sendConnectivityDefinitionMessage() {
        mLogger.trace("Send Fit connectivity definition message...");

        FitDefinitionMessage definition = getSupportedMessageDefinition();
        sendFitDefinitionMessage(definition);
    }

    /**
     * General connectivity message that represents the current capabilities and settings of the
     * host.
     *
     * @param listener Listener to listen for confirmation messages to the connectivity request.
     */
    private void sendConnectivityMessage(@Nullable ResponseListener listener) {
        // A new message is built on every send, so no state carries over between connectivity
        // messages.
        q3 connectivity = getNewConnectivityMesg();
        Set<SupportedCapability> hostCapabilities = mHostConfiguration.supportedCapabilities();

        // Fields 4, 5, 6 and 13 are overwritten only when the host advertises the matching
        // capability. Otherwise they keep the FALSE defaults from getNewConnectivityMesg.
        if (hostCapabilities.contains(SupportedCapability.LIVETRACK)) {
            Bool set = mHostConfiguration.isLiveTracking() ? Bool.TRUE : Bool.FALSE;
            connectivity.a(4, 0, Short.valueOf(set.value), 0xFFFF);
        }

        if (hostCapabilities.contains(SupportedCapability.WEATHER_CONDITIONS)) {
            Bool set = mHostConfiguration.isWeatherConditionsEnabled() ? Bool.TRUE : Bool.FALSE;
            connectivity.a(5, 0, Short.valueOf(set.value), 0xFFFF);
        }

        if (hostCapabilities.contains(SupportedCapability.WEATHER_ALERTS)) {
            Bool set = mHostConfiguration.isWeatherAlertsEnabled() ? Bool.TRUE : Bool.FALSE;
            connectivity.a(6, 0, Short.valueOf(set.value), 0xFFFF);
        }

        if (hostCapabilities.contains(SupportedCapability.LIVETRACK_AUTO_START)) {
            Bool set = mHostConfiguration.isLiveTrackAutoStartEnabled() ? Bool.TRUE : Bool.FALSE;
            connectivity.a(13, 0, Short.valueOf(set.value), 0xFFFF);
        }

        // Auto upload is reported unconditionally, whatever capabilities the host advertises.
        Bool set = mHostConfiguration.isAutoUploadEnabled() ? Bool.TRUE : Bool.FALSE;
        connectivity.a(7, 0, Short.valueOf(set.value), 0xFFFF);

        FitDataMessage connectivityData = new FitDataMessage(connectivity);

        mLogger.debug("sendConnectivityMessage " + toString(connectivity));

        sendFitDataMessage(connectivityData, listener);
    }

    @NonNull
    private String toString(@NonNull q3 connectivity) {
        // The array is sized from the same collection that is then iterated, so each field gets
        // exactly one slot. Only the value at index 0 of each field is printed.
        final String[] fieldStrings = new String[Collections.unmodifiableCollection(connectivity.d).size()];
        int position = 0;
        for (final Object item : Collections.unmodifiableCollection(connectivity.d)) {
            Field field = (Field) item;
            fieldStrings[position] = field.name + "=" + field.getValue(0);
            position++;
        }

        return Arrays.toString(fieldStrings);
    }

    /**
     * Creates a connectivity message.
     *
     * @return The basic connectivity mesg.
     */
    private q3 getNewConnectivityMesg() {
        q3 connectivity = new q3();
        connectivity.d(FitLocalNumbers.CONNECTIVITY);

        // Default connectivity flags
        connectivity.a(0, 0, Short.valueOf(Bool.TRUE.value), 0xFFFF);
        connectivity.a(1, 0, Short.valueOf(Bool.TRUE.value), 0xFFFF);
        connectivity.a(2, 0, Short.valueOf(Bool.INVALID.value), 0xFFFF);
        connectivity.a(4, 0, Short.valueOf(Bool.FALSE.value), 0xFFFF);
        connectivity.a(5, 0, Short.valueOf(Bool.FALSE.value), 0xFFFF);
        connectivity.a(6, 0, Short.valueOf(Bool.FALSE.value), 0xFFFF);
        connectivity.a(7, 0, Short.valueOf(Bool.FALSE.value), 0xFFFF);
        connectivity.a(8, 0, Short.valueOf(Bool.TRUE.value), 0xFFFF);
        connectivity.a(9, 0, Short.valueOf(Bool.TRUE.value), 0xFFFF);
        connectivity.a(10, 0, Short.valueOf(Bool.TRUE.value), 0xFFFF);
        connectivity.a(13, 0, Short.valueOf(Bool.FALSE.value), 0xFFFF);

        return connectivity;
    }

    /**
     * Creates a basic FIT record message.
     *
     * @return The skeleton record Mesg.
     */
    private ee getNewRecordMesg() {
        ee recordMesg = new ee();

        Integer zero = 0;
        // This skeleton is only used to build a definition, so the fields present matter more than
        // their values. The timestamp is built from 0.
        recordMesg.a(0, 0, zero, 0xFFFF);
        recordMesg.a(1, 0, zero, 0xFFFF);
        recordMesg.a(253, 0, new DateTime(0L).getTimestamp(), 0xFFFF); // timestamp
        recordMesg.a(14, 0, Float.valueOf(0.0f), 0xFFFF);

        recordMesg.d(FitLocalNumbers.RECORD);

        return recordMesg;
    }

    /**
     * Creates a basic FIT timer start event message.
     *
     * @return The skeleton event Mesg.
     */
    private z5 getNewEventMesg() {
        z5 eventMesg = new z5();

        // The event field is set to TIMER and the event type to START before the local number is
        // assigned.
        eventMesg.a(0, 0, Short.valueOf(Event.TIMER.value), 0xFFFF); // event

        eventMesg.a(EventType.START);
        eventMesg.d(FitLocalNumbers.EVENT);

        return eventMesg;
    }

    /**
     * Creates a basic FIT lap message.
     *
     * @return The skeleton lap Mesg.
     */
    private fa getNewLapMesg() {
        fa lapMesg = new fa();

        lapMesg.d(FitLocalNumbers.LAP);

        return lapMesg;
    }

    /**
     * Creates a basic FIT activity message.
     *
     * @return The skeleton activity Mesg.
     */
    private s getNewActivityMesg() {
        s activityMesg = new s();

        activityMesg.d(FitLocalNumbers.ACTIVITY);

        return activityMesg;
    }

    /**
     * Creates a basic FIT weather alert message stamped with the current time.
     *
     * @return The skeleton weather alert Mesg.
     */
    private WeatherAlertMesg getNewWeatherAlertMesg() {
        WeatherAlertMesg weatherAlertMesg = new WeatherAlertMesg();

        weatherAlertMesg.setLocalNum(FitLocalNumbers.WEATHER_ALERT);

        Date date = new Date();
        DateTime dateTime = new DateTime(date);
        // Each call stamps the current time. Since the message only feeds a definition, the
        // field's presence is what reaches the device.
        weatherAlertMesg.setFieldValue(253, dateTime.getTimestamp()); // timestamp

        return weatherAlertMesg;
    }

    /**
     * Creates a basic FIT weather conditions message stamped with the current time.
     *
     * @return The skeleton weather conditions Mesg.
     */
    private WeatherConditionsMesg getNewWeatherConditionsMesg() {
        WeatherConditionsMesg weatherConditionsMesg = new WeatherConditionsMesg();

        weatherConditionsMesg.setLocalNum(FitLocalNumbers.WEATHER_CONDITIONS);

        Date date = new Date();
        DateTime dateTime = new DateTime(date);
        weatherConditionsMesg.a(dateTime);

        return weatherConditionsMesg;
    }

    /**
     * Creates a basic FIT session message.
     *
     * @return The skeleton session Mesg.
     */
    private yf getNewSessionMesg() {
        yf mesg = new yf();

        mesg.d(FitLocalNumbers.SESSION);

        return mesg;
    }

    /**
     * Creates a basic FIT sport message.
     *
     * @return The skeleton sport Mesg.
     */
    private B7_2 getNewSportMesg() {
        B7_2 mesg = new B7_2();

        mesg.setLocalNum(FitLocalNumbers.SPORT);

        return mesg;
    }

    /**
     * Gets a list of supported FIT messages. This list is sent to the remote endpoint as a
     * definition message.
     *
     * @return FIT definition message that contains a list of supported messages.
     */
    private FitDefinitionMessage getSupportedMessageDefinition() {
        FitDefinitionMessage fitDefinitionMessage;
        q3 connectivityMesg = getNewConnectivityMesg();
        ee recordMesg = getNewRecordMesg();
        z5 eventMesg = getNewEventMesg();
        fa lapMesg = getNewLapMesg();
        s activityMesg = getNewActivityMesg();
        WeatherAlertMesg weatherAlertMesg = getNewWeatherAlertMesg();
        WeatherConditionsMesg weatherConditionsMesg = getNewWeatherConditionsMesg();
        yf sessionMesg = getNewSessionMesg();
        B7_2 sportMesg = getNewSportMesg();

        // The connectivity message seeds the definition and the rest are appended in local number
        // order from 0 through 8. Each local number must match the one set by its skeleton
        // builder.
        fitDefinitionMessage = new FitDefinitionMessage(new MesgDefinition(connectivityMesg));
        fitDefinitionMessage.addMessageDefinition(new MesgDefinition(recordMesg));
        fitDefinitionMessage.addMessageDefinition(new MesgDefinition(eventMesg));
        fitDefinitionMessage.addMessageDefinition(new MesgDefinition(lapMesg));
        fitDefinitionMessage.addMessageDefinition(new MesgDefinition(activityMesg));
        fitDefinitionMessage.addMessageDefinition(new MesgDefinition(weatherAlertMesg));
        fitDefinitionMessage.addMessageDefinition(new MesgDefinition(weatherConditionsMesg));
        fitDefinitionMessage.addMessageDefinition(new MesgDefinition(sessionMesg));
        fitDefinitionMessage.addMessageDefinition(new MesgDefinition(sportMesg));

        return fitDefinitionMessage;
    }
}
