/*
 * Logs the error list it receives at debug level through WeatherHelper's shared logger.
 */
package app.weather

val LocationErrorLogger: (List<*>) -> Unit = {
    WeatherHelper.logger.debug("notifyLocationError: {}", it)
}
