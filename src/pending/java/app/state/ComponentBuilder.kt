package app.state

import app.annotations.ArgumentVisitor
import app.annotations.ArrayArgumentVisitor
import app.arrayvisitors.ArrayElementsVisitor
import app.collections.EmptyList
import app.constants.ClassLiteralValue
import app.constants.ClassReferenceValue
import app.constants.ConstantValue
import app.constants.EnumValue
import app.constants.NormalClassValue
import app.binding.FrameTitleBinding
import app.descriptors.AnnotationEntry
import app.entrymappers.EntryMappers
import app.factories.DeferredFactories
import app.dive.helpers.ActivityPreferences
import app.dive.helpers.ApneaSummary2
import app.dive.helpers.AsSite3
import app.dive.helpers.BottomGas
import app.dive.helpers.CallbackHandler
import app.dive.helpers.CallingUserReview2
import app.graphql.ComposeFunctionsKt
import app.dive.helpers.ConnectPrivacy2
import app.dive.helpers.DecodeRequest
import app.graphql.DiveDetails
import app.dive.helpers.FieldCodec
import app.graphql.GasListRowRecompose
import app.dive.helpers.Heatmap
import app.dive.helpers.Location3
import app.dive.helpers.MediaContent
import app.graphql.NestedDetails
import app.graphql.NestedProfile
import app.graphql.NestedSection
import app.graphql.NestedSettings
import app.dive.helpers.POIReview
import app.dive.helpers.PlayerProfile
import app.dive.helpers.PoiReviewFragments
import app.dive.helpers.SiteMapper3
import app.graphql.SummaryContent
import app.graphql.TypedCount
import app.graphql.TypedFlag
import app.graphql.TypedList
import app.graphql.TypedText
import app.io.MessageInput
import app.itemmappers.ItemMappers
import app.jvmannotations.SpecialAnnotations
import app.listeners.MessageListener
import app.listmappers.ListMappers
import app.loading.ValueReader
import app.logging.LoggerFactory
import app.mapping.FieldMapper
import app.mapping.FieldValueResolver
import com.apollographql.apollo.api.internal.ResolveDelegate
import app.maps.MapUtils
import app.messages.ReaderState
import app.messaging.ReaderDelegate
import app.metadata.ClassDescriptor
import app.metadata.TypeResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import app.names.Identifier
import app.nodemappers.NodeMappers
import app.objectmappers.ObjectMappers
import app.request.RequestDefaults
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.ScalarTypeAdapters
import app.response.OperationVariables
import app.tags.TypeTokens
import app.util.LazyKt
import app.values.LazyValue
import app.gear.list.GearSummaryView
import app.visitors.NestedAnnotationVisitor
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
import com.garmin.android.apps.dive.type.CountryCode
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.reusablecomponents.ui.banner.AlertCard
import com.garmin.ui.ImageIconView
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.joda.time.DateTime

/**
 * One object serves several roles: view binding, annotation argument visitor, response field
 * mapper, image loader builder and message reader. The seven untyped slots mean different things
 * in each role, so every method casts them to the type its role stored and throws when called on
 * an instance built for another role.
 */
public class ComponentBuilder : FieldMapper, ArgumentVisitor, ViewBinding {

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
    public constructor(input: InputStream, listener: MessageListener?) {
        kind = 6
        root = listener
        state = LoggerFactory.getLogger(TypeTokens.create(this, "MessageReader", null))
        reader = MessageInput(input)
        flag = AtomicBoolean()
        holder = AtomicReference(ReaderState())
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
     * Kind 0 builder starting from default request settings and an empty extras builder. Caches,
     * listener factory and components stay null until build() replaces them with defaults.
     */
    public constructor(context: Context) {
        kind = 0
        // Only the application context is kept, so a builder created from a shorter-lived context
        // does not hold on to it.
        root = context.applicationContext
        state = RequestDefaults.DEFAULT
        reader = null
        flag = null
        thread = null
        delegate = null
        holder = ExtrasBuilder()
    }

    /**
     * Rebuilds a kind 0 builder from existing options. The extras builder starts from the
     * defaults' extras so that build() carries them forward.
     */
    public constructor(options: LoaderOptions) {
        kind = 0
        root = options.context
        val defaults = options.defaults
        state = defaults
        reader = options.memoryCacheLazy
        flag = options.diskCacheLazy
        thread = options.eventListenerFactory
        delegate = options.components
        val extras = defaults.extras
        holder = ExtrasBuilder(extras)
    }

    /**
     * Annotation argument visitor, kind 3. Arguments are gathered by name in state, and the
     * finished entry is appended to result in visitEnd. Root repeats loader because visitArray,
     * visitAnnotation and visit read the loader from root.
     */
    public constructor(loader: ValueReader?, annotationClass: ClassDescriptor?, annotationClassId: ClassId?, result: MutableList<Any?>?, source: TypeResolver?) {
        kind = 3
        reader = loader
        flag = annotationClass
        thread = annotationClassId
        delegate = result
        holder = source
        root = loader
        state = HashMap<Any?, Any?>()
    }

    /**
     * Mapper roles. Kind 2 stores the set readSite casts to: GasListRowRecompose in state,
     * FieldCodec in flag and CallbackHandler in holder. Every other kind except 7 gets the set
     * readDive casts to: ObjectMappers in root and EntryMappers in state. Kind 7 stores nothing.
     */
    public constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                root = NodeMappers(26)
                state = GasListRowRecompose(10)
                reader = ObjectMappers(29)
                flag = FieldCodec(13)
                thread = NodeMappers(29)
                delegate = ListMappers(29)
                holder = CallbackHandler(12)
            }
            7 -> {
            }
            else -> {
                root = ObjectMappers(18)
                state = EntryMappers()
                reader = ListMappers(15)
                flag = ItemMappers(22)
                thread = NodeMappers(18)
                delegate = NodeMappers(20)
                holder = ObjectMappers(19)
            }
        }
    }

    public companion object {
        @JvmStatic
        public fun bind(view: View): ComponentBuilder {
            // id always holds the ID about to be looked up, so when a lookup returns null the
            // exception names that view's resource.
            var id = 2131363201
            val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363201)
            if (titleView != null) {
                id = 2131363202
                val firstRowView = ViewBindings.findChildViewById<View>(view, 2131363202)
                if (firstRowView != null) {
                    // Children are checked in this fixed order, and the first missing one ends the
                    // chain.
                    val firstRow = FrameTitleBinding.bind(firstRowView)
                    id = 2131363203
                    // This child is only required to exist; it is not kept.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363203) != null) {
                        id = 2131363204
                        val secondRowView = ViewBindings.findChildViewById<View>(view, 2131363204)
                        if (secondRowView != null) {
                            val secondRow = FrameTitleBinding.bind(secondRowView)
                            id = 2131363205
                            val subtitleView = ViewBindings.findChildViewById<TextView>(view, 2131363205)
                            if (subtitleView != null) {
                                // The bound view itself must be a ConstraintLayout. Otherwise this
                                // cast throws ClassCastException instead of the missing-view
                                // exception.
                                val layout = view as ConstraintLayout
                                id = 2131363214
                                val iconView = ViewBindings.findChildViewById<ImageIconView>(view, 2131363214)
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

    public override fun visitClassLiteral(name: Identifier?, value: ClassLiteralValue?) {
        // Class literals are stored as a ClassReferenceValue around a NormalClassValue. This is
        // the shape visitEnd looks for under "value" of a repeatable annotation.
        val classValue = ClassReferenceValue(NormalClassValue(value))
        (state as HashMap<Any?, Any?>).put(name, classValue)
    }

    /**
     * Array elements are read by a separate visitor that receives the loader, the argument name
     * and this builder.
     */
    public override fun visitArray(name: Identifier?): ArrayArgumentVisitor {
        return ArrayElementsVisitor(root as ValueReader, name, this)
    }

    public override fun visitEnum(name: Identifier?, enumClassId: ClassId?, enumEntryName: Identifier?) {
        val enumValue = EnumValue(enumClassId, enumEntryName)
        (state as HashMap<Any?, Any?>).put(name, enumValue)
    }

    /**
     * Runs once all arguments are visited. It builds one AnnotationEntry from the gathered map and
     * appends it to the result list, unless one of the two repeatable-container checks below drops
     * it.
     */
    public override fun visitEnd() {
        val arguments = state as HashMap<Any?, Any?>
        val loader = reader as ValueReader
        val annotationClassId = thread as ClassId
        val isRepeatable = annotationClassId == SpecialAnnotations.REPEATABLE
        var skip = false
        if (isRepeatable) {
            // A repeatable annotation whose container is implicit is not recorded.
            val value = arguments[Identifier.of("value")]
            // Only a class reference wrapping a NormalClassValue is checked. Any other value, or
            // no value at all, leaves skip false and the annotation is recorded.
            val isClassValue = value is ClassReferenceValue
            var normalClass: NormalClassValue? = null
            val constant: ConstantValue?
            if (isClassValue) {
                constant = value as ClassReferenceValue
            } else {
                constant = null
            }
            if (constant != null) {
                val inner = constant.value
                if (inner is NormalClassValue) {
                    normalClass = inner
                }
                if (normalClass != null) {
                    skip = loader.isRepeatableContainer(normalClass.literal.classId)
                }
            }
        }
        if (skip) {
            return
        }
        // An annotation whose own class is a repeatable container is also dropped, whether or not
        // it is Repeatable itself.
        if (loader.isRepeatableContainer(annotationClassId)) {
            return
        }
        // Arguments that were never visited are simply absent from the map.
        val annotation = AnnotationEntry((flag as ClassDescriptor).defaultType(), arguments, holder as TypeResolver)
        (delegate as MutableList<Any?>).add(annotation)
    }

    /**
     * Fills every piece left unset with a default and wraps the result in LoaderOptions, so a
     * builder from the context constructor still yields a complete loader.
     */
    public fun build(): DefaultImageLoader {
        val defaults = state as RequestDefaults
        val extrasBuilder = holder as ExtrasBuilder
        // The extras gathered in the builder replace those in the defaults, passed as an immutable
        // map.
        val updatedDefaults = RequestDefaults.copy(defaults, null, null, RequestExtras(MapUtils.toImmutableMap(extrasBuilder.entries)), 8191)
        val memoryCache = reader as LazyValue?
        val memoryCacheLazy = if (memoryCache == null) LazyKt.lazy(DeferredFactories(this, 22)) else memoryCache
        val diskCache = flag as LazyValue?
        val diskCacheLazy = if (diskCache == null) LazyKt.lazy(DefaultFactories(0)) else diskCache
        val listenerFactory = thread as EventListenerFactory?
        val eventListenerFactory = if (listenerFactory == null) EventListenerFactory.NONE else listenerFactory
        var components = delegate as LoaderComponents?
        if (components == null) {
            // Missing components become five empty lists.
            val empty = EmptyList.INSTANCE
            components = LoaderComponents(empty, empty, empty, empty, empty)
        }
        val context = root as Context
        val options = LoaderOptions(context, updatedDefaults, memoryCacheLazy, diskCacheLazy, eventListenerFactory, components)
        return DefaultImageLoader(options)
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
            (reader as MessageInput).close()
            val readerDelegate = delegate as ReaderDelegate?
            if (readerDelegate == null) {
                throw UninitializedPropertyAccessException("lateinit property delegate has not been initialized")
            }
            readerDelegate.release()
        }
    }

    public override fun map(response: ValueReader): Any? {
        // Kind 1 reads dive details. Every other kind falls through to readSite, which needs the
        // kind 2 mapper set.
        return when (kind) {
            1 -> readDive(response)
            else -> readSite(response)
        }
    }

    /**
     * Reads the 29 fields of DiveDetails in FIELDS order, index 0 to 28. Each nested object
     * follows the same bracket: validate the field and look up its record, call willResolve and
     * willResolveObject, then either didResolveNull or read through a nested reader, and finally
     * call didResolveObject and didResolve. Keep the will and did calls paired when adding a
     * field.
     */
    public fun readDive(response: ValueReader): DiveDetails {
        val fields = DiveDetails.FIELDS
        val typename = response.readString(fields[0])
        val flagField = fields[1]
        ValueReader.validateField(flagField)
        val resolver = response.valueResolver as FieldValueResolver
        val record = response.recordSet
        val flagRecord = resolver.valueFor(record, flagField)
        ValueReader.checkValue(flagRecord, flagField)
        val resolveDelegate = response.resolveDelegate as ResolveDelegate
        val variables = response.variables as OperationVariables
        resolveDelegate.willResolve(flagField, variables)
        resolveDelegate.willResolveObject(flagRecord, flagField)
        val flagInfo: TypedFlag?
        if (flagRecord == null) {
            resolveDelegate.didResolveNull()
            flagInfo = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            // The nested reader reuses the variables, resolver, tracker and delegate of the outer
            // one; only the record changes.
            val nested = ValueReader(nestedVariables, flagRecord, resolver, tracker, nestedDelegate)
            val flagFields = TypedFlag.FIELDS
            val flagTypename = nested.readString(flagFields[0])
            val flagValue = nested.readBoolean(flagFields[1])
            flagInfo = TypedFlag(flagTypename, flagValue)
        }
        resolveDelegate.didResolveObject(flagRecord, flagField)
        resolveDelegate.didResolve(flagField, variables)
        val detailsField = fields[2]
        ValueReader.validateField(detailsField)
        val detailsRecord = resolver.valueFor(record, detailsField)
        ValueReader.checkValue(detailsRecord, detailsField)
        resolveDelegate.willResolve(detailsField, variables)
        resolveDelegate.willResolveObject(detailsRecord, detailsField)
        val details: NestedDetails?
        if (detailsRecord == null) {
            resolveDelegate.didResolveNull()
            details = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            details = NodeMappers.readDetails(ValueReader(nestedVariables, detailsRecord, resolver, tracker, nestedDelegate))
        }
        resolveDelegate.didResolveObject(detailsRecord, detailsField)
        resolveDelegate.didResolve(detailsField, variables)
        val amount = response.readDouble(fields[3])
        // Custom scalar fields come back untyped and are cast to the type expected for that slot;
        // null stays null.
        val count = response.readCustomType(fields[4] as CustomTypeField) as Long?
        val textField = fields[5]
        ValueReader.validateField(textField)
        val textRecord = resolver.valueFor(record, textField)
        ValueReader.checkValue(textRecord, textField)
        resolveDelegate.willResolve(textField, variables)
        resolveDelegate.willResolveObject(textRecord, textField)
        val textInfo: TypedText?
        if (textRecord == null) {
            resolveDelegate.didResolveNull()
            textInfo = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, textRecord, resolver, tracker, nestedDelegate)
            val textFields = TypedText.FIELDS
            val textTypename = nested.readString(textFields[0])
            val textValue = nested.readString(textFields[1])
            textInfo = TypedText(textTypename, textValue)
        }
        resolveDelegate.didResolveObject(textRecord, textField)
        resolveDelegate.didResolve(textField, variables)
        val enabled = response.readBoolean(fields[6])
        val entries = response.readList(fields[7], ListMappers(18))
        val diveTypeName = response.readString(fields[8])
        // safeValueOf is only reached with a non-null name, so an absent name yields a null type.
        val diveType = if (diveTypeName != null) DiveType.safeValueOf(diveTypeName) else null
        val freeDiveTypeName = response.readString(fields[9])
        val freeDiveType = if (freeDiveTypeName != null) FreeDiveType.safeValueOf(freeDiveTypeName) else null
        val sectionField = fields[10]
        ValueReader.validateField(sectionField)
        val sectionRecord = resolver.valueFor(record, sectionField)
        ValueReader.checkValue(sectionRecord, sectionField)
        resolveDelegate.willResolve(sectionField, variables)
        resolveDelegate.willResolveObject(sectionRecord, sectionField)
        val section: NestedSection?
        if (sectionRecord == null) {
            resolveDelegate.didResolveNull()
            section = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, sectionRecord, resolver, tracker, nestedDelegate)
            // Uses the ObjectMappers stored in root, so this needs an instance built with the
            // default mapper set.
            section = (root as ObjectMappers).readSection(nested)
        }
        resolveDelegate.didResolveObject(sectionRecord, sectionField)
        resolveDelegate.didResolve(sectionField, variables)
        val listField = fields[11]
        ValueReader.validateField(listField)
        val listRecord = resolver.valueFor(record, listField)
        ValueReader.checkValue(listRecord, listField)
        resolveDelegate.willResolve(listField, variables)
        resolveDelegate.willResolveObject(listRecord, listField)
        val listInfo: TypedList?
        if (listRecord == null) {
            resolveDelegate.didResolveNull()
            listInfo = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, listRecord, resolver, tracker, nestedDelegate)
            // state must hold EntryMappers here; it is passed into the item mapper used for each
            // list entry.
            val entryMappers = state as EntryMappers
            val listFields = TypedList.FIELDS
            val listTypename = nested.readString(listFields[0])
            val listItems = nested.readList(listFields[1], ItemMappers(entryMappers, 20))
            listInfo = TypedList(listTypename, listItems)
        }
        resolveDelegate.didResolveObject(listRecord, listField)
        resolveDelegate.didResolve(listField, variables)
        val secondCount = response.readCustomType(fields[12] as CustomTypeField) as Long?
        val countField = fields[13]
        ValueReader.validateField(countField)
        val countRecord = resolver.valueFor(record, countField)
        ValueReader.checkValue(countRecord, countField)
        resolveDelegate.willResolve(countField, variables)
        resolveDelegate.willResolveObject(countRecord, countField)
        val countInfo: TypedCount?
        if (countRecord == null) {
            resolveDelegate.didResolveNull()
            countInfo = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, countRecord, resolver, tracker, nestedDelegate)
            reader as ListMappers
            val countFields = TypedCount.FIELDS
            val countTypename = nested.readString(countFields[0])
            val countValue = nested.readCustomType(countFields[1] as CustomTypeField) as Long?
            countInfo = TypedCount(countTypename, countValue)
        }
        resolveDelegate.didResolveObject(countRecord, countField)
        resolveDelegate.didResolve(countField, variables)
        val secondAmount = response.readDouble(fields[14])
        // This builder is itself handed to the list mappers for these two lists.
        val itemEntries = response.readList(fields[15], ItemMappers(this, 21))
        val mappedEntries = response.readList(fields[16], EntryMappers(this, 22))
        val firstText = response.readString(fields[17])
        val secondText = response.readString(fields[18])
        val thirdText = response.readString(fields[19])
        val profileField = fields[20]
        ValueReader.validateField(profileField)
        val profileRecord = resolver.valueFor(record, profileField)
        ValueReader.checkValue(profileRecord, profileField)
        resolveDelegate.willResolve(profileField, variables)
        resolveDelegate.willResolveObject(profileRecord, profileField)
        val profile: NestedProfile?
        if (profileRecord == null) {
            resolveDelegate.didResolveNull()
            profile = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, profileRecord, resolver, tracker, nestedDelegate)
            delegate as NodeMappers
            profile = NodeMappers.readProfile(nested)
        }
        resolveDelegate.didResolveObject(profileRecord, profileField)
        resolveDelegate.didResolve(profileField, variables)
        val thirdCount = response.readCustomType(fields[21] as CustomTypeField) as Long?
        val fourthCount = response.readCustomType(fields[22] as CustomTypeField) as Long?
        val fifthCount = response.readCustomType(fields[23] as CustomTypeField) as Long?
        val dateTime = response.readCustomType(fields[24] as CustomTypeField) as DateTime?
        val fourthText = response.readString(fields[25])
        val thirdAmount = response.readDouble(fields[26])
        val secondEnabled = response.readBoolean(fields[27])
        val settingsField = fields[28]
        ValueReader.validateField(settingsField)
        val settingsRecord = resolver.valueFor(record, settingsField)
        ValueReader.checkValue(settingsRecord, settingsField)
        resolveDelegate.willResolve(settingsField, variables)
        resolveDelegate.willResolveObject(settingsRecord, settingsField)
        val settings: NestedSettings?
        if (settingsRecord == null) {
            resolveDelegate.didResolveNull()
            settings = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, settingsRecord, resolver, tracker, nestedDelegate)
            holder as ObjectMappers
            settings = ObjectMappers.readSettings(nested)
        }
        resolveDelegate.didResolveObject(settingsRecord, settingsField)
        resolveDelegate.didResolve(settingsField, variables)
        // Arguments follow the field read order, which matches the DiveDetails constructor.
        return DiveDetails(
            typename, flagInfo, details, amount, count, textInfo, enabled, entries, diveType, freeDiveType, section,
            listInfo, secondCount, countInfo, secondAmount, itemEntries, mappedEntries, firstText, secondText, thirdText,
            profile, thirdCount, fourthCount, fifthCount, dateTime, fourthText, thirdAmount, secondEnabled, settings
        )
    }

    /**
     * Reads the 15 fields of the site result in FIELDS order, index 0 to 14, with the same
     * will/did bracket around each nested object as readDive.
     */
    public fun readSite(response: ValueReader): ComposeFunctionsKt {
        val fields = ComposeFunctionsKt.FIELDS
        val typename = response.readString(fields[0])
        val rows = response.readList(fields[1], GasListRowRecompose(this, 9))
        val siteField = fields[2]
        ValueReader.validateField(siteField)
        val resolver = response.valueResolver as FieldValueResolver
        val record = response.recordSet
        val siteRecord = resolver.valueFor(record, siteField)
        ValueReader.checkValue(siteRecord, siteField)
        val resolveDelegate = response.resolveDelegate as ResolveDelegate
        val variables = response.variables as OperationVariables
        resolveDelegate.willResolve(siteField, variables)
        resolveDelegate.willResolveObject(siteRecord, siteField)
        val siteFragment: SiteMapper3?
        if (siteRecord == null) {
            resolveDelegate.didResolveNull()
            siteFragment = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, siteRecord, resolver, tracker, nestedDelegate)
            // state must hold GasListRowRecompose, which only the kind 2 constructor stores. This
            // cast is only reached when the site record is present.
            val rowMapper = state as GasListRowRecompose
            val siteTypename = nested.readString(SiteMapper3.FIELDS[0])
            val reviewMapper = rowMapper.fragmentMapper as POIReview
            val media = nested.readFragment(POIReview.FIELDS[0], FieldCodec(reviewMapper, 10)) as MediaContent?
            val reviewFragments = PoiReviewFragments(media)
            siteFragment = SiteMapper3(siteTypename, reviewFragments)
        }
        resolveDelegate.didResolveObject(siteRecord, siteField)
        resolveDelegate.didResolve(siteField, variables)
        val countryName = response.readString(fields[3])
        val countryCode: CountryCode?
        if (countryName != null) {
            // A null country name skips safeValueOf and leaves the code null.
            countryCode = CountryCode.safeValueOf(countryName)
        } else {
            countryCode = null
        }
        val entries = response.readList(fields[4], ListMappers(28))
        val profileField = fields[5]
        ValueReader.validateField(profileField)
        val profileRecord = resolver.valueFor(record, profileField)
        ValueReader.checkValue(profileRecord, profileField)
        resolveDelegate.willResolve(profileField, variables)
        resolveDelegate.willResolveObject(profileRecord, profileField)
        val playerProfile: PlayerProfile?
        if (profileRecord == null) {
            resolveDelegate.didResolveNull()
            playerProfile = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, profileRecord, resolver, tracker, nestedDelegate)
            reader as ObjectMappers
            playerProfile = ObjectMappers.readPlayerProfile(nested)
        }
        resolveDelegate.didResolveObject(profileRecord, profileField)
        resolveDelegate.didResolve(profileField, variables)
        val amount = response.readDouble(fields[6])
        val text = response.readString(fields[7])
        val asSiteField = fields[8]
        ValueReader.validateField(asSiteField)
        val asSiteRecord = resolver.valueFor(record, asSiteField)
        ValueReader.checkValue(asSiteRecord, asSiteField)
        resolveDelegate.willResolve(asSiteField, variables)
        resolveDelegate.willResolveObject(asSiteRecord, asSiteField)
        val asSite: AsSite3?
        if (asSiteRecord == null) {
            resolveDelegate.didResolveNull()
            asSite = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, asSiteRecord, resolver, tracker, nestedDelegate)
            // flag must hold the FieldCodec stored for kind 2; its fragment mapper reads the
            // heatmap fragment.
            val codec = flag as FieldCodec
            val asSiteTypename = nested.readString(AsSite3.FIELDS[0])
            val heatmap = codec.fragmentMapper as Heatmap
            val request = nested.readFragment(Heatmap.FIELDS[0], CallbackHandler(heatmap, 13)) as DecodeRequest?
            val location = Location3(request)
            asSite = AsSite3(asSiteTypename, location)
        }
        resolveDelegate.didResolveObject(asSiteRecord, asSiteField)
        resolveDelegate.didResolve(asSiteField, variables)
        val reviewField = fields[9]
        ValueReader.validateField(reviewField)
        val reviewRecord = resolver.valueFor(record, reviewField)
        ValueReader.checkValue(reviewRecord, reviewField)
        resolveDelegate.willResolve(reviewField, variables)
        resolveDelegate.willResolveObject(reviewRecord, reviewField)
        val userReview: CallingUserReview2?
        if (reviewRecord == null) {
            resolveDelegate.didResolveNull()
            userReview = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, reviewRecord, resolver, tracker, nestedDelegate)
            thread as NodeMappers
            val reviewFields = CallingUserReview2.FIELDS
            val reviewTypename = nested.readString(reviewFields[0])
            val reviewValue = nested.readBoolean(reviewFields[1])
            userReview = CallingUserReview2(reviewTypename, reviewValue)
        }
        resolveDelegate.didResolveObject(reviewRecord, reviewField)
        resolveDelegate.didResolve(reviewField, variables)
        val nodes = response.readList(fields[10], NodeMappers(28))
        val secondText = response.readString(fields[11])
        val secondAmount = response.readDouble(fields[12])
        val preferencesField = fields[13]
        ValueReader.validateField(preferencesField)
        val preferencesRecord = resolver.valueFor(record, preferencesField)
        ValueReader.checkValue(preferencesRecord, preferencesField)
        resolveDelegate.willResolve(preferencesField, variables)
        resolveDelegate.willResolveObject(preferencesRecord, preferencesField)
        val preferences: ActivityPreferences?
        if (preferencesRecord == null) {
            resolveDelegate.didResolveNull()
            preferences = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, preferencesRecord, resolver, tracker, nestedDelegate)
            delegate as ListMappers
            preferences = ListMappers.readPreferences(nested)
        }
        resolveDelegate.didResolveObject(preferencesRecord, preferencesField)
        resolveDelegate.didResolve(preferencesField, variables)
        val privacyField = fields[14]
        ValueReader.validateField(privacyField)
        val privacyRecord = resolver.valueFor(record, privacyField)
        ValueReader.checkValue(privacyRecord, privacyField)
        resolveDelegate.willResolve(privacyField, variables)
        resolveDelegate.willResolveObject(privacyRecord, privacyField)
        val privacy: ConnectPrivacy2?
        if (privacyRecord == null) {
            resolveDelegate.didResolveNull()
            privacy = null
        } else {
            val tracker = response.tracker as ScalarTypeAdapters
            val nestedDelegate = response.resolveDelegate as ResolveDelegate
            val nestedVariables = response.variables as OperationVariables
            val nested = ValueReader(nestedVariables, privacyRecord, resolver, tracker, nestedDelegate)
            // holder must hold the CallbackHandler stored for kind 2; its fragment mapper reads
            // the summary fragment.
            val handler = holder as CallbackHandler
            val privacyTypename = nested.readString(ConnectPrivacy2.FIELDS[0])
            val summary = handler.fragmentMapper as ApneaSummary2
            val content = nested.readFragment(ApneaSummary2.FIELDS[0], GasListRowRecompose(summary, 11)) as SummaryContent?
            val bottomGas = BottomGas(content)
            privacy = ConnectPrivacy2(privacyTypename, bottomGas)
        }
        resolveDelegate.didResolveObject(privacyRecord, privacyField)
        resolveDelegate.didResolve(privacyField, variables)
        return ComposeFunctionsKt(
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

    /**
     * Nested annotation arguments are collected into a fresh list with an empty source. The
     * returned visitor receives this builder and the argument name along with that list.
     */
    public override fun visitAnnotation(classId: ClassId?, name: Identifier?): ArgumentVisitor {
        val list = ArrayList<Any?>()
        val source = TypeResolver.EMPTY
        val visitor = (root as ValueReader).loadAnnotation(classId, source, list)
        return NestedAnnotationVisitor(visitor, this, name, list)
    }

    public override fun visit(name: Identifier?, value: Any?) {
        // A second value under the same name replaces the first, as with enum and class literal
        // arguments.
        val constant = ValueReader.createConstant(root as ValueReader, name, value)
        (state as HashMap<Any?, Any?>).put(name, constant)
    }
}
