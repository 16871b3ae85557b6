package app.adapters

import com.garmin.android.apps.dive.type.ListItemInput
import com.garmin.android.apps.dive.type.NamedQuadKey
import converters.ResponseConverterSource
import fragments.DiveSiteReviewFragment
import app.dive.helpers.PlayerProfileFragment
import fragments.PoiFragment
import inputs.InputMarshaller
import items.ItemMarshaller
import lists.ListWriterAdapter
import app.dialog3.FieldAdapter
import writers.FragmentMarshaller

// A single class serving many adapters; `type` selects which one this instance acts as.
class DiveVideoAdapter(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : com.apollographql.apollo.api.internal.InputFieldMarshaller,
    com.apollographql.apollo.api.internal.ResponseFieldMarshaller,
    com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>,
    com.apollographql.apollo.api.internal.InputFieldWriter.ListWriter,
    com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>,
    com.apollographql.apollo.api.internal.ResponseReader.ListReader<Any> {

    /**
     * The target comes from defaultTarget. This works for types whose methods expect that default
     * shape, such as 14, 15, 18, 19, 20 and 27.
     */
    constructor(type: Int) : this(
        target = defaultTarget(type),
        type = type
    )

    override fun write(sink: com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) {
        // The target must be a ListWriterAdapter wrapping OperationVariables. Each entry of
        // secondInput is written in order, and a null entry goes to the sink as null instead of
        // being skipped.
        val variables = (target as ListWriterAdapter).target as OperationVariables
        (variables.secondInput.a as List<ListItemInput?>).forEach { payload ->
            sink.writeObject(payload?.let { ItemMarshaller(it, 9) })
        }
    }

    /**
     * Types not listed fall into the last branch, which expects a PageMediaFragmentMapper. A
     * target of the wrong class throws ClassCastException.
     */
    override fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any =
        when (type) {
            4 -> (target as PoiFieldMapper).unmarshaller.map(reader)
            6 -> (target as FeedDiveFieldMapper).mapper.read(reader)
            8 -> (target as FeedItemFieldMapper).mapper.read(reader)
            10 -> (target as ReviewFragmentsMapper).mapper.parse(reader)
            12 -> (target as ManageImagesForPoiMapper).imagesAdapter.map(reader)
            24 -> (target as PoiAllMediasFieldMapper).mapper.read(reader)
            else -> (target as PageMediaFragmentMapper).mapper.read(reader)
        }

    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any =
        when (type) {
            // Type 14 first resolves the top-level field itself, then reads the result the way
            // type 15 does. The target must be an adapter whose own target is a
            // ManageVideosForPOIMapper, which DiveVideoAdapter(14) gets by default.
            14 -> {
                val field = ManageVideosForPOIResponse.FIELDS[0]
                I0.a_2.K(field)
                val resolver = reader.i_2 as com.apollographql.apollo.api.internal.FieldValueResolver
                val value = resolver.b(reader.h_2, field)
                I0.a_2.g(value, field)
                val delegate = reader.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate
                val variables = reader.g_2 as com.apollographql.apollo.api.Operation.Variables
                // The delegate calls are mirrored around the nested read: d and g come before it,
                // h and b come after it, with the same field and value. Keep this order, and keep
                // it on both branches.
                delegate.d(field, variables)
                delegate.g(value, field)
                val result: ManageVideosForPOIResult?
                if (value == null) {
                    // A null field gives a null result. Here i() takes the place of the nested
                    // read, so d, g, h and b still come in the same order.
                    delegate.i()
                    result = null
                } else {
                    // The nested reader shares the outer reader's variables, resolver, j and
                    // delegate, but reads from value. The result's fields therefore resolve inside
                    // that object.
                    val nestedReader = com.apollographql.apollo.internal.response.RealResponseReader(
                        reader.g_2 as com.apollographql.apollo.api.Operation.Variables,
                        value,
                        resolver,
                        reader.j as com.apollographql.apollo.api.ScalarTypeAdapters,
                        reader.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate
                    )
                    val nestedAdapter = target as DiveVideoAdapter
                    val responseType = nestedReader.readString(ManageVideosForPOIResult.FIELDS[0])
                    val mapper = nestedAdapter.target as ManageVideosForPOIMapper
                    val poiFragment = nestedReader.readFragment(
                        ManageVideosForPOIMapper.FIELDS[0],
                        FieldAdapter(mapper, 18)
                    ) as PoiFragment
                    result = ManageVideosForPOIResult(
                        responseType,
                        ManageVideosForPOIFragments(poiFragment)
                    )
                }
                delegate.h(value, field)
                delegate.b(field, variables)
                ManageVideosForPOIResponse(result)
            }
            // Reads straight from a reader already on the result object. Type 11 writes its result
            // through this type, and type 14 repeats these steps after opening the field.
            15 -> {
                val responseType = reader.readString(ManageVideosForPOIResult.FIELDS[0])
                val mapper = target as ManageVideosForPOIMapper
                val poiFragment = reader.readFragment(
                    ManageVideosForPOIMapper.FIELDS[0],
                    FieldAdapter(mapper, 18)
                ) as PoiFragment
                ManageVideosForPOIResult(
                    responseType,
                    ManageVideosForPOIFragments(poiFragment)
                )
            }
            // Same steps as type 14, for the player profile. The target must wrap a
            // PlayerProfileMapper, as DiveVideoAdapter(18) does by default.
            18 -> {
                val field = PlayerProfileResponse.FIELDS[0]
                I0.a_2.K(field)
                val resolver = reader.i_2 as com.apollographql.apollo.api.internal.FieldValueResolver
                val value = resolver.b(reader.h_2, field)
                I0.a_2.g(value, field)
                val delegate = reader.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate
                val variables = reader.g_2 as com.apollographql.apollo.api.Operation.Variables
                delegate.d(field, variables)
                delegate.g(value, field)
                val result: PlayerProfile3?
                if (value == null) {
                    delegate.i()
                    result = null
                } else {
                    val nestedReader = com.apollographql.apollo.internal.response.RealResponseReader(
                        reader.g_2 as com.apollographql.apollo.api.Operation.Variables,
                        value,
                        resolver,
                        reader.j as com.apollographql.apollo.api.ScalarTypeAdapters,
                        reader.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate
                    )
                    val nestedAdapter = target as DiveVideoAdapter
                    val responseType = nestedReader.readString(PlayerProfile3.FIELDS[0])
                    val mapper = nestedAdapter.target as PlayerProfileMapper
                    val profileFragment = nestedReader.readFragment(
                        PlayerProfileMapper.FIELDS[0],
                        FieldAdapter(mapper, 24)
                    ) as PlayerProfileFragment
                    result = PlayerProfile3(
                        responseType,
                        PlayerProfileFragments(profileFragment)
                    )
                }
                delegate.h(value, field)
                delegate.b(field, variables)
                PlayerProfileResponse(result)
            }
            19 -> {
                val responseType = reader.readString(PlayerProfile3.FIELDS[0])
                val mapper = target as PlayerProfileMapper
                val profileFragment = reader.readFragment(
                    PlayerProfileMapper.FIELDS[0],
                    FieldAdapter(mapper, 24)
                ) as PlayerProfileFragment
                PlayerProfile3(
                    responseType,
                    PlayerProfileFragments(profileFragment)
                )
            }
            20 -> {
                val responseType = reader.readString(PelsaLinReview.FIELDS[0])
                val mapper = target as PelsaLinReviewMapper
                val reviewFragment = reader.readFragment(
                    PelsaLinReviewMapper.FIELDS[0],
                    FieldAdapter(mapper, 25)
                ) as DiveSiteReviewFragment
                PelsaLinReview(
                    responseType,
                    PelsaLinReviewFragments(reviewFragment)
                )
            }
            else -> {
                // Every type not listed above lands here, and the target must be a
                // PoiResultFieldMapper. That is the default only for type 27.
                val responseType = reader.readString(PoiByUuidEntry.FIELDS[0])
                val mapper = target as PoiResultFieldMapper
                val poiFragment = reader.readFragment(
                    PoiResultFieldMapper.FIELDS[0],
                    MultiAdapter(mapper, 2)
                ) as PoiFragment
                PoiByUuidEntry(
                    responseType,
                    PoiByUuidFragments(poiFragment)
                )
            }
        }

    /**
     * Type 2 writes its item through type 1, and type 11 writes its result through FieldAdapter
     * type 15. Absent optional values are passed to writer.m as null, not omitted.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (type) {
            1 -> {
                val field = ManageImagesForPoiData.FIELDS[0]
                val payload = target as ManageImagesForPoiData
                writer.writeString(
                    field,
                    payload.typename
                )
                val fragments = payload.fragments
                FragmentMarshaller(fragments.fragment, 17).marshal(writer)
            }
            2 -> {
                val fields = ManageImagesForPoiResult.FIELDS
                val payload = target as ManageImagesForPoiResult
                writer.writeString(fields[0], payload.typename)
                // fields[1] must be a q0.z_2 for h, otherwise the cast throws.
                writer.writeCustom(fields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, payload.scalarValue)
                writer.writeObject(
                    fields[2],
                    payload.item?.let { DiveVideoAdapter(
                        it, 1
                    ) }
                )
            }
            3 -> {
                val payload = target as EditSiteData
                val field = EditSiteData.FIELDS[0]
                writer.writeObject(
                    field,
                    payload.editSite?.let { FieldAdapter(it, 7) }
                )
            }
            5 -> {
                val payload = target as MyActivityFeedItemById
                val field = MyActivityFeedItemById.FIELDS[0]
                writer.writeObject(
                    field,
                    payload.feedItem?.let { FieldAdapter(it, 9) }
                )
            }
            7 -> writer.writeList(
                FeedData.FIELDS[0],
                (target as FeedData).items,
                ResponseConverterSource(10)
            )
            9 -> {
                val payload = target as PoiMediaListData
                val field = PoiMediaListData.FIELDS[0]
                writer.writeObject(
                    field,
                    FieldAdapter(payload.mediaList, 13)
                )
            }
            11 -> {
                val payload = target as ManageVideosForPOIData
                val field = ManageVideosForPOIData.FIELDS[0]
                writer.writeObject(
                    field,
                    payload.result?.let { FieldAdapter(it, 15) }
                )
            }
            17 -> {
                val payload = target as PlayerProfileData2
                val field = PlayerProfileData2.FIELDS[0]
                writer.writeObject(
                    field,
                    FieldAdapter(payload.entry, 22)
                )
            }
            21 -> {
                val payload = target as PlayerProfileData3
                val fields = PlayerProfileData3.FIELDS
                writer.writeString(fields[0], payload.typename)
                writer.writeCustom(fields[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, payload.scalarValue)
                writer.writeObject(
                    fields[2],
                    payload.detail?.let { FieldAdapter(it, 27) }
                )
            }
            23 -> {
                val payload = target as PoiAllMediasData
                val field = PoiAllMediasData.FIELDS[0]
                writer.writeObject(
                    field,
                    payload.medias?.let { FieldAdapter(it, 29) }
                )
            }
            else -> {
                // Every unlisted type ends here and needs a PoiMediaListField target.
                val payload = target as PoiMediaListField
                val field = PoiMediaListField.FIELDS[0]
                writer.writeObject(
                    field,
                    payload.entry?.let { MultiAdapter(it, 4) }
                )
            }
        }
    }

    override fun read(itemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any =
        when (type) {
            // Reads one list item through a fresh reader over the item value b_2. The parent's
            // delegate gets g before the read and h after it. The item value is not null-checked
            // here.
            22 -> {
                val parent = itemReader.c as com.apollographql.apollo.api.internal.ResponseReader
                val delegate = parent.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate
                val value = itemReader.b_2
                val field = itemReader.a as com.apollographql.apollo.api.ResponseField
                delegate.g(value, field)
                val nestedReader = com.apollographql.apollo.internal.response.RealResponseReader(
                    parent.g_2 as com.apollographql.apollo.api.Operation.Variables,
                    value,
                    parent.i_2 as com.apollographql.apollo.api.internal.FieldValueResolver,
                    parent.j as com.apollographql.apollo.api.ScalarTypeAdapters,
                    parent.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate
                )
                // The target chain must be ListWriterAdapter, then DiveVideoAdapter, then
                // PelsaLinReviewMapper. Any other shape throws ClassCastException.
                val nestedAdapter = (target as ListWriterAdapter).target as DiveVideoAdapter
                val responseType = nestedReader.readString(PelsaLinReview.FIELDS[0])
                val mapper = nestedAdapter.target as PelsaLinReviewMapper
                val reviewFragment = nestedReader.readFragment(
                    PelsaLinReviewMapper.FIELDS[0],
                    FieldAdapter(mapper, 25)
                ) as DiveSiteReviewFragment
                val review = PelsaLinReview(
                    responseType,
                    PelsaLinReviewFragments(reviewFragment)
                )
                (parent.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate).h(value, field)
                review
            }
            else -> {
                val parent = itemReader.c as com.apollographql.apollo.api.internal.ResponseReader
                val delegate = parent.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate
                val value = itemReader.b_2
                val field = itemReader.a as com.apollographql.apollo.api.ResponseField
                delegate.g(value, field)
                val nestedReader = com.apollographql.apollo.internal.response.RealResponseReader(
                    parent.g_2 as com.apollographql.apollo.api.Operation.Variables,
                    value,
                    parent.i_2 as com.apollographql.apollo.api.internal.FieldValueResolver,
                    parent.j as com.apollographql.apollo.api.ScalarTypeAdapters,
                    parent.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate
                )
                // Here the chain is AdapterHolder, then DiveVideoAdapter, then
                // PoiResultFieldMapper, as with an adapter built with type 27.
                val nestedAdapter = (target as AdapterHolder).adapter as DiveVideoAdapter
                val responseType = nestedReader.readString(PoiByUuidEntry.FIELDS[0])
                val mapper = nestedAdapter.target as PoiResultFieldMapper
                val poiFragment = nestedReader.readFragment(
                    PoiResultFieldMapper.FIELDS[0],
                    MultiAdapter(mapper, 2)
                ) as PoiFragment
                val entry = PoiByUuidEntry(
                    responseType,
                    PoiByUuidFragments(poiFragment)
                )
                (parent.k_2 as com.apollographql.apollo.api.internal.ResolveDelegate).h(value, field)
                entry
            }
        }

    override fun marshal(encodable: com.apollographql.apollo.api.internal.InputFieldWriter) {
        when (type) {
            // The input is cast to NamedQuadKey before it is marshalled with type 14.
            0 -> encodable.writeObject(
                "input",
                InputMarshaller((target as MutationVariables).input as NamedQuadKey, 14)
            )
            16 -> {
                val variables = target as OperationVariables
                // Each variable is written only when its b flag is set. With b set and a null,
                // null is still written, so an unset variable and an explicit null stay distinct.
                if (variables.firstInput.b) {
                    encodable.writeList(
                        "addedVideos",
                        variables.firstInput.a?.let {
                            // The wrapper receives this adapter, not the list. The value of a only
                            // decides between writing the wrapper and writing null.
                            ListWriterAdapter(
                                this,
                                18
                            )
                        }
                    )
                }
                if (variables.secondInput.b) {
                    encodable.writeList(
                        "deletedVideos",
                        variables.secondInput.a?.let {
                            FieldAdapter(
                                this,
                                19
                            )
                        }
                    )
                }
                if (variables.thirdInput.b) {
                    encodable.writeString("uuid", variables.thirdInput.a as String?)
                }
            }
            else -> {
                // The default branch writes requestedPage and resultsPerPage as Int?, and writes
                // visibility through MultiAdapter type 0.
                val variables = target as OperationVariables
                if (variables.firstInput.b) {
                    encodable.writeInt("requestedPage", variables.firstInput.a as Int?)
                }
                if (variables.secondInput.b) {
                    encodable.writeInt("resultsPerPage", variables.secondInput.a as Int?)
                }
                if (variables.thirdInput.b) {
                    encodable.writeList(
                        "visibility",
                        variables.thirdInput.a?.let { MultiAdapter(this, 0) }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Default targets for the secondary constructor. Types 18 and every unlisted type nest
         * another DiveVideoAdapter, giving a two-level chain. DiveVideoAdapter(18) holds
         * DiveVideoAdapter(19), which holds a PlayerProfileMapper. DiveVideoAdapter(14) holds
         * DiveVideoAdapter(15), which holds a ManageVideosForPOIMapper. Types 15 and 19 end the
         * recursion.
         */
        private fun defaultTarget(type: Int): Any? =
            when (type) {
                15 -> ManageVideosForPOIMapper()
                18 -> DiveVideoAdapter(19)
                19 -> PlayerProfileMapper()
                20 -> PelsaLinReviewMapper()
                27 -> PoiResultFieldMapper()
                else -> DiveVideoAdapter(15)
            }
    }
}
