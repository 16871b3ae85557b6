// Kinds of FieldAdapter that no file creates (the list-writer kinds 16 and the default, and the
// response-writer kind 27, which only DiveVideoAdapterUnusedRoles creates), moved here unchanged;
// this file stays out of the build.
package app.dialog3

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import bindings.BindingHolder
import com.garmin.android.apps.dive.type.CustomType
import com.garmin.android.apps.dive.type.EditedSiteInput
import com.garmin.android.apps.dive.type.ListEntryInput
import com.garmin.android.apps.dive.type.ListItemInput
import com.garmin.android.apps.dive.type.ReviewSortMethod
import com.garmin.device.nfc.NfcCapabilitiesResponse
import com.garmin.device.nfc.NfcCommandHandler.NfcCapabilityException
import com.garmin.ui.EditTextData
import edittext.EditTextUtils
import connection.ResultCallback
import dialogs.DialogFactory
import messages2.MessageWrapper
import fragments.GraphMedia
import app.adapters.PlayerProfile
import fragments.ReviewFragment
import inputwriters.InputWriter
import itemwriters.ItemListWriter
import java.util.concurrent.TimeoutException
import listwriters.ListWriterAdapter
import marshallers.MarshallerAdapter
import nfc2.NfcCapability
import nfc2.NfcServiceHandler
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import queries.ContentHolder
import queries.Entry
import queries.EntryData
import app.adapters.GraphMediaFragments
import queries.GraphMediaHolder
import app.adapters.GraphMediaMapper
import app.adapters.EditSiteResult
import app.adapters.GraphVariables
import app.adapters.ManageImagesForPoiResult
import app.adapters.ManageVideosForPOIData
import app.adapters.MarkReviewAsHelpfulField
import app.adapters.MyActivityFeedItemById
import app.adapters.PlayerProfileData3
import app.adapters.PoiAllMediasPage
import app.adapters.IdVariables
import app.adapters.PoiAllMediasVariables
import queries.InputListHolder
import queries.ListData
import queries.ListInputVariables
import queries.ManageVideosForPoiContributions
import queries.PageFragment
import queries.PageHolder
import app.dive.helpers.PageMediaFragment
import queries.PageNode
import queries.PageNodeData
import queries.PageNodeFragments
import queries.PlayerProfileFragments
import queries.PlayerProfileHolder
import app.adapters.PlayerProfileMapper
import queries.ProfileReader
import queries.ResultData
import queries.ResultItem
import queries.ReviewPageHolder
import app.adapters.ReviewQueryVariables
import app.adapters.SiteVariables
import app.dive.request.TypeCodec
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller

class FieldAdapterUnusedRoles(val delegate: Any?, val kind: Int) {
    fun write(writer: com.apollographql.apollo.api.internal.InputFieldWriter.ListItemWriter) {
        when (kind) {
            16 -> {
                for (entry in ((delegate as TypeCodec).value as ListInputVariables).firstList.value as List<ListEntryInput?>) {
                    writer.writeObject(if (entry != null) MarshallerAdapter(entry, 9) else null)
                }
            }
            else -> {
                for (item in ((delegate as InputListHolder).variables as ListInputVariables).secondList.value as List<ListItemInput?>) {
                    writer.writeObject(if (item != null) MarshallerAdapter(item, 13) else null)
                }
            }
        }
    }

    fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
        when (this.kind) {
            27 -> {
                val fields = ReviewPageHolder.RESPONSE_FIELDS
                val page = delegate as ReviewPageHolder
                writer.writeString(fields[0], page.typename)
                writer.writeList(fields[1], page.items, ItemListWriter(11))
                writer.writeInt(fields[2], page.count)
                writer.writeInt(fields[3], page.totalCount)
                writer.writeCustom(fields[4] as CustomTypeField, page.value)
            }
        }
    }
}
