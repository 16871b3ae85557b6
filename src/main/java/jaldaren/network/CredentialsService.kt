/*
 * Serves OAuth1 credential requests that arrive from a connected device as protobuf Smart
 * messages. start must run before any request or close. It builds the per-connection coroutine
 * scope and logger, records the device identity, adds this service as a listener and registers the
 * credential extensions. onProtobufRequest claims only messages carrying a GC OAuth request and
 * answers them on that scope with a GCOAuthCredentialsResponse. close cancels the scope, dropping
 * replies still in flight.
 */
package jaldaren.network

import android.content.Context
import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufRequestContext
import app.rensalia.request.ProtobufService
import app.rensalia.request.SmartRequestSender
import app.settings.bridge.SettingsBridge
import auth.OAuthCredentialsProvider
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDICredentials
import com.garmin.proto.generated.GDICredentialsExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite
import config2.ServerEnvironment
import gfdi.connection.DeviceInfo2 as ConnectedDevice
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Answers credential requests from the device with OAuth1 credentials.
 */
class CredentialsService(context: Context, private val requestHandler: SettingsBridge) : ProtobufService, ConnectionLifecycle {
   /**
    * Both lateinit fields are set in start; touching them before that throws
    * UninitializedPropertyAccessException.
    */
   lateinit var logger: Logger
   private lateinit var coroutineScope: CoroutineScope
   val appContext = context.applicationContext
   var deviceId: Long = 0
   var deviceName: String = ""

   private suspend fun sendOAuth1Credentials(
      environment: ServerEnvironment,
      sender: SmartRequestSender,
      credentialsProvider: OAuthCredentialsProvider,
      isGcOauthRequest: Boolean
   ) {
      // When the flag is false nothing is sent, and the request gets no reply.
      if (isGcOauthRequest) {
         logger.debug("$deviceName requesting oAuth1GC credential")
         val credentials = credentialsProvider.credentials()
         // environment ordinal 0 is production, 1 and 2 are served from China, the rest is test
         val gcsLocation = when (environment.ordinal) {
            0 -> GDICredentials.GCSLocation.PRODUCTION
            1, 2 -> GDICredentials.GCSLocation.CHINA
            else -> GDICredentials.GCSLocation.TEST
         }
         val response = GDICredentials.GCOAuthCredentialsResponse.newBuilder()
            .setGcsLocation(gcsLocation)
            .setOauthCredentials(
               GDICredentials.OAuthCredentials.newBuilder()
                  .setConsumerKey(credentials.consumerKey)
                  .setConsumerSecret(credentials.consumerSecret)
                  .setOauthToken(credentials.userToken)
                  .setOauthSecret(credentials.userSecret)
            )
         val service = GDICredentials.CredentialsService.newBuilder()
            .setGcOauthResponse(response)
            .build()
         val smartBuilder = GDISmartProto.Smart.newBuilder()
         smartBuilder.setExtension(GDICredentialsExtension.credentialsService, service)
         val smart = smartBuilder.build()
         // The reply is carried as the credentialsService extension of a new Smart message, the
         // same extension the request arrived in.
         sender.send(smart)
      }
   }

   override fun configure(deviceInfo: DeviceInfo2, extensionRegistry: ExtensionRegistryLite, builder: GDICore.FeatureCapabilitiesRequest.Builder) {

   }

   override fun getConfiguration(): Set<*> {
       return setOf(77)
   }

   override fun start(deviceInfo: DeviceInfo2, messenger: MessengerHandle, lite: ExtensionRegistryLite) {
      // Any other DeviceInfo2 type throws ClassCastException here.
      val device = deviceInfo as ConnectedDevice
      val deviceConnectionId = "CIQReq#CredentialsService[${device.connectionId}]"
      coroutineScope = CoroutineScope(CoroutineName(deviceConnectionId))
      logger = LoggerFactory.getLogger(deviceConnectionId)
      deviceId = device.unitId
      deviceName = device.deviceName

      messenger.addListener(this)
      // The extensions are registered here so that, once messages are parsed with this registry,
      // hasExtension in onProtobufRequest can find the credentials payload.
      GDICredentialsExtension.registerAllExtensions(lite)
      GDICredentials.registerAllExtensions(lite)
   }

   override fun close(connectionId: String) {
      // Throws if start never ran, because coroutineScope is lateinit.
      coroutineScope.cancel("CredentialsService closed")
   }

   override fun onProtobufRequest(smart: GDISmartProto.Smart, requestContext: ProtobufRequestContext): Boolean {
      val credentialsService = if (smart.hasExtension(GDICredentialsExtension.credentialsService))
         smart.getExtension(GDICredentialsExtension.credentialsService)
      else null
      if (credentialsService != null) {
         // OAuth2 requests return false, so this service does not claim them.
         if (credentialsService.hasOauth2Request())
            return false
         val hasGcOauthRequest = credentialsService.hasGcOauthRequest()
         if (hasGcOauthRequest) {
            // The cast throws ClassCastException when the request context is not a
            // SmartRequestSender.
            val sender = requestContext as SmartRequestSender
            coroutineScope.launch {
               sendOAuth1Credentials(
                  requestHandler.serverEnvironment,
                  sender,
                  requestHandler.credentialsProvider,
                  hasGcOauthRequest
               )
            }
            // Returns true as soon as the reply is scheduled, before credentials are read or sent.
            // Errors inside the coroutine are not caught here.
            return true
         }
      }
      return false
   }

   override fun receiveCapabilities(response: GDICore.FeatureCapabilitiesResponse) {
   }

   override fun connectionReady(notification: GDICore.ConnectionReadyNotification) {
   }

}
