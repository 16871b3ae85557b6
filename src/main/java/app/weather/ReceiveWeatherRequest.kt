/*
 * Parses an incoming weather request, answers it at once, and then fetches and forwards weather
 * data in the background. handle() replies with LENGTH_ERROR if the bytes cannot be parsed.
 * Otherwise it replies with ACK and a four-byte payload, then launches the fetch on the handler's
 * scope, so it returns without waiting for the fetch. Failures while fetching or sending are
 * logged and reported to the device through sendTimeoutError.
 */
package app.weather

import com.garmin.gfdi.ResponseStatus
import com.garmin.net.weather.gdi.WeatherRequestMessage
import gfdi.connection.ResponseChannel
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import app.io.BytesWriter
import weather2.AlertDto

class ReceiveWeatherRequest(private val requestBytes: ByteArray, private val handler: WeatherDataHandler, private val responder: ResponseChannel) {
    suspend fun handle() {
        try {
            val weatherRequestMessage: WeatherRequestMessage? = try {
                WeatherRequestMessage(this.requestBytes)
            } catch (ex: Exception) {
                handler.logger.error("onWeatherRequestReceived", ex)
                null
            }
            // Any parse failure, not only a short message, is answered with LENGTH_ERROR.
            if (weatherRequestMessage == null) {
                responder.send(ResponseStatus.LENGTH_ERROR)
                return
            }
            val i = weatherRequestMessage.hoursOfForecast
            // Payload: 128, then 1 when hoursOfForecast is zero or negative and 2 otherwise, then
            // 300 via BytesWriter.writeShort.
            val responseBytes = ByteArrayOutputStream(4)
            responseBytes.write(128)
            responseBytes.write(if (i <= 0) 1 else 2)
            BytesWriter.writeShort(responseBytes, 300)
            val response = responseBytes.toByteArray()

            // The ACK goes out before the fetch starts, so the device is told the request was
            // accepted even if the fetch later fails.
            responder.send(ResponseStatus.ACK, response)
            try {
                // deviceInfo is read before the launch, so the coroutine uses the value current
                // when the request arrived.
                val deviceInfo = handler.deviceInfo
                handler.scope.launch {
                        try {
                            val weatherResponse = handler.fetchWeather(deviceInfo, weatherRequestMessage)
                            // A null response throws here and is caught by the outer catch, which
                            // sends the timeout error.
                            requireNotNull(weatherResponse) { "weatherResponse is null" }
                            try {
                                handler.sendCurrentConditions(weatherResponse)
                                val weatherAlerts = weatherResponse.alerts
                                if (weatherAlerts != null && weatherAlerts.isNotEmpty()) {
                                    // Alerts are sent only after current conditions were sent
                                    // without error. A failed cast to AlertDto also ends in
                                    // sendTimeoutError.
                                    handler.sendAlerts(weatherAlerts.map { it as AlertDto })
                                }
                            } catch (ex: Exception) {
                                WeatherDataHandler.log.error("processWeatherResponse", ex)
                                handler.sendTimeoutError()
                            }
                        } catch (ex: Exception) {
                            WeatherDataHandler.log.error("onWeatherRequestMessage", ex)
                            handler.sendTimeoutError()
                        }
                    }
            } catch (ex: Exception) {
                // This catch only covers failures while reading deviceInfo or launching.
                // Exceptions inside the coroutine are handled by its own catches.
                handler.logger.error("onWeatherRequestMessage callback failed", ex)
            }
        } catch (ex: Exception) {
            handler.logger.error("failed to respond to WeatherRequestMessage", ex)
        }
    }
}
