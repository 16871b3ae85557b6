/*
 * Gathers helpers for the sign-in code: a circular avatar with a border, UTC time checks,
 * rate-limit lookup and formatting, the device language tag, network and sign-in checks, a
 * prefixed logger and a region suffix for names under a China environment. The top-level functions
 * hold the logic, and the Utils2 object only forwards to them under @JvmStatic names. Each time
 * check builds its own UTC Calendar from utcNow, so adding hours to one never touches shared
 * state. The region helpers fall back to the stored preferred environment when no environment or
 * account state is given.
 */
package app.util3

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.media.ThumbnailUtils
import android.net.ConnectivityManager
import android.util.TypedValue
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import app.auth2.SignedInAccountStore
import app.auth3.AccountState
import app.auth3.Environment2
import com.garmin.android.library.mobileauth.R
import com.garmin.android.library.mobileauth.exception.RateLimitException
import io.reactivex.exceptions.CompositeException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object Utils {

  /**
   * Crops the bitmap to a centered square, paints it as a filled circle through a clamped shader,
   * then strokes a 2dp ring inside the edge, white for the DARK theme and black otherwise. Once
   * past the recycled check, the input bitmap is recycled on every path, either here or as
   * squareBitmap below, so callers must not use it afterward.
   */
  fun circularAvatar(
    bitmapImg: Bitmap,
    activity: FragmentActivity
  ): Bitmap? {
    if (bitmapImg.isRecycled) {
      // A recycled bitmap can't be drawn
      return null
    }

    val output: Bitmap
    // 2dp in whole pixels for this display, e.g. 2 at density 1.0 and 6 at density 3.0.
    val px = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, 2F,
      activity.resources.displayMetrics
    ).roundToInt()

    val w = bitmapImg.width
    val h = bitmapImg.height
    // Holds the side of the square, not a radius: a 300x200 bitmap gives 200, and the circle drawn
    // below has radius 100.
    val radius = Math.min(w, h)

    val squareBitmap = ThumbnailUtils.extractThumbnail(bitmapImg, radius, radius)
    // extractThumbnail may return a new bitmap, and only the square is drawn from after this.
    if (squareBitmap != bitmapImg) {
      bitmapImg.recycle()
    }

    output = Bitmap.createBitmap(radius, radius, squareBitmap.config)

    val canvas = Canvas(output)

    val paint = Paint()

    paint.setShader(BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP))
    paint.isAntiAlias = true

    val r = radius / 2f
    canvas.drawCircle(r, r, r, paint)

    val borderPaint = Paint()
    // getIdentifier returns 0 when the host app has no ssoTheme string, and the library's light
    // string is used instead.
    val resString = activity.resources.getIdentifier("ssoTheme", "string", activity.packageName)
    val theme = if (resString == 0)
      activity.resources.getString(R.string.light)
    else
      activity.resources.getString(resString)


    borderPaint.color = if (theme == "DARK") Color.WHITE else Color.BLACK
    borderPaint.style = Paint.Style.STROKE
    borderPaint.strokeWidth = px.toFloat()
    borderPaint.isAntiAlias = true
    borderPaint.alpha = 0xFF
    // A stroke is centered on its path, so the radius is pulled in by half the stroke width to
    // keep the whole ring inside the bitmap: r = 100 and px = 6 put the path at 97.
    canvas.drawCircle(r, r, r-px/2f, borderPaint)
    squareBitmap.recycle()
    return output
  }
}

/**
 * Created on first access and shared, it formats in UTC with the US locale whatever the device
 * settings are, e.g. 0 becomes 1970-01-01 00:00 UTC.
 */
val rateLimitDateFormat = lazy {
  SimpleDateFormat("yyyy-MM-dd HH:mm 'UTC'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}

/**
 * A timestamp equal to the current instant counts as already passed.
 */
fun isBeforeUtcNow(utcTimestampMs: Long) = utcTimestampMs <= utcNow.timeInMillis

fun hasUtcTimestampPassed(utcTimestampMs: Long) = utcTimestampMs <= utcNow.timeInMillis

/**
 * Returns a new Calendar on each read, so callers may change it.
 */
val utcNow: Calendar
  get() = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

/**
 * With a timestamp 3 hours ahead, hours = 4 gives true and hours = 2 gives false. Negative hours
 * move the bound into the past.
 */
fun isBeforeUtcNowPlusHours(hours: Int, utcTimestampMs: Long): Boolean {
  val c = utcNow
  c.add(Calendar.HOUR_OF_DAY, hours)
  return utcTimestampMs <= c.timeInMillis
}

val Throwable.isRateLimited
  get() = findRateLimitException() != null

fun rateLimitExpirationText(expiration: Long) =
  "(rate limit expires ${rateLimitDateFormat.value.format(expiration)})"

/**
 * Checks the throwable itself, then its direct cause, then the members of a CompositeException,
 * and stops at the first match without searching deeper causes. A match found through the cause or
 * a composite is rebuilt from its response code and url with null as the third argument, so the
 * caller gets a new object.
 */
fun Throwable.findRateLimitException(): RateLimitException? = when {
  this is RateLimitException -> this
  cause is RateLimitException -> (cause as RateLimitException).let {
    RateLimitException(it.serverResponseCode, it.url, null)
  }
  this is CompositeException -> exceptions
    .filterIsInstance<RateLimitException>()
    .firstOrNull()?.let { RateLimitException(it.serverResponseCode, it.url, null) }
  else -> null
}

/**
 * The first configured locale decides: iw maps to he, nb to no, and zh to zh_TW when the country
 * is TW in any case, else zh. Other languages pass through without their country, so de-AT gives
 * de.
 */
val Context.languageTag: String
  get() = resources.configuration.locales[0].run { language to country }.run {
    when (this.first) {
      "iw" -> "he"
      "nb" -> "no"
      "zh" -> when {
        this.second.equals("TW", ignoreCase = true) -> "zh_TW"
        else -> "zh"
      }

      else -> first
    }
  }

/**
 * activeNetworkInfo is null when no network is active, which yields false.
 */
val Context.isNetworkConnected: Boolean get() = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected ?: false

/**
 * Needs the fallback key to be present, whatever its value, and a non-null stored account.
 */
val signedIn: Boolean
  get() = SignedInAccountStore.prefs.contains("is.signin.fallback") &&
    SignedInAccountStore.prefs.getString("signedin.account", null) != null

/**
 * Every name gets the MA# prefix, so Auth becomes MA#Auth.
 */
fun createLogger(name: String): Logger = LoggerFactory.getLogger("MA#$name")

/** The environment stored as the user's preference, used where no account gives one. */
private val backedEnv: Environment2
  get() = AuthenticationHelper.preferredUserEnvironment

/**
 * Only for CHINA and CHINA_TEST, it appends " - " plus the language_zh string when the default
 * language is en or zh, otherwise the name of country CN shown in the default locale. Other
 * environments, or no default locale, return the name unchanged.
 */
fun regionalizedFabName(resources: Resources, name: String, environment: Environment2?): String {
  val env = environment ?: backedEnv
  return LocaleListCompat.getDefault()[0].let { locale ->
    if (locale != null && (env == Environment2.CHINA_TEST ||
        env == Environment2.CHINA)
    ) {
      if (locale.language !in listOf("en", "zh")) {
        Locale("", "CN").displayCountry
      } else {
        resources.getString(R.string.language_zh)
      }.let { "$name - $it" }
    } else {
      name
    }
  }
}

/**
 * A null account state falls back to the stored preferred environment.
 */
fun isRegionChina(accountState: AccountState?): Boolean =
  when (accountState?.environment ?: backedEnv) {
    Environment2.CHINA_TEST, Environment2.CHINA -> true
    else -> false
  }

/**
 * The names under which the callers (written against the file facade) reach the functions above.
 */
object Utils2 {
  /**
   * createLogger and getLogger reach the same prefixed logger.
   */
  @JvmStatic fun createLogger(name: String): Logger = app.util3.createLogger(name)

  @JvmStatic fun getLogger(name: String): Logger = app.util3.createLogger(name)

  @JvmStatic fun getUtcCalendar(): Calendar = utcNow

  @JvmStatic fun isBeforeUtcNow(utcTimestampMs: Long): Boolean = app.util3.isBeforeUtcNow(utcTimestampMs)

  /**
   * isBeforeUtcNowAlias and isExpired apply the same at-or-before-now test as isBeforeUtcNow.
   */
  @JvmStatic fun isBeforeUtcNowAlias(utcTimestampMs: Long): Boolean = hasUtcTimestampPassed(utcTimestampMs)

  @JvmStatic fun isExpired(utcTimestampMs: Long): Boolean = hasUtcTimestampPassed(utcTimestampMs)

  @JvmStatic fun isExpiringWithinHours(hours: Int, utcTimestampMs: Long): Boolean = isBeforeUtcNowPlusHours(hours, utcTimestampMs)

  @JvmStatic fun isRateLimited(t: Throwable): Boolean = t.isRateLimited

  @JvmStatic fun findRateLimitException(t: Throwable): RateLimitException? = t.findRateLimitException()

  /**
   * Same search as findRateLimitException under another name.
   */
  @JvmStatic fun getRateLimitException(t: Throwable): RateLimitException? = t.findRateLimitException()

  @JvmStatic fun formatRateLimitExpiry(expiration: Long): String = rateLimitExpirationText(expiration)

  @JvmStatic fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected

  @JvmStatic fun getLanguageTag(context: Context): String = context.languageTag

  /** True while the app counts as signed in through the stored fallback account. */
  @JvmStatic fun isSignInFallback(): Boolean = signedIn

  @JvmStatic fun withRegionSuffix(resources: Resources, name: String, environment: Environment2?): String =
    regionalizedFabName(resources, name, environment)
}
