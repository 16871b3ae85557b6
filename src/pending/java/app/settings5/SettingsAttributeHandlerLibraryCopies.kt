package app.settings5

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import com.apollographql.apollo.exception.ApolloException
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import markers.MarkerRecord
import pairing.DispatchingRunnable
import app.util2.AppHelper
import app.util2.DynamicSettingsLogger
import app.util2.StringUtil
import java.util.MissingFormatArgumentException
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Members of SettingsAttributeHandler that are copies of library internals: Apollo's store
 * operation (the Executor and function constructors, execute and performOperation) and
 * android-maps-utils' marker manager (the GoogleMap constructor and removeMarker). No file of the
 * app builds a handler these ways or calls these members, so this file stays out of the build
 * (tools/stay-out.txt). They were moved out of SettingsAttributeHandler.kt unchanged.
 */
internal abstract class SettingsAttributeHandlerLibraryCopies {
  @JvmField
  val target: Any

  @JvmField
  val state: Any

  /**
   * Starts false, so execute() succeeds once on this instance.
   */
  constructor(dispatcher: Executor) {
    this.target = dispatcher
    AtomicReference<Any?>()
    state = AtomicBoolean()
  }

  /**
   * Starts true, so execute() on an instance built this way always throws "Already Executed".
   */
  constructor(direction: kotlin.jvm.functions.Function0<*>) {
    this.target = direction
    this.state = AtomicBoolean(true)
  }

  constructor(map: GoogleMap) {
    HashMap<Any?, Any?>()
    this.target = map
    this.state = HashMap<Marker, MarkerRecord>()
    // The runnable runs later on the main thread, not during construction.
    Handler(Looper.getMainLooper()).post(DispatchingRunnable(this as SettingsAttributeHandlerLibraryCopies, 12))
  }

  open fun execute(): Any? {
    // compareAndSet makes execution single-use even across threads. The cast sits outside the try,
    // so a non-AtomicBoolean state throws an unwrapped ClassCastException.
    if (!(state as AtomicBoolean).compareAndSet(false, true)) {
      throw IllegalStateException("Already Executed")
    } else
      try {
        return performOperation()
      } catch (e: Exception) {
        // Any Exception from performOperation is rethrown wrapped, with the original as cause.
        throw ApolloException("Failed to perform store operation", e)
      }

  }

  abstract fun performOperation(): Any

  @Suppress("UNCHECKED_CAST")
  open fun removeMarker(o: Any?) {
    // state must be the marker map from the GoogleMap constructor.
    val markerRecord = (state as HashMap<Any?, MarkerRecord>)[o]

    // The marker is removed from the owning handler's map and from the map only if its record
    // still listed it. A second call does nothing.
    if (markerRecord != null && markerRecord.markers.remove(o)) {
      (markerRecord.handler.state as HashMap<Any?, Any?>).remove(o)
      (o as Marker).remove()
    }
  }

}
