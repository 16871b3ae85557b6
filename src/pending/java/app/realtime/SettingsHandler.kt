/*
 * Sends settings requests to a device, wrapped in a Smart protobuf message, in one of two ways: as
 * a notification followed by a timed wait, or as a request whose reply is parsed straight away.
 * Subclasses supply the logger and may override the event-bus subscriber hooks, which do nothing
 * here. The notification path shares the response field: it clears the field before sending and
 * reads it back after the wait, while timerJob holds the running wait.
 */
package app.realtime

import app.accessibility.RtsLogger
import app.composition.WelnoNixHandler
import app.eventbus.Subscriber
import app.events.SettingsResponseEvent
import app.rensalia.parser.ProtobufParser
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.settings.SettingsStateResponseEvent
import com.garmin.proto.generated.GDIWelnoNixExtension
import com.garmin.proto.generated.GDIWelnoNixProto.WelnoNixService
import com.garmin.proto.generated.GDISmartProto
import devicesettings.MenuChangeResponseEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings2.SettingsChangeResponseEvent

/**
 * Length of the notification wait in milliseconds, as passed to delay.
 */
private const val TIME_OUT_SETTINGS = 10000L
abstract class SettingsHandler(private val messenger: MessengerHandle) {
    abstract fun getLogger(): RtsLogger

    var response: WelnoNixService?=null
    protected var timerJob: Job? = null
    @Subscriber
    open fun onMenuResponseReceived(menuResponseEvent: MenuChangeResponseEvent) {
    }

    @Subscriber
    open fun onDataResponseReceived(dataResponseEvent: SettingsResponseEvent) {
    }

    @Subscriber
    open fun onChangeResponseReceived(changeResponseEvent: SettingsChangeResponseEvent) {
    }

    @Subscriber
    open fun onCompositionsReceived(compositionEvent: WelnoNixHandler) {
    }

    @Subscriber
    open fun onSettingsStateReceived(settingsStateEvent: SettingsStateResponseEvent){}
    /**
     * Sends the request to the device as a notification and waits for the timeout timer.
     * @return the response stored while waiting, or null
     */
    suspend fun getWelnoNixNotificationService(
        welnoNixRequest: WelnoNixService.Builder
    ): WelnoNixService? {
            getLogger().logDebug("getWelnoNixNotificationService: ")
            withContext(Dispatchers.IO){
                getLogger().logDebug("getWelnoNixNotificationService: start the result with null.")
                response=null
                val settingsRequestMessage = welnoNixRequest.build()
                //Create the smart message proto to send this
                val smartMessageRequest = GDISmartProto.Smart.newBuilder()
                // The request travels as the welnoNixService extension of a Smart message that has
                // nothing else set.
                smartMessageRequest.setExtension(GDIWelnoNixExtension.welnoNixService, settingsRequestMessage)
                val smartMessage = smartMessageRequest.build()

                (messenger as ProtobufHandler).sendNotification(smartMessage)
                getLogger().logDebug("getWelnoNixNotificationService: notification sent to device.")
                // withContext only returns after its child coroutines finish, so this child makes
                // the call suspend for the full timeout; cancelling timerJob ends the wait early.
                timerJob=launch { delay(TIME_OUT_SETTINGS) }
                getLogger().logDebug("getWelnoNixNotificationService: start the delay timer $timerJob.")
            }
        getLogger().logDebug("getWelnoNixNotificationService:\nRequest : \n $welnoNixRequest Response : \n $response")
        // This is null unless the field was set during the wait.
        return response
    }


    /**
     * Sends the request to the device and parses its response.
     * @return WelnoNixService
     */
    suspend fun getWelnoNixRequestService(
        welnoNixRequest: WelnoNixService.Builder
    ): WelnoNixService {
        //Create the smart message proto to send this

        val settingsRequestMessage = welnoNixRequest.build()
        val smartMessageRequest = GDISmartProto.Smart.newBuilder()
        smartMessageRequest.setExtension(GDIWelnoNixExtension.welnoNixService, settingsRequestMessage)
        val smartMessage = smartMessageRequest.build()

        // The cast throws ClassCastException unless the messenger is a ProtobufHandler.
        val gfdi = (messenger as ProtobufHandler).sendMessage(smartMessage)
        // This local shadows the response field, so the request path never touches the value that
        // the notification path waits on.
        val response = ProtobufParser.parse(gfdi)
        getLogger().logDebug("getWelnoNixRequestService: Request and response initiated.")
        return response
    }
}
