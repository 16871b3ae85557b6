package app.util2

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.ui.home.cards.LargeCard
import app.flow.Providers
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus
import com.garmin.android.apps.dive.managers.gear.GearReminderType
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import org.joda.time.DateTime
import app.auth2.RateLimitPolicy
import java.util.concurrent.atomic.AtomicLong
import org.slf4j.LoggerFactory

/**
 * The column converters of the app's database (dates as epoch milliseconds, enums by name, gear
 * as JSON text), the lookup of settings strings by resource name, and the default binding of a
 * large card.
 */
object AppHelper {
    @JvmStatic
    fun toMillis(dateTime: DateTime?): Long? = dateTime?.millis

    @JvmStatic
    fun toDateTime(millis: Long?): DateTime? = millis?.let { DateTime(it) }

    @JvmStatic
    fun encodeGearType(type: GearType): String = type.name

    @JvmStatic
    fun fromGearType(type: GearType): String = encodeGearType(type)

    @JvmStatic
    fun decodeGearType(value: String?): GearType? = value?.let { name -> GearType.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun toGearType(value: String?): GearType? = decodeGearType(value)

    @JvmStatic
    fun toGearServiceType(value: String?): GearServiceType? =
        value?.let { name -> GearServiceType.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun toGearReminderType(value: String?): GearReminderType? =
        value?.let { name -> GearReminderType.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun encodeSendStatus(status: MessageSendStatus): String = status.name

    @JvmStatic
    fun decodeSendStatus(value: String?): MessageSendStatus? =
        value?.let { name -> MessageSendStatus.entries.firstOrNull { it.name == name } }

    @JvmStatic
    fun decodeGear(value: String?): Gear? = value?.let { Providers.json.decodeFromString(Gear.serializer(), it) }

    @JvmStatic
    fun toGear(value: String?): Gear? = decodeGear(value)

    @JvmStatic
    fun toGearSummary(value: String?): GearSummary? =
        value?.let { Providers.json.decodeFromString(GearSummary.serializer(), it) }

    /**
     * Fills a large card from its config: the image (a resource wins over a URL), the title, the
     * description, and the button, which is shown only with a title and runs onClick.
     */
    fun bindCardViewDefault(config: CardConfig, card: LargeCard, onClick: (() -> Any?)? = null) {
        val image = card.findViewById<ImageView>(R.id.large_card_image)
        if (config.imageResId != null) {
            image.setImageResource(config.imageResId)
        } else if (!config.imageUrl.isNullOrEmpty()) {
            Glide.with(card).load(config.imageUrl).into(image)
        } else {
            image.setImageDrawable(null)
        }
        image.imageTintList = config.imageTint?.let { ColorStateList.valueOf(it) }
        image.contentDescription = config.imageContentDescriptionOverride
        image.visibility = if (config.imageResId != null || !config.imageUrl.isNullOrEmpty()) View.VISIBLE else View.GONE

        card.findViewById<TextView>(R.id.large_card_title).text = config.title
        val description = card.findViewById<TextView>(R.id.large_card_description)
        description.text = config.description
        description.visibility = if (config.description.isNullOrEmpty()) View.GONE else View.VISIBLE

        val button = card.findViewById<Button>(R.id.large_card_button)
        button.text = config.buttonTitle
        button.visibility = if (config.buttonTitle != null) View.VISIBLE else View.GONE
        button.setOnClickListener { onClick?.invoke() }
    }

    /**
     * Binds a large card shown as an alert: the default binding with the button running positive,
     * and the secondary button, shown only with a secondaryButtonTitle, running negative.
     */
    fun bindCardView(config: CardConfig, view: View, positive: (() -> Any?)?, negative: (() -> Any?)?) {
        val card = view as LargeCard
        bindCardViewDefault(config, card, positive)
        val secondaryButton = card.findViewById<Button>(R.id.large_card_secondary_button)
        secondaryButton.text = config.secondaryButtonTitle
        secondaryButton.visibility = if (config.secondaryButtonTitle != null) View.VISIBLE else View.GONE
        secondaryButton.setOnClickListener { negative?.invoke() }
    }

    /** Until when (epoch milliseconds) the ephemeris server's rate limit holds; -1 while none was met. */
    @JvmField
    val rateLimitUntil = AtomicLong(-1L)

    /** The backoff of the last rate limit, in seconds; null before the first. */
    private var rateLimitSeconds: Int? = null

    /** Whether a rate limit recorded by [enforceRateLimiting] still holds. */
    fun isRateLimited(): Boolean = rateLimitUntil.get() > System.currentTimeMillis()

    /**
     * Records a rate-limit answer (429) of the server to the request [tag]: requests wait for the
     * next of RateLimitPolicy's backoff intervals, each answer in a row waiting longer.
     */
    @Synchronized
    fun enforceRateLimiting(tag: String) {
        val seconds = RateLimitPolicy.nextBackoffInterval(rateLimitSeconds)
        rateLimitSeconds = seconds
        rateLimitUntil.set(System.currentTimeMillis() + seconds * 1000L)
        LoggerFactory.getLogger("AppHelper").warn("$tag: rate limit in effect for $seconds s")
    }
}
