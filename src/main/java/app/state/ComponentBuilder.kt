package app.state

import app.binding.FrameTitleBinding
import app.dive.helpers.ActivityPreferences
import app.dive.helpers.ApneaSummary2
import app.dive.helpers.AsSite3
import app.dive.helpers.BottomGas
import app.dive.helpers.CallbackHandler
import app.dive.helpers.CallingUserReview2
import app.dive.helpers.ConnectPrivacy2
import app.dive.helpers.FeedDive2
import app.dive.helpers.FieldCodec
import app.dive.helpers.GasListRowRecompose
import app.dive.helpers.GraphImage
import app.dive.helpers.GraphImageFragments2
import app.dive.helpers.Heatmap
import app.dive.helpers.Location3
import app.dive.helpers.Location4
import app.dive.helpers.MapPreviewImage2
import app.dive.helpers.MediaContent
import app.dive.helpers.MediaContentFragments
import app.dive.helpers.MediaNode
import app.dive.helpers.POIReview
import app.dive.helpers.PlayerProfile
import app.dive.helpers.PoiReviewFragments
import app.dive.helpers.ReviewStats3
import app.dive.helpers.SimplifiedPolyline
import app.dive.helpers.Stats3
import app.dive.util2.buildGfdiTag
import app.gear.list.GearSummaryView
import app.rensalia.Decryptor
import app.rensalia.NoOpDecryptor
import app.background.ResponseDispatcher
import app.devicesync.DeviceSyncHandler
import app.rensalia.proto.GfdiWatchdog
import app.serialization3.GraphQlSupport
import app.settings.bridge.SettingsBridge
import app.settings11.DiveSettingsTransformer
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import coil3.ImageLoader
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.CountryCode
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.reusablecomponents.ui.banner.AlertCard
import com.garmin.ui.ImageIconView
import gfdi.connection.GfdiConnection
import java.io.InputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import obvanex.CobsInputStream
import org.joda.time.DateTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * One object serves several roles: view binding, response field mapper, image loader builder and
 * message reader. The seven untyped slots mean different things
 * in each role, so every method casts them to the type its role stored and throws when called on
 * an instance built for another role.
 */
public class ComponentBuilder : ResponseFieldMapper<Any>, ViewBinding {

    // Selects which of the shared roles this instance plays.
    @JvmField
    public val kind: Int

    /**
     * The slots stay mutable and nullable. Kind 7 leaves all of them null, and the field-by-field
     * constructor accepts null for any of them.
     */
    @JvmField
    public var root: Any? = null

    @JvmField
    public var state: Any? = null

    @JvmField
    public var reader: Any? = null

    @JvmField
    public var flag: Any? = null

    @JvmField
    public var thread: Any? = null

    @JvmField
    public var delegate: Any? = null

    @JvmField
    public var holder: Any? = null

    public constructor(root: ViewGroup?, state: View?, reader: Any?, flag: Any?, thread: View?, delegate: Any?, holder: Any?, kind: Int) {
        this.kind = kind
        this.root = root
        this.state = state
        this.reader = reader
        this.flag = flag
        this.thread = thread
        this.delegate = delegate
        this.holder = holder
    }

    /**
     * Message reader role, kind 6. The AtomicBoolean starts false, so close() does nothing until
     * something sets it to true. Thread and delegate are not set here and must be assigned before
     * that flag is raised.
     */
    public constructor(input: InputStream, watchdog: GfdiWatchdog) {
        kind = 6
        root = watchdog
        state = LoggerFactory.getLogger(buildGfdiTag(this, "MessageReader", null))
        reader = CobsInputStream(input)
        flag = AtomicBoolean()
        holder = AtomicReference<Decryptor>(NoOpDecryptor())
    }

    public constructor(
        root: ConstraintLayout?,
        state: View?,
        reader: ImageView?,
        label: TextView?,
        flag: View?,
        thread: ImageView?,
        delegate: View?,
        holder: ImageView?,
        secondLabel: TextView?
    ) {
        // Label and secondLabel are accepted but not kept; only the seven slots are stored.
        kind = 14
        this.root = root
        this.state = state
        this.reader = reader
        this.flag = flag
        this.thread = thread
        this.delegate = delegate
        this.holder = holder
    }

    /**
     * Kind 0 image loader builder. Holder keeps the library's builder, which starts from default
     * request settings, caches, listener factory and components; build() hands back its loader.
     */
    public constructor(context: Context) {
        kind = 0
        // Only the application context is kept, so a builder created from a shorter-lived context
        // does not hold on to it.
        root = context.applicationContext
        holder = ImageLoader.Builder(context)
    }

    /**
     * Rebuilds a kind 0 builder from an existing loader, so that build() carries its settings
     * forward.
     */
    public constructor(loader: ImageLoader) {
        kind = 0
        holder = loader.newBuilder()
    }

    /**
     * Mapper roles. Kind 2 stores the set readSite casts to: GasListRowRecompose in state,
     * FieldCodec in flag and CallbackHandler in holder. Every other kind except 7 gets the set
     * readDive casts to: SettingsBridge in root and ResponseDispatcher in state. Kind 7 stores
     * nothing.
     */
    public constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                root = DiveSettingsTransformer(26)
                state = GasListRowRecompose(10)
                reader = SettingsBridge(29)
                flag = FieldCodec(13)
                thread = DiveSettingsTransformer(29)
                delegate = GraphQlSupport(29)
                holder = CallbackHandler(12)
            }
            7 -> {
            }
            else -> {
                root = SettingsBridge(18)
                state = ResponseDispatcher()
                reader = GraphQlSupport(15)
                flag = DeviceSyncHandler(22)
                thread = DiveSettingsTransformer(18)
                delegate = DiveSettingsTransformer(20)
                holder = SettingsBridge(19)
            }
        }
    }

    public companion object {
        @JvmStatic
        public fun bind(view: View): ComponentBuilder {
            // id always holds the ID about to be looked up, so when a lookup returns null the
            // exception names that view's resource.
            var id = R.id.mini_dive_row_title
            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.mini_dive_row_title)
            if (titleView != null) {
                id = R.id.mini_dive_row_deepest_chip
                val firstRowView = ViewBindings.findChildViewById<View>(view, R.id.mini_dive_row_deepest_chip)
                if (firstRowView != null) {
                    // Children are checked in this fixed order, and the first missing one ends the
                    // chain.
                    val firstRow = FrameTitleBinding.bind(firstRowView)
                    id = R.id.mini_dive_row_chips
                    // This child is only required to exist; it is not kept.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.mini_dive_row_chips) != null) {
                        id = R.id.mini_dive_row_longest_chip
                        val secondRowView = ViewBindings.findChildViewById<View>(view, R.id.mini_dive_row_longest_chip)
                        if (secondRowView != null) {
                            val secondRow = FrameTitleBinding.bind(secondRowView)
                            id = R.id.mini_dive_row_subtitle
                            val subtitleView = ViewBindings.findChildViewById<TextView>(view, R.id.mini_dive_row_subtitle)
                            if (subtitleView != null) {
                                // The bound view itself must be a ConstraintLayout. Otherwise this
                                // cast throws ClassCastException instead of the missing-view
                                // exception.
                                val layout = view as ConstraintLayout
                                id = R.id.mini_dive_row_index_icon
                                val iconView = ViewBindings.findChildViewById<ImageIconView>(view, R.id.mini_dive_row_index_icon)
                                if (iconView != null) {
                                    // The layout fills both root and delegate. The result has kind
                                    // 13, which getRoot returns as a ConstraintLayout.
                                    return ComponentBuilder(layout, titleView, firstRow, secondRow, subtitleView, layout, iconView, 13)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    // Mini dive row binding (kind 13): the slots under the names that its row reads.
    public val title: TextView
        get() = state as TextView

    public val deepestChip: FrameTitleBinding
        get() = reader as FrameTitleBinding

    public val longestChip: FrameTitleBinding
        get() = flag as FrameTitleBinding

    public val subtitle: TextView
        get() = thread as TextView

    public val indexIcon: ImageIconView
        get() = holder as ImageIconView

    // Message reader role (kind 6): the slots under the names that its read loop and its
    // connection use.
    public val watchdog: GfdiWatchdog
        get() = root as GfdiWatchdog

    public val logger: Logger
        get() = state as Logger

    public val cobsInput: CobsInputStream
        get() = reader as CobsInputStream

    public val running: AtomicBoolean
        get() = flag as AtomicBoolean

    /** The connection that the read loop hands each message to; set before the loop starts. */
    public val connection: GfdiConnection
        get() = delegate as GfdiConnection

    // The connection swaps in the session's cipher once keys are agreed; the read loop decrypts
    // every frame with whatever this holds.
    @Suppress("UNCHECKED_CAST")
    public val inboundCipher: AtomicReference<Decryptor>
        get() = holder as AtomicReference<Decryptor>

    public val decryptor: AtomicReference<Decryptor>
        get() = inboundCipher

    public fun build(): ImageLoader {
        return (holder as ImageLoader.Builder).build()
    }

    public fun close() {
        // compareAndSet lets only one caller move the flag from true to false. Teardown therefore
        // runs at most once per raise, and a second close() does nothing.
        if ((flag as AtomicBoolean).compareAndSet(true, false)) {
            val readerThread = thread as Thread?
            if (readerThread == null) {
                // If the flag is true but the thread was never assigned, this throws before the
                // input is closed or the delegate released.
                throw UninitializedPropertyAccessException("lateinit property thread has not been initialized")
            }
            // The reader thread is interrupted before its input is closed, and the delegate is
            // released last.
            readerThread.interrupt()
            (reader as CobsInputStream).close()
            val readerDelegate = delegate as GfdiConnection?
            if (readerDelegate == null) {
                throw UninitializedPropertyAccessException("lateinit property delegate has not been initialized")
            }
            readerDelegate.shutdown()
        }
    }

    /**
     * Called by the read loop when its input fails: ends this reader as [close] does (a reader
     * that is already closed stays so), which shuts its connection down, so that the session is
     * set up anew.
     */
    public fun reconnect() {
        close()
    }

    public override fun map(response: ResponseReader): Any {
        // Kind 1 reads dive details. Every other kind falls through to readSite, which needs the
        // kind 2 mapper set.
        return when (kind) {
            1 -> readDive(response)
            else -> readSite(response)
        }
    }

    /**
     * Reads the 29 fields of FeedDive2 in FIELDS order, index 0 to 28. Each nested object is read
     * through the reader's readObject, which gives null for an absent record.
     */
    public fun readDive(response: ResponseReader): FeedDive2 {
        val fields = FeedDive2.FIELDS
        val typename = response.readString(fields[0])
        val flagInfo = response.readObject<ActivityPreferences>(fields[1]) { nested ->
            val flagFields = ActivityPreferences.`$responseFields`
            val flagTypename = nested.readString(flagFields[0])
            val flagValue = nested.readBoolean(flagFields[1])
            ActivityPreferences(flagTypename, flagValue)
        }
        val details = response.readObject<BottomGas>(fields[2]) { nested ->
            DiveSettingsTransformer.readGas(nested)
        }
        val amount = response.readDouble(fields[3])
        // Custom scalar fields come back untyped and are cast to the type expected for that slot;
        // null stays null.
        val count = response.readCustomType(fields[4] as CustomTypeField) as Long?
        val textInfo = response.readObject<ConnectPrivacy2>(fields[5]) { nested ->
            val textFields = ConnectPrivacy2.FIELDS
            val textTypename = nested.readString(textFields[0])
            val textValue = nested.readString(textFields[1])
            ConnectPrivacy2(textTypename, textValue)
        }
        val enabled = response.readBoolean(fields[6])
        val entries = response.readList(fields[7], GraphQlSupport(18))
        val diveTypeName = response.readString(fields[8])
        // fromRawValue is only reached with a non-null name, so an absent name yields a null type.
        val diveType = if (diveTypeName != null) DiveType.fromRawValue(diveTypeName) else null
        val freeDiveTypeName = response.readString(fields[9])
        val freeDiveType = if (freeDiveTypeName != null) FreeDiveType.fromRawValue(freeDiveTypeName) else null
        val section = response.readObject<Location3>(fields[10]) { nested ->
            // Uses the SettingsBridge stored in root, so this needs an instance built with the
            // default mapper set.
            (root as ResponseReader.ObjectReader<*>).read(nested) as Location3
        }
        val listInfo = response.readObject<Heatmap>(fields[11]) { nested ->
            // state must hold the ResponseDispatcher here; it is passed into the item mapper used
            // for each list entry.
            val entryMappers = state as ResponseDispatcher
            val listFields = Heatmap.FIELDS
            val listTypename = nested.readString(listFields[0])
            val listItems = nested.readList(listFields[1], DeviceSyncHandler(entryMappers, 20))
            Heatmap(listTypename, listItems)
        }
        val secondCount = response.readCustomType(fields[12] as CustomTypeField) as Long?
        val countInfo = response.readObject<ApneaSummary2>(fields[13]) { nested ->
            reader as GraphQlSupport
            val countFields = ApneaSummary2.`$responseFields`
            val countTypename = nested.readString(countFields[0])
            val countValue = nested.readCustomType(countFields[1] as CustomTypeField) as Long?
            ApneaSummary2(countTypename, countValue)
        }
        val secondAmount = response.readDouble(fields[14])
        // This builder is itself handed to the list mappers for these two lists.
        val itemEntries = response.readList(fields[15], DeviceSyncHandler(this, 21))
        val mappedEntries = response.readList(fields[16], ResponseDispatcher(this, 22))
        val firstText = response.readString(fields[17])
        val secondText = response.readString(fields[18])
        val thirdText = response.readString(fields[19])
        val profile = response.readObject<SimplifiedPolyline>(fields[20]) { nested ->
            delegate as DiveSettingsTransformer
            DiveSettingsTransformer.readSection(nested)
        }
        val thirdCount = response.readCustomType(fields[21] as CustomTypeField) as Long?
        val fourthCount = response.readCustomType(fields[22] as CustomTypeField) as Long?
        val fifthCount = response.readCustomType(fields[23] as CustomTypeField) as Long?
        val dateTime = response.readCustomType(fields[24] as CustomTypeField) as DateTime?
        val fourthText = response.readString(fields[25])
        val thirdAmount = response.readDouble(fields[26])
        val secondEnabled = response.readBoolean(fields[27])
        val settings = response.readObject<PlayerProfile>(fields[28]) { nested ->
            (holder as ResponseReader.ObjectReader<*>).read(nested) as PlayerProfile
        }
        // Arguments follow the field read order, which matches the FeedDive2 constructor.
        return FeedDive2(
            typename, flagInfo, details, amount, count, textInfo, enabled, entries, diveType, freeDiveType, section,
            listInfo, secondCount, countInfo, secondAmount, itemEntries, mappedEntries, firstText, secondText, thirdText,
            profile, thirdCount, fourthCount, fifthCount, dateTime, fourthText, thirdAmount, secondEnabled, settings
        )
    }

    /**
     * Reads the 15 fields of AsSite3 in FIELDS order, index 0 to 14, each nested object through
     * readObject as in readDive.
     */
    public fun readSite(response: ResponseReader): AsSite3 {
        val fields = AsSite3.FIELDS
        val typename = response.readString(fields[0])
        val rows = response.readList(fields[1], GasListRowRecompose(this, 9))
        val siteFragment = response.readObject<CallingUserReview2>(fields[2]) { nested ->
            // state must hold GasListRowRecompose, which only the kind 2 constructor stores. This
            // cast is only reached when the review record is present.
            val rowMapper = state as GasListRowRecompose
            val siteTypename = nested.readString(CallingUserReview2.FIELDS[0])
            val reviewMapper = rowMapper.target
            val review = nested.readFragment(CallingUserReview2.FIELDS[1], FieldCodec(reviewMapper, 10)) as POIReview?
            val reviewFragments = PoiReviewFragments(review)
            CallingUserReview2(siteTypename, reviewFragments)
        }
        val countryName = response.readString(fields[3])
        val countryCode: CountryCode?
        if (countryName != null) {
            // A null country name skips safeValueOf and leaves the code null.
            countryCode = CountryCode.safeValueOf(countryName)
        } else {
            countryCode = null
        }
        val entries = response.readList(fields[4], GraphQlSupport(28))
        val playerProfile = response.readObject<Location4>(fields[5]) { nested -> GraphQlSupport.readLocation(nested) }
        val amount = response.readDouble(fields[6])
        val text = response.readString(fields[7])
        val asSite = response.readObject<MediaNode>(fields[8]) { nested ->
            // flag must hold the FieldCodec stored for kind 2; its target reads the
            // media fragment.
            val codec = flag as FieldCodec
            val asSiteTypename = nested.readString(MediaNode.FIELDS[0])
            val mediaMapper = codec.target
            val media = nested.readFragment(MediaNode.FIELDS[1], CallbackHandler(mediaMapper, 13)) as MediaContent?
            MediaNode(asSiteTypename, MediaContentFragments(media))
        }
        val userReview = response.readObject<Stats3>(fields[9]) { nested ->
            thread as DiveSettingsTransformer
            val reviewFields = Stats3.FIELDS
            val reviewTypename = nested.readString(reviewFields[0])
            val reviewValue = nested.readBoolean(reviewFields[1])
            Stats3(reviewTypename, reviewValue)
        }
        val nodes = response.readList(fields[10], DiveSettingsTransformer(28))
        val secondText = response.readString(fields[11])
        val secondAmount = response.readDouble(fields[12])
        val preferences = response.readObject<ReviewStats3>(fields[13]) { nested ->
            (delegate as GraphQlSupport).map(nested) as ReviewStats3
        }
        val privacy = response.readObject<MapPreviewImage2>(fields[14]) { nested ->
            // holder must hold the CallbackHandler stored for kind 2; its target reads the image
            // fragment.
            val handler = holder as CallbackHandler
            val privacyTypename = nested.readString(MapPreviewImage2.FIELDS[0])
            val imageMapper = handler.target
            val image = nested.readFragment(MapPreviewImage2.FIELDS[1], GasListRowRecompose(imageMapper, 11)) as GraphImage?
            MapPreviewImage2(privacyTypename, GraphImageFragments2(image))
        }
        return AsSite3(
            typename, rows, siteFragment, countryCode, entries, playerProfile, amount, text, asSite, userReview,
            nodes, secondText, secondAmount, preferences, privacy
        )
    }

    /**
     * Kinds 4 to 13 each name the view type their root was built with. Any other kind, including
     * the loader and message reader roles, casts to ConstraintLayout and throws when root is
     * anything else.
     */
    public override fun getRoot(): View {
        return when (kind) {
            4 -> root as AlertCard
            5 -> root as ConstraintLayout
            8 -> root as LinearLayout
            9 -> root as FrameLayout
            10 -> root as ConstraintLayout
            11 -> root as ConstraintLayout
            12 -> root as GearSummaryView
            13 -> root as ConstraintLayout
            else -> root as ConstraintLayout
        }
    }
}
