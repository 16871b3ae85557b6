package weather

import android.app.Application
import com.garmin.net.weather.exception.ApiSpamException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

// Weather for the device: after the server asks for a pause, a forecast call inside the pause is refused and one
// after it goes through; coordinates go out in semicircles.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherServiceBackoffTest {

    @Test
    fun aForecastCallWaitsOutTheBackoff() {
        WeatherService.initialize()
        WeatherService.checkBackoff(WeatherService.forecastBackoffUntil)

        WeatherService.setForecastBackoff(5)
        assertThrows(ApiSpamException::class.java) { WeatherService.checkBackoff(WeatherService.forecastBackoffUntil) }
        WeatherService.checkBackoff(WeatherService.currentBackoffUntil)

        ShadowSystemClock.advanceBy(Duration.ofMinutes(5))
        WeatherService.checkBackoff(WeatherService.forecastBackoffUntil)

        assertEquals(1_073_741_824L, WeatherService.encodeCoordinate(90.0))
        assertEquals(-536_870_912L, WeatherService.encodeCoordinate(-45.0))
    }
}
