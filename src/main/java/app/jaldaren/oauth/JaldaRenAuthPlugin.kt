/*
 * Protobuf handler that keeps the messenger it gets at start, cast to ProtobufHandler2, and offers
 * an empty configuration.
 */
package app.jaldaren.oauth

import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import com.google.protobuf.ExtensionRegistryLite

class JaldaRenAuthPlugin : ProtobufHandler {
  /**
   * Java code can read this field directly, without a getter or setter.
   */
  @JvmField
  var _messenger: ProtobufHandler2? = null

  override fun getConfiguration(): Set<Any> = setOf()

  override fun start(deviceInfo: DeviceInfo2, messenger: MessengerHandle, requestRegistry: ExtensionRegistryLite) {
    // The cast throws ClassCastException if the messenger is not a ProtobufHandler2.
    _messenger = messenger as ProtobufHandler2
  }

  override fun close(connectionId: String) {

  }
}
