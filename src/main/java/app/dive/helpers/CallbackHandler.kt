package app.dive.helpers

import android.widget.Toast
import app.controlsmenu.ControlsMenuDataLoader
import app.devicesync.DeviceSyncHandler
import callbacks.ResultCallback
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.garmin.android.apps.dive.R
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BrabeZoMenuActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import java.util.HashMap

/**
 * One handler serves many callback interfaces. `kind` picks the branch each override runs, and
 * `target` must be the type that branch casts it to. A mismatch fails with ClassCastException on
 * first use, not at construction.
 */
class CallbackHandler(val target: Any, val kind: Int) : ResponseFieldMapper<Any>,
    ResponseReader.ObjectReader<Any>, ResponseFieldMarshaller, ResultCallback {

    /**
     * Builds the default target for a kind. Any kind not listed gets a PageMediaMapper, which is
     * what readSpec casts to for kind 0. Kind 20 starts with the mapper of one search hit, kind 22
     * with the mapper of a hit's fragment, and kind 25 with an empty HashMap.
     */
    constructor(kind: Int) : this(
        when (kind) {
            12 -> PolylineMapper()
            20 -> CallbackHandler(22)
            22 -> PoiSearchResultMapper()
            25 -> HashMap<Any, Any>()
            else -> PageMediaMapper()
        },
        kind
    )

    /**
     * Reads the three plain fields in FIELDS order, then the fragment keyed by the mapper's first
     * field. The fragment must come back as PageMediaFragment or the cast throws.
     */
    fun readSpec(reader: ResponseReader): MediaContent {
        val fields = MediaContent.FIELDS
        val typename = reader.readString(fields[0])
        val currentPageNumber = reader.readInt(fields[1])
        val pageSize = reader.readInt(fields[2])
        val mapper = target as PageMediaMapper
        val fragment = reader.readFragment(
            PageMediaMapper.FIELDS[0],
            DeviceSyncHandler(mapper, 29)
        ) as PageMediaFragment
        return MediaContent(typename, currentPageNumber, pageSize, PageMediaFragments(fragment))
    }

    /**
     * Each branch writes the type name first, then the remaining fields in FIELDS index order.
     */
    override fun marshal(writer: ResponseWriter) {
        when (kind) {
            4 -> {
                val child = target as PageMediaFragment
                writer.writeString(PageMediaFragment.FIELDS[0], child.typename)
                // Custom-valued fields must be declared as CustomTypeField descriptors; any other
                // descriptor type throws here.
                writer.writeCustom(PageMediaFragment.FIELDS[1] as ResponseField.CustomTypeField, child.totalCount)
                writer.writeList(PageMediaFragment.FIELDS[2], child.content, contentListWriter())
            }

            9 -> writer.writeString(AsPOI3.FIELDS[0], (target as AsPOI3).typename)

            else -> {
                val child = target as AsSite2
                writer.writeString(AsSite2.FIELDS[0], child.typename)
                writer.writeString(AsSite2.FIELDS[1], child.uuid)
                // A null nested object passes null to the writer instead of a writer callback.
                writer.writeObject(AsSite2.FIELDS[2], child.reviews?.let { page ->
                    ResponseFieldMarshaller { pageWriter ->
                        val fields = ReviewPage.FIELDS
                        pageWriter.writeString(fields[0], page.typename)
                        pageWriter.writeList(fields[1], page.content, object : ResponseWriter.ListWriter<Any?> {
                            override fun write(items: List<Any?>?, listWriter: ResponseWriter.ListItemWriter) {
                                items?.forEach { item -> listWriter.writeObject((item as app.adapters.ReviewItem).fragments.pOIReview.marshaller()) }
                            }
                        })
                        pageWriter.writeInt(fields[2], page.currentPageNumber)
                        pageWriter.writeInt(fields[3], page.pageSize)
                        pageWriter.writeCustom(fields[4] as ResponseField.CustomTypeField, page.totalCount)
                    }
                })
            }
        }
    }

    /**
     * The menu read back after a reset replaces the activity's menu and its adapter's, every
     * preview slot goes back to the default card, and the progress indicator is dismissed.
     */
    override fun onSuccess(response: Any?) {
        response as HashMap<*, *>

        // An empty map changes nothing on screen except dismissing the progress indicator.
        if (response.isNotEmpty()) {
            // A missing or non-list "controlsMenuReset" entry reaches parseMenu as null because
            // of the safe cast.
            val result: BrabeZoMenuDTO =
                ControlsMenuDataLoader.parseMenu(response["controlsMenuReset"] as? List<Any>)

            val activity = target as BrabeZoMenuActivity
            // The activity and its adapter are given the same DTO, so both see the reset menu.
            activity.brabeZoMenuDTO = result
            val adapter = activity.controlsMenuAdapter
            adapter.controlsMenuDto = result
            adapter.notifyDataSetChanged()

            val preview = activity.controlsMenuPreviewView
            // Every preview slot goes back to the default card and is deselected. Slots with no
            // view are skipped by the safe calls.
            for (i in 0 until preview.noOfOptions) {
                preview.watchFaceIconImageViews[i]?.setImageResource(R.drawable.controls_menu_card_default_22)
                preview.watchFaceIconImageViews[i]?.isSelected = false
            }
            activity.refreshControlIcons()
            activity.clearSelection(-1)
        }
        (target as BrabeZoMenuActivity).showContent()
    }

    /**
     * The message and throwable are not shown. The user sees only a generic toast, and the
     * progress indicator is dismissed.
     */
    override fun onError(message: String?, throwable: Throwable?) {
        val activity: SettingsBaseActivity = target as BrabeZoMenuActivity

        Toast.makeText(activity, R.string.controls_menu_reset_error, Toast.LENGTH_SHORT).show()
        activity.showContent()
    }

    /**
     * The kind chooses which record shape is read. Each branch casts `target` to the mapper that
     * kind's constructor default provides.
     */
    override fun map(reader: ResponseReader): Any {
        return when (kind) {
            0 -> {
                readSpec(reader)
            }

            12 -> {
                val typename = reader.readString(MapPreviewImage2.FIELDS[0])
                val graphImage = reader.readFragment(
                    PolylineMapper.FIELDS[0],
                    GasListRowRecompose(target as PolylineMapper, 11)
                )

                MapPreviewImage2(typename, GraphImageFragments2((graphImage as GraphImage)))
            }

            20 -> {
                val fields = PoiSearchResults.FIELDS
                val typename = reader.readString(fields[0])
                // Each list item is read as an object by the hit mapper this handler holds.
                val hitMapper = target as CallbackHandler
                val list = reader.readList(fields[1], object : ResponseReader.ListReader<Any> {
                    override fun read(item: ResponseReader.ListItemReader): Any =
                        item.readObject(object : ResponseReader.ObjectReader<Any> {
                            override fun read(nested: ResponseReader): Any = hitMapper.map(nested)
                        })
                })

                PoiSearchResults(typename, list)
            }

            else -> {
                // This branch matches the PoiSearchResultMapper that the constructor gives kind 22.
                val typename = reader.readString(Hit.FIELDS[0])
                Hit(typename, (target as PoiSearchResultMapper).map(reader) as PoiSearchResultFragments)
            }
        }
    }

    // Reads a fragment through the mapper of the target.
    override fun read(reader: ResponseReader): Any {
        when (kind) {
            3 -> return (target as ReviewPlayerProfileMapper).reviewPlayerProfileFieldMapper.read(reader)
            13 -> return (target as MediaContentMapper).mapper.map(reader)
            17 -> return (target as GraphImageMapper).cache.map(reader)
            // SiteMapper falls back to AsPOI, so a search result always comes back.
            else -> return (target as PoiSearchResultMapper).siteMapper.map(reader) as PoiSearchResult
        }
    }

}
