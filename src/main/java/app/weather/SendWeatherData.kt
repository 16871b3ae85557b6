/*
 * Passes the FIT messages to the handler's fitHandler and does nothing when that is null. Failures
 * are logged as warnings, not rethrown.
 */
package app.weather

import com.garmin.fit.Mesg

class SendWeatherData(private val handler: WeatherDataHandler, private val messages: List<Mesg>){
    suspend fun send() {
        try {
            handler.fitHandler?.sendFitMessages(listOf(*messages.toTypedArray()))
        } catch (ex: Exception) {
            handler.logger.warn("sendWeatherData: failed to send ${messages.size} messages", ex)
        }
    }
}
