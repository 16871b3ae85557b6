package app.dive.helpers

import android.widget.Toast
import androidx.compose.runtime.MutableState
import callbacks.DoubleValueListener
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.devicesetup.onboarding.SelectHeightFragment
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BrabeZoMenuActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import app.devicesync.DeviceSyncHandler
import holders.WrappedReader
import marshalling.EntryWriters
import menumapping.ControlsMenuMapper
import settingsapi.ErrorCallback
import writers.ItemWriters
import java.util.HashMap

/**
 * One handler serves many callback interfaces. `kind` picks the branch each override runs, and
 * `target` must be the type that branch casts it to. A mismatch fails with ClassCastException on
 * first use, not at construction.
 */
class CallbackHandler(val target: Any, val kind: Int) : com.apollographql.apollo.api.internal.ResponseFieldMapper<Any>,
    com.apollographql.apollo.api.internal.ResponseReader.ListReader<Any>, com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>, com.apollographql.apollo.api.internal.ResponseFieldMarshaller, nc.f_2, DoubleValueListener, Nc.u_2, ErrorCallback {

    /**
     * Builds the default target for a kind. Any kind not listed gets a PageMediaMapper, which is
     * what readSpec casts to for kind 0. Kind 25 starts with an empty HashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            1 -> CoreRecordFragmentsMapper()
            12 -> PolylineMapper()
            16 -> POIReviewMapper()
            20 -> FieldDelegates(19)
            22 -> CommonEntryFragmentsMapper()
            25 -> HashMap<Any, Any>()
            else -> PageMediaMapper()
        },
        kind
    )

    override fun onDoubleSelected(d: Double?) {
        // A null selection is ignored and the previously selected height stays in place.
        if (d != null) {
            val value = d.toDouble()
            val selectedHeight: MutableState<Double> = (target as SelectHeightFragment).mSelectedHeight
            // Writing the MutableState value, rather than replacing the state object, is what lets
            // Compose readers of mSelectedHeight recompose.
            selectedHeight.value = value
        }
    }

    /**
     * Reads the three plain fields in FIELDS order, then the fragment keyed by the mapper's first
     * field. The fragment must come back as PageMediaFragment or the cast throws.
     */
    fun readSpec(reader: com.apollographql.apollo.api.internal.ResponseReader): MediaContent {
        val fields = MediaContent.FIELDS
        val s = reader.readString(fields[0])
        val integer = reader.readInt(fields[1])
        val integer1 = reader.readInt(fields[2])
        val mapper = target as PageMediaMapper
        val fragment = reader.readFragment(
            PageMediaMapper.FIELDS[0],
            DeviceSyncHandler(mapper, 29)
        ) as PageMediaFragment
        return MediaContent(s, integer, integer1, PageMediaFragments(fragment))
    }

    override fun c(v: Nc.v_2, sequence: CharSequence): Iterator<*> = Nc.t_2(this, v, sequence)

    // Reads a list item as a nested object.
    override fun read(item: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any {
        return when (kind) {
            2 -> {
                item.readObject<Any> { reader ->
                    // Kind 2 expects a FieldDelegates whose own target is a CallbackHandler
                    // holding a CoreRecordFragmentsMapper.
                    val handler = (target as FieldDelegates).target as CallbackHandler
                    val s = reader.readString(CoreRecord.RESPONSE_FIELDS[0])
                    val mapper = handler.target as CoreRecordFragmentsMapper
                    val fragment = reader.readFragment(
                        CoreRecordFragmentsMapper.RESPONSE_FIELDS[0],
                        GasListRowRecompose(mapper, 0)
                    ) as CoreFields
                    CoreRecord(s, CoreRecordFragments(fragment))
                }
            }

            5 -> {
                item.readObject<Any> { reader ->
                    // Kind 5 expects GasListRowRecompose one level down instead of a
                    // CallbackHandler.
                    val callbacks = (target as FieldDelegates).target as GasListRowRecompose
                    val s = reader.readString(CoreEntry.RESPONSE_FIELDS[0])
                    val mapper = callbacks.target as CoreEntryFragmentsMapper
                    val fragment = reader.readFragment(
                        CoreEntryFragmentsMapper.RESPONSE_FIELDS[0],
                        FieldDelegates(mapper, 4)
                    ) as CoreFields
                    CoreEntry(s, CoreEntryFragments(fragment))
                }
            }

            15 -> {
                item.readObject<Any> { reader ->
                    val wrapped = (target as WrappedReader).target
                    val fields = TextPair.RESPONSE_FIELDS
                    val s = reader.readString(fields[0])
                    val s1 = reader.readString(fields[1])
                    TextPair(s, s1)
                }
            }

            else -> {
                item.readObject<Any> { reader ->
                    val handler = (target as FieldDelegates).target as CallbackHandler
                    val s = reader.readString(CommonEntry.RESPONSE_FIELDS[0])
                    val mapper = handler.target as CommonEntryFragmentsMapper
                    val fragment = reader.readFragment(
                        CommonEntryFragmentsMapper.RESPONSE_FIELDS[0],
                        GasListRowRecompose(mapper, 21)
                    ) as CommonFields
                    CommonEntry(s, CommonEntryFragments(fragment))
                }
            }
        }
    }

    /**
     * Each branch writes the type name first, then the remaining fields in RESPONSE_FIELDS index
     * order.
     */
    override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (kind) {
            4 -> {
                val child = target as PageMediaFragment
                writer.writeString(PageMediaFragment.FIELDS[0], child.typename)
                // Custom-valued fields must be declared as q0.z_2 descriptors; any other
                // descriptor type throws here.
                writer.writeCustom(PageMediaFragment.FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, child.totalCount)
                writer.writeList(PageMediaFragment.FIELDS[2], child.content, ItemWriters(24))
            }

            6 -> {
                val child = target as CountFields
                writer.writeString(CountFields.RESPONSE_FIELDS[0], child.typename)
                writer.writeCustom(CountFields.RESPONSE_FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, child.customValue)
                writer.writeInt(CountFields.RESPONSE_FIELDS[2], child.count)
            }

            7 -> {
                val child = target as ListEntryFields
                writer.writeString(ListEntryFields.RESPONSE_FIELDS[0], child.typename)
                writer.writeCustom(ListEntryFields.RESPONSE_FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, child.customValue)
                writer.writeList(ListEntryFields.RESPONSE_FIELDS[2], child.items, EntryWriters(25))
            }

            8 -> {
                val child = target as CustomPairFields
                writer.writeString(CustomPairFields.RESPONSE_FIELDS[0], child.typename)
                writer.writeCustom(CustomPairFields.RESPONSE_FIELDS[1] as com.apollographql.apollo.api.ResponseField.CustomTypeField, child.first)
                writer.writeCustom(CustomPairFields.RESPONSE_FIELDS[2] as com.apollographql.apollo.api.ResponseField.CustomTypeField, child.second)
            }

            9 -> writer.writeString(TypenameOnly.RESPONSE_FIELDS[0], (target as TypenameOnly).typename)
            10 -> {
                val child = target as CommonNode
                writer.writeString(CommonNode.RESPONSE_FIELDS[0], child.typename)
                (FieldDelegates(child.fragments.commonFields, 0)).marshal(writer)
            }

            11 -> {
                val child = target as IntPairFields
                writer.writeString(IntPairFields.RESPONSE_FIELDS[0], child.typename)
                writer.writeInt(IntPairFields.RESPONSE_FIELDS[1], child.first)
                writer.writeInt(IntPairFields.RESPONSE_FIELDS[2], child.second)
            }

            14 -> {
                val child = target as FlagFields
                writer.writeString(FlagFields.RESPONSE_FIELDS[0], child.typename)
                writer.writeBoolean(FlagFields.RESPONSE_FIELDS[1], child.flag)
            }

            18 -> {
                val child = target as IntCustomFields
                writer.writeString(IntCustomFields.RESPONSE_FIELDS[0], child.typename)
                writer.writeInt(IntCustomFields.RESPONSE_FIELDS[1], child.number)
                writer.writeCustom(IntCustomFields.RESPONSE_FIELDS[2] as com.apollographql.apollo.api.ResponseField.CustomTypeField, child.customValue)
            }

            else -> {
                val child = target as NestedFields
                writer.writeString(NestedFields.RESPONSE_FIELDS[0], child.typename)
                writer.writeString(NestedFields.RESPONSE_FIELDS[1], child.text)
                // A null nested object passes null to the writer instead of a writer callback.
                writer.writeObject(NestedFields.RESPONSE_FIELDS[2], (child.nested?.let { GasListRowRecompose(it, 22) }))
            }
        }
    }

    /**
     * Nothing thrown by the target's handler escapes. It is turned into a result and goes through
     * the same error check as a normal return.
     */
    override fun onFailure(p1: Throwable) {
        val target = target as kotlinx.coroutines.CompletableDeferred<Any?>
        val result: Any? = try {
            target.i(p1)
        } catch (t: Throwable) {
            qh.b.m(t)
        }
        val error = Se.n_2.a(result)
        if (error != null) {
            kotlinx.coroutines.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext, error)
        }
    }

    override fun onSuccess(p1: Any?) {
        val t = target

        when (kind) {
            // Kind 26 mirrors onFailure, with the success path of the same target.
            26 -> {
                t as kotlinx.coroutines.CompletableDeferred<Any?>
                val result: Any? = try {
                    t.complete(p1)
                } catch (r0: Throwable) {
                    qh.b.m(r0)
                }
                val error = Se.n_2.a(result)
                if (error != null) {
                    kotlinx.coroutines.handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext, error)
                }
            }

            else -> {
                p1 as HashMap<*, *>

                // An empty map changes nothing on screen, including leaving the progress indicator
                // shown.
                if (p1.isNotEmpty()) {
                    // A missing or non-list "controlsMenuReset" entry reaches fromList as null
                    // because of the safe cast.
                    val result: BrabeZoMenuDTO =
                        ControlsMenuMapper.fromList(p1["controlsMenuReset"] as? List<Any>)

                    t as BrabeZoMenuActivity
                    // The activity and its adapter are given the same DTO, so both see the reset
                    // menu.
                    t.controlsMenu = result
                    val adapter = t.controlsMenuAdapter
                    adapter.menu = result
                    adapter.notifyDataSetChanged()

                    val preview = t.controlsMenuPreviewView
                    // Every preview slot goes back to the default card and is deselected. Slots
                    // with no view are skipped by the safe calls.
                    for (i in 0 until preview.slotCount) {
                        preview.slotViews[i]?.setImageResource(R.drawable.controls_menu_card_default_22)
                        preview.slotViews[i]?.isSelected = false
                    }
                    t.refreshMenuViews()
                    t.setSelectedSlot(-1)
                    t.dismissProgress()
                }
            }
        }
    }

    /**
     * The message and throwable are not shown. The user sees only a generic toast, and the
     * progress indicator is dismissed.
     */
    override fun onError(p1: String?, p2: Throwable) {
        val activity: SettingsBaseActivity = target as BrabeZoMenuActivity

        Toast.makeText(activity, R.string.controls_menu_reset_error, Toast.LENGTH_SHORT).show()
        activity.dismissProgress()
    }

    /**
     * The kind chooses which record shape is read. Each branch casts `target` to the mapper that
     * kind's constructor default provides.
     */
    override fun map(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        return when (kind) {
            0 -> {
                readSpec(reader)
            }

            1 -> {
                val s = reader.readString(CoreRecord.RESPONSE_FIELDS[0])
                val b = reader.readFragment(
                    CoreRecordFragmentsMapper.RESPONSE_FIELDS[0],
                    GasListRowRecompose(target as CoreRecordFragmentsMapper, 0)
                )
                CoreRecord(s, CoreRecordFragments((b as CoreFields)))
            }

            12 -> {
                val s = reader.readString(MapPreviewImage2.FIELDS[0])
                val i0 = reader.readFragment(
                    PolylineMapper.FIELDS[0],
                    GasListRowRecompose(target as PolylineMapper, 11)
                )

                MapPreviewImage2(s, GraphImageFragments2((i0 as GraphImage)))
            }

            16 -> {
                val s = reader.readString(CallingUserReview.FIELDS[0])
                val i0 = reader.readFragment(
                    POIReviewMapper.FIELDS[0],
                    GasListRowRecompose(target as POIReviewMapper, 15)
                )

                CallingUserReview(s, POIReviewFragments((i0 as POIReview)))
            }

            20 -> {
                val fields = RecordList.RESPONSE_FIELDS
                val s = reader.readString(fields[0])
                // List items are read by a GasListRowRecompose wrapping this handler, so each
                // item's reader reaches this handler and its target.
                val list = reader.readList(fields[1], GasListRowRecompose(this, 19))

                RecordList(s, list)
            }

            else -> {
                // This branch matches the CommonEntryFragmentsMapper that the constructor gives
                // kind 22.
                val s = reader.readString(CommonEntry.RESPONSE_FIELDS[0])
                val i0 = reader.readFragment(
                    CommonEntryFragmentsMapper.RESPONSE_FIELDS[0],
                    GasListRowRecompose(target as CommonEntryFragmentsMapper, 21)
                )

                CommonEntry(s, CommonEntryFragments((i0 as CommonFields)))
            }
        }
    }

    override fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): Any {
        return when (kind) {
            3 -> {
                val companion = (target as MappedDataSource).companion
                MappedData.map(reader)
            }

            13 -> {
                (target as MediaContentMapper).mapper.map(reader)
            }

            17 -> {
                (target as QuerySource).delegate.map(reader)
            }

            else -> {
                val mapper = (target as UnionSource).mapper
                // A null result from the reader, rather than an exception, is what triggers the
                // fallback below.
                var member: Any? = reader.readFragment(
                    UnionMapper.RESPONSE_FIELDS[0],
                    GasListRowRecompose(mapper, 17)
                ) as UnionMember?

                // Unknown type names fall back to a member that carries only the type name.
                if (member == null) {
                    val s = reader.readString(UnknownUnionMember.RESPONSE_FIELDS[0])
                    member = UnknownUnionMember(s)
                }
                member
            }
        }
    }

}
