/*
 * Bundles several unrelated jobs into one class and picks among them by the integer kind: building
 * an edit-text dialog, reading Apollo response objects, writing response objects and query
 * variables, and handling the result of an NFC capabilities future. The kind fixed at construction
 * picks the branch that read, map, both marshal overloads and write take. Each branch casts
 * delegate to the type it expects, so a delegate that does not fit its kind fails with a
 * ClassCastException when that branch runs. Nested reads and writes build new FieldAdapter or
 * TypeCodec instances with other kinds: map kind 3 passes kind 2 to read, and marshal kind 22
 * nests kind 21. Neither field changes after construction.
 */
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.support2.TaggedHolder
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.CustomType
import com.garmin.android.apps.dive.type.ReviewSortMethod
import com.garmin.device.nfc.NfcCapabilitiesResponse
import com.garmin.device.nfc.NfcCommandHandler.NfcCapabilityException
import com.garmin.ui.EditTextData
import com.google.common.util.concurrent.FutureCallback
import edittext.EditTextUtils
import dialogs.DialogFactory
import messages2.MessageWrapper
import java.util.concurrent.TimeoutException
import nfc2.NfcCapability
import nfc2.NfcServiceHandler
import org.greenrobot.eventbus.EventBus
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseWriter
import app.adapters.AddReviewToPelsaLinData
import app.adapters.ConnectPlayerProfileData
import app.adapters.DiveReadiness
import app.adapters.DiveReadinessFragments
import app.adapters.DiveReadinessFragmentsMapper
import app.adapters.FeedData
import app.adapters.FeedEntry
import app.adapters.GraphMediaFragments
import app.adapters.GraphMediaMapper
import app.adapters.EditSiteResult
import app.adapters.GraphVariables
import app.adapters.ManageImagesForPoiResult
import app.adapters.ManageVideosForPOIData
import app.adapters.ManageVideosForPOIMapper
import app.adapters.MarkReviewAsHelpfulField
import app.adapters.MediaContent
import app.adapters.Medias
import app.adapters.MyActivityFeedItemById
import app.adapters.PelsaLinReviewMapper
import app.adapters.PlayerProfile2
import app.adapters.PlayerProfileData
import app.adapters.PlayerProfileData3
import app.adapters.PoiAllMediasPage
import app.adapters.IdVariables
import app.adapters.PoiAllMediasVariables
import app.adapters.PlayerProfileMapper
import app.adapters.ReviewFragments2
import app.adapters.ReviewItem
import app.adapters.ReviewMapper
import app.adapters.ReviewQueryVariables
import app.adapters.SiteVariables
import app.dive.helpers.DiveReadinessData
import app.dive.helpers.GraphNode
import app.dive.helpers.POIReview
import app.dive.request.TypeCodec
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

public class FieldAdapter : FutureCallback<Any?>, com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>, ResponseFieldMapper<Any>, com.apollographql.apollo.api.internal.InputFieldMarshaller, ResponseFieldMarshaller, com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter {
    /**
     * The object each branch works on. Its required type depends on the branch: a ReviewMapper for
     * map kind 3, a TaggedHolder in dialog mode, and an NfcServiceHandler for onSuccess and
     * onFailure.
     */
    val delegate: Any?
    val kind: Int

    /** The delegate under the name that TypeCodec reads. */
    val value: Any?
        get() = delegate

    /**
     * Wraps a ready-made delegate, as map kind 3 does with kind 2 and marshal kind 22 does with
     * kind 21. Nothing checks that the delegate fits the kind; a mismatch shows up later as a
     * ClassCastException.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Shows a dialog box with an edit text.
     * @param context The context of the screen.
     * @param data The data to display in the edit text.
     * @param function Handed to the dialog's show listener.
     */
    @SuppressLint("InflateParams")
    public constructor(
        context: Context,
        data: EditTextData,
        function: Function1<*, *>
    ) {
        // In dialog mode delegate is a TaggedHolder, which only editText() reads.
        this.kind = 0

        // Inflated with no parent and attachToRoot false, because the dialog becomes the view's
        // parent through setView. The root is then cast to LinearLayout, which throws if the
        // layout's root is any other type.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null, false)
        // A missing input view fails here with its resource name, before any dialog is built.
        val textInput = ViewBindings.findChildViewById<EditText>(view, R.id.dialog_text_input)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dialog_text_input))
        val layout = view as LinearLayout
        // Must be assigned before editText() is called on the next line, since editText() casts
        // delegate to TaggedHolder and reads its secondary view.
        delegate = TaggedHolder(29, layout, textInput)

        val dialogTextView = editText()
        val charLimit = data.charLimit
        // With no char limit, the layout's filters stay as they are. A limit of 40, for example,
        // replaces them with a single LengthFilter(40).
        if (charLimit != null) {
            dialogTextView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(charLimit.toInt()))
        }
        dialogTextView.hint = data.hint
        // The flag bits are OR-ed into the input type, so a class and its variation travel as one
        // value.
        dialogTextView.inputType = data.inputType or data.inputFlag
        dialogTextView.setText(data.text)
        // Puts the cursor after the preset text. For null text the length falls back to 0.
        dialogTextView.setSelection(dialogTextView.text?.length?: 0)
        // Receives the byte limit, which is separate from the char limit applied as a filter
        // above.
        EditTextUtils.attachCounter(dialogTextView, data.byteLimit)

        val dialog = DialogFactory.createBuilder(context).apply {
            setTitle(data.title)
            setView(layout)
            // No click listener is set on the button here; the dialog, data, this adapter and
            // function are handed to DialogShowListener below.
            setPositiveButton(R.string.crop_image_action, null)
        }.create()

        // The unchecked cast only satisfies the listener's signature, so a function of another
        // type is not caught here.
        @Suppress("UNCHECKED_CAST")
        dialog.setOnShowListener(DialogShowListener(dialog, data, this, function as Function1<Any?, Any?>, context))

        // The show listener is registered before show, so it is in place when the dialog first
        // appears.
        dialog.show()
    }

    /**
     * Builds its own delegate from kind; every kind not listed (kind 3) gets a ReviewMapper.
     */
    constructor(kind: Int) {
        // Each kind's delegate matches what the same kind expects in map: 3 gets a ReviewMapper, 4
        // a TypeCodec, 5 a DiveReadinessFragmentsMapper and 20 a GraphMediaMapper. Kind 26 reaches
        // map's fallback, which casts to TypeCodec and calls readResult.
        this.kind = kind
        delegate = when (kind) {
            4 -> TypeCodec(5)
            5 -> DiveReadinessFragmentsMapper()
            11 -> TypeCodec(11)
            20 -> GraphMediaMapper()
            26 -> TypeCodec(26)
            else -> ReviewMapper()
        }
    }

    /** No file writes a list through this adapter; its list-writer kinds are in FieldAdapterUnusedRoles. */
    override fun write(writer: com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) {
        // Throws on every call, with the kind in the message.
        throw IllegalArgumentException("FieldAdapter has no list writer of kind $kind")
    }

    /**
     * Works only for dialog-mode instances. Any other delegate throws a ClassCastException here.
     */
    fun editText(): EditText {
        return (delegate as TaggedHolder).secondary as EditText
    }

    /**
     * Maps a fragment with the delegate's mapper. Kind 2 is the value that the review branch of
     * map (kind 3) passes in.
     */
    public override fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any = when (kind) {
        // Each branch casts delegate to a different mapper and maps the reader with one of its
        // inner mappers. Any kind other than 2, 18 and 24 expects a PelsaLinReviewMapper.
        2 -> (delegate as ReviewMapper).pOIReviewMapper.map(reader)
        18 -> (delegate as ManageVideosForPOIMapper).poiResultMapper.map(reader) as Any
        24 -> (delegate as PlayerProfileMapper).fieldDecoder.map(reader)
        else -> (delegate as PelsaLinReviewMapper).fieldDecoder.map(reader)
    }

    /**
     * Reads a response object by kind. Kind 3, kind 4 and the fallback each read one nested
     * object field.
     */
    public override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        return when (kind) {
            // Reads object field 0 of AddReviewToPelsaLinData. Inside it, the typename is read
            // first, then the fragment through a new adapter of kind 2, and both are wrapped into
            // a ReviewItem.
            3 -> AddReviewToPelsaLinData(
                // Reads the nested object field through a reader on its value
                reader.readObject(AddReviewToPelsaLinData.FIELDS[0]) { nestedReader ->
                    val typename = nestedReader.readString(ReviewItem.FIELDS[0])
                    // constructor(3) stores a ReviewMapper in its else branch, so this cast holds
                    // for adapters built that way.
                    val fragmentsMapper = delegate as ReviewMapper
                    // Kind 2 sends the fragment through the ReviewMapper branch of read.
                    val fragment = nestedReader.readFragment(ReviewMapper.FIELDS[0], FieldAdapter(fragmentsMapper, 2)) as POIReview
                    ReviewItem(typename, ReviewFragments2(fragment))
                }
            )
            // constructor(4) stores TypeCodec(5), and its readEntry maps the nested object.
            4 -> ConnectPlayerProfileData(
                reader.readObject(ConnectPlayerProfileData.FIELDS[0]) { nestedReader ->
                    (delegate as TypeCodec).readEntry(nestedReader)
                }
            )
            5 -> {
                val typename = reader.readString(DiveReadiness.FIELDS[0])
                val mapper = delegate as DiveReadinessFragmentsMapper
                // The typename is read first, then the fragment through a TypeCodec of kind 4 that
                // wraps the mapper. The result must be a DiveReadinessData.
                val readiness = reader.readFragment(DiveReadinessFragmentsMapper.FIELDS[0], TypeCodec(mapper, 4)) as DiveReadinessData
                DiveReadiness(typename, DiveReadinessFragments(readiness))
            }
            11 -> {
                // List items are read through a TypeCodec that holds this adapter.
                @Suppress("UNCHECKED_CAST")
                val list = reader.readList(FeedData.fields[0], TypeCodec(this, 10)) as List<FeedEntry>
                FeedData(list)
            }
            20 -> {
                val typename = reader.readString(MediaContent.FIELDS[0])
                val mapper = delegate as GraphMediaMapper
                // Same typename-then-fragment order as kind 5, with a TypeCodec of kind 19
                // wrapping the GraphMediaMapper.
                val media = reader.readFragment(GraphMediaMapper.FIELDS[0], TypeCodec(mapper, 19)) as GraphNode
                MediaContent(typename, GraphMediaFragments(media))
            }
            else -> PlayerProfileData(
                reader.readObject(PlayerProfileData.FIELDS[0]) { nestedReader ->
                    (delegate as TypeCodec).readResult(nestedReader)
                }
            )
        }
    }

    /**
     * Most branches write the typename first and then let a fragment marshaller write its fields
     * into the same object. Kinds 17 and 23 instead write one nested object.
     */
    public override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (this.kind) {
            7 -> {
                val field = EditSiteResult.FIELDS[0]
                val holder = delegate as EditSiteResult
                writer.writeString(field, holder.typename)
                val fragment = holder.fragments.poiResult
                // A null poiResult fragment leaves only the typename written.
                if (fragment != null) {
                    fragment.marshaller().marshal(writer)
                }
            }
            9 -> {
                val field = MyActivityFeedItemById.fields[0]
                val holder = delegate as MyActivityFeedItemById
                writer.writeString(field, holder.typename)
                holder.fragments.feedDive.marshaller().marshal(writer)
            }
            13 -> {
                val field = MarkReviewAsHelpfulField.FIELDS[0]
                val wrapper = delegate as MarkReviewAsHelpfulField
                writer.writeString(field, wrapper.typename)
                wrapper.fragments.pOIReview.marshaller().marshal(writer)
            }
            15 -> {
                val field = ManageImagesForPoiResult.FIELDS[0]
                val holder = delegate as ManageImagesForPoiResult
                writer.writeString(field, holder.typename)
                holder.fragments.poiResult.marshaller().marshal(writer)
            }
            17 -> {
                val field = ManageVideosForPOIData.FIELDS[0]
                val image = (delegate as ManageVideosForPOIData).manageVideosForPOI
                // A null manageVideosForPOI writes the field as null. Otherwise a TypeCodec of
                // kind 17 writes the nested object.
                writer.writeObject(field, if (image != null) TypeCodec(image, 17) else null)
            }
            21 -> {
                val fields = Medias.FIELDS
                val content = delegate as Medias
                writer.writeString(fields[0], content.typename)
                // fields[1] must be a CustomTypeField, or the cast throws before totalCount is
                // written.
                writer.writeCustom(fields[1] as CustomTypeField, content.totalCount)
                // Each entry writes its typename, then its media fragment into the same object.
                @Suppress("UNCHECKED_CAST")
                writer.writeList(fields[2], content.content as List<MediaContent?>?) { items: List<MediaContent?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    items?.forEach { item ->
                        listItemWriter.writeObject(item?.let { entry ->
                            ResponseFieldMarshaller.invoke { entryWriter ->
                                entryWriter.writeString(MediaContent.FIELDS[0], entry.typename)
                                // A null entry is written as a null list item, so positions in the
                                // list are kept.
                                entryWriter.writeFragment(entry.fragments.graphMedia.marshaller())
                            }
                        })
                    }
                }
            }
            22 -> {
                val fields = PlayerProfile2.FIELDS
                val page = delegate as PlayerProfile2
                writer.writeString(fields[0], page.typename)
                writer.writeCustom(fields[1] as CustomTypeField, page.playerProfileId)
                val content = page.medias
                // The medias are nested through kind 21, the Medias branch above. No medias
                // writes null.
                writer.writeObject(fields[2], if (content != null) FieldAdapter(content, 21) else null)
            }
            23 -> {
                val field = PlayerProfileData3.FIELDS[0]
                val container = (delegate as PlayerProfileData3).playerProfile
                // The nested object is written by a TypeCodec of kind 23 around the player
                // profile.
                writer.writeObject(field, TypeCodec(container, 23))
            }
            else -> {
                // The fallback expects a PoiAllMediasPage. Its two page ints are written
                // unconditionally, before the fragment.
                val fields = PoiAllMediasPage.fields
                val holder = delegate as PoiAllMediasPage
                writer.writeString(fields[0], holder.typename)
                writer.writeInt(fields[1], holder.pageSize)
                writer.writeInt(fields[2], holder.currentPageNumber)
                // The fragment's fields are written into the same object, after the page size and
                // the page number.
                holder.fragments.pageMediaFragment.marshaller().marshal(writer)
            }
        }
    }

    public override fun onFailure(e: Throwable) {
        // Logs the error first, then maps it to a capability below.
        val nfcService: NfcServiceHandler = (delegate as NfcServiceHandler)
        nfcService.logger.error("Unable to setup NFC service. Cannot send NFC_STARTED", e)

        // An NfcCapabilityException carries its own capability, a TimeoutException maps to
        // CAPABILITIES_REQUEST_TIMED_OUT, and any other error maps to UNKNOWN.
        val nfcCapability = when (e) {
            is NfcCapabilityException -> e.nfcCapability
            is TimeoutException -> NfcCapability.CAPABILITIES_REQUEST_TIMED_OUT
            else -> NfcCapability.UNKNOWN
        }
        // getLong returns -1 when the extra is absent.
        val deviceUnitId = nfcService.extras.getLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1L)
        val failedEvent = MessageWrapper("NfcFailedEvent")
        // Posted on the default EventBus, so subscribers registered there receive it.
        EventBus.getDefault().post(failedEvent)
    }

    public override fun onSuccess(e: Any?) {
        // A result of another type throws here, before the socket is touched or any event is
        // posted.
        e as NfcCapabilitiesResponse
        val nfcService: NfcServiceHandler = (delegate as NfcServiceHandler)
        // Stored on the socket before the event is posted, so code reading the socket on that event
        // finds the capabilities set.
        nfcService.socket.capabilities = e

        // notify listeners that NFC service is started
        val macAddress = nfcService.extras.getString("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_MAC_ADDRESS", "")
        // getLong returns -1 when the extra is absent.
        val deviceUnitId = nfcService.extras.getLong("com.garmin.android.gdi.EXTRA_REMOTE_DEVICE_UNIT_ID", -1L)
        val startedEvent = MessageWrapper("NfcStartedEvent")
        Log.d("PayDeviceFactory", "onSuccess: posting startedEvent")
        // Posted only after the capabilities have been stored on the socket above.
        EventBus.getDefault().post(startedEvent)
    }

    /**
     * Writes query variables by kind. An optional input is written only when its defined flag is set, so
     * an unset input is left out while one set to null is sent as null.
     */
    public override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        // Required variables are written with no defined check, even when null.
        when (this.kind) {
            6 -> {
                val variables = delegate as GraphVariables
                // Kind 6 writes both variables unconditionally, with no defined flag to consult.
                writer.writeCustom("targetConnectUserPk", CustomType.LONG, variables.id)
                writer.writeCustom("date", CustomType.LOCALDATE, variables.value)
            }
            8 -> {
                val variables = delegate as SiteVariables
                val firstInput = variables.firstInput
                if (firstInput.defined) {
                    val value = firstInput.value
                    // A non-null value must be an InputType, whose marshaller writes the nested
                    // object. A defined null is written as a null object.
                    val marshaller = if (value != null) (value as InputType).marshaller() else null
                    writer.writeObject("editedSite", marshaller)
                }
                val secondInput = variables.secondInput
                if (secondInput.defined) {
                    writer.writeString("uuid", secondInput.value as String?)
                }
            }
            10 -> {
                val variables = delegate as SiteVariables
                val firstInput = variables.firstInput
                if (firstInput.defined) {
                    val value = firstInput.value
                    // A defined null id is sent as null. Any other value must be a Long, or the
                    // cast throws.
                    writer.writeCustom("id", CustomType.LONG, if (value != null) value as Long else null)
                }
                val secondInput = variables.secondInput
                if (secondInput.defined) {
                    writer.writeBoolean("allowNullEntryLoc", secondInput.value as Boolean?)
                }
                // Kind 10 always sends maxClusterSize 0, while kind 12 sends the variables' value.
                writer.writeInt("maxClusterSize", 0)
            }
            12 -> {
                val variables = delegate as PoiAllMediasVariables
                val from = variables.from
                if (from.defined) {
                    writer.writeCustom("from", CustomType.OFFSETDATETIME, from.value)
                }
                val limit = variables.limit
                if (limit.defined) {
                    writer.writeInt("limit", limit.value as Int?)
                }
                val allowNullEntryLoc = variables.allowNullEntryLoc
                if (allowNullEntryLoc.defined) {
                    writer.writeBoolean("allowNullEntryLoc", allowNullEntryLoc.value as Boolean?)
                }
                // Written every time, unlike the optional inputs above it.
                writer.writeInt("maxClusterSize", variables.maxClusterSize)
            }
            14 -> {
                // Kind 14 sends one required id.
                writer.writeCustom("reviewId", CustomType.LONG, (delegate as IdVariables).value)
            }
            else -> {
                val variables = delegate as ReviewQueryVariables
                // The fallback expects ReviewQueryVariables. playerId is written every time.
                writer.writeCustom("playerId", CustomType.LONG, variables.playerId as Long?)
                val requestedPage = variables.requestedPage
                if (requestedPage.defined) {
                    writer.writeInt("requestedPage", requestedPage.value as Int?)
                }
                val resultsPerPage = variables.resultsPerPage
                if (resultsPerPage.defined) {
                    writer.writeInt("resultsPerPage", resultsPerPage.value as Int?)
                }
                val reverse = variables.reverse
                if (reverse.defined) {
                    writer.writeBoolean("reverse", reverse.value as Boolean?)
                }
                val sortMethod = variables.sortMethod
                if (sortMethod.defined) {
                    val value = sortMethod.value
                    // The enum is sent as its rawValue string. A defined null is sent as null.
                    writer.writeString("sortMethod", if (value != null) (value as ReviewSortMethod).rawValue else null)
                }
            }
        }
    }
}
