/*
 * Joins GraphQL response reading and writing, configuration and analytics callbacks, and settings
 * navigation in one class. The constructor's kind picks which record the mapper and object reader
 * build, which scalar the list reader reads and which list the writer emits. The no-argument
 * constructor's -1 falls to the default branch of each of those `when` blocks. Companion readers
 * read flat records field by field in the order of each type's FIELDS array, and the instance
 * readers nest them through readObject. The navigation helpers take a fragment or context and
 * either push a child SettingsFragment, start SettingsActivity or the WelnoNix initializer, or
 * send a value back to a SettingsViewModel.
 */
package app.settings.bridge

import com.apollographql.apollo.api.internal.ResponseReader
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import utils.AppUtils
import app.dive.helpers.AsMedia
import app.dive.helpers.AsPOI3 as AsPoi
import app.dive.helpers.Stats as BooleanEntry
import app.dive.helpers.Cluster
import app.dive.helpers.ClusterCenter
import app.dive.helpers.EntryLoc
import app.dive.helpers.ExitLoc
import app.dive.helpers.GeoLocation
import app.dive.helpers.VersionedUrl as ListEntry
import app.dive.helpers.Location3
import app.dive.helpers.PlayerProfile
import app.dive.helpers.ProfileVisibility
import app.dive.util3.FetchDiOAuth2Credentials
import app.graphql.FragmentMappers
import app.support.SharedHelpers
import app.log.TransformLogger
import app.marshal.ResponseMarshaller
import app.device4.DeviceInfo as PairingDevice
import app.settings3.DynamicSettingsInitializer
import app.util2.JSONUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.type.VisibilityType
import com.garmin.android.apps.dive.ui.common.BlockedByGDPRDeleteIntent
import com.garmin.android.apps.dive.ui.more.settings.profile.data.UploadConsentActivity
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsFragment
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.device.pairing.PairingException
import com.garmin.device.pairing.devices.DeviceInfoDTO
import com.garmin.realtimesettings.app.initialization.WelnoNixInitializerActivity
import consent.repository.ConsentTypeId
import java.math.BigDecimal
import pairing.analytics.DeviceInfoWrapper
import pairing.analytics.PairingAnalytics
import config2.ServerEnvironment
import sync.SyncInitializer
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseFieldMapper

// Each kind reads or writes a different response type.
class SettingsBridge(@JvmField val kind: Int) :
    com.apollographql.apollo.api.internal.FieldValueResolver<Map<String, Any?>>,
    analytics.AnalyticsDelegate,
    com.apollographql.apollo.api.internal.ResponseWriter.ListWriter<Any>,
    ResponseFieldMapper<Any>,
    com.apollographql.apollo.api.internal.ResponseReader.ObjectReader<Any>,
    com.apollographql.apollo.api.internal.ResponseReader.ListReader<Any>,
    upload.config.ConsentFeatureAction {

    companion object {
        /** Result extra of the upload consent screen: true when the next wizard screen follows. */
        const val SKIP_NEXT_SCREEN_EXTRA = "skipNextScreen"

        @JvmStatic
        fun createUploadConsentIntent(
            context: Context,
            consentType: ConsentTypeId,
            allowDeviceUploadPrompt: Boolean,
            isSkippable: Boolean = false,
            nextActivityIntentParcelable: Intent? = null,
            nextActivityRequestCodeSerializable: Int? = null
        ): BlockedByGDPRDeleteIntent<*> {
            // Only the DI_CONNECT_UPLOAD consent type makes the intent blocked; every other
            // consent type leaves it unblocked.
            val intent = BlockedByGDPRDeleteIntent(
                packageContext = context,
                cls = UploadConsentActivity::class.java,
                blocked = consentType == ConsentTypeId.DI_CONNECT_UPLOAD
            )
            intent.putExtra("ConsentTypeKey", consentType)
            intent.putExtra("AllowDeviceUploadPromptKey", allowDeviceUploadPrompt)
            intent.putExtra("IsSkippableKey", isSkippable)
            // The next-page intent and the request code are nullable and are put even when null,
            // so the consent screen must accept a null for either key.
            intent.putExtra("NextPageIntentKey", nextActivityIntentParcelable)
            intent.putExtra("RequestCodeKey", nextActivityRequestCodeSerializable)
            return intent
        }

        @JvmStatic
        fun readGeoPoint(reader: ResponseReader): GeoLocation {
            val fields = GeoLocation.FIELDS
            // Fields are read in FIELDS order: typename, then latitude, then longitude.
            val typename = reader.readString(fields[0])
            val latitude = reader.readDouble(fields[1])
            val longitude = reader.readDouble(fields[2])
            // readDouble returns a nullable value, so a response missing latitude or longitude
            // throws a NullPointerException here instead of building a GeoLocation.
            return GeoLocation(typename, latitude!!, longitude!!)
        }

        @JvmStatic
        fun readEntityRef(reader: ResponseReader): PlayerProfile {
            val fields = PlayerProfile.FIELDS
            val typename = reader.readString(fields[0])
            val firstText = reader.readString(fields[1])
            val secondText = reader.readString(fields[2])
            // The fourth field is a custom scalar, so it goes through readCustomType and is cast
            // to Long?; a null id is kept as null.
            val id = reader.readCustomType(fields[3] as CustomTypeField) as Long?
            return PlayerProfile(id, typename, firstText, secondText)
        }

        @JvmStatic
        fun readEntryLoc(reader: ResponseReader): EntryLoc {
            val fields = EntryLoc.FIELDS
            val typename = reader.readString(fields[0])
            val latitude = reader.readDouble(fields[1])
            val longitude = reader.readDouble(fields[2])
            // As in readGeoPoint, a missing coordinate throws at the `!!`.
            return EntryLoc(typename, latitude!!, longitude!!)
        }

        @JvmStatic
        fun readProfileVisibility(reader: ResponseReader): ProfileVisibility {
            val fields = ProfileVisibility.FIELDS
            val typename = reader.readString(fields[0])
            val primaryFlag = reader.readBoolean(fields[1])
            val secondaryFlag = reader.readBoolean(fields[2])
            val visibilityValue = reader.readString(fields[3])
            // A null raw value gives a null visibility; a present string is turned into a
            // VisibilityType by fromRawValue.
            val visibility = if (visibilityValue != null) VisibilityType.fromRawValue(visibilityValue) else null
            return ProfileVisibility(typename, primaryFlag, secondaryFlag, visibility)
        }

        @JvmStatic
        fun readExitLoc(reader: ResponseReader): ExitLoc {
            val fields = ExitLoc.FIELDS
            val typename = reader.readString(fields[0])
            val latitude = reader.readDouble(fields[1])
            val longitude = reader.readDouble(fields[2])
            // As in readGeoPoint, a missing coordinate throws at the `!!`.
            return ExitLoc(typename, latitude!!, longitude!!)
        }

        @JvmStatic
        fun navigateToChildSettings(
            fragment: Fragment,
            settingsViewModel: SettingsViewModel,
            attributeMap: Map<String, Any?>,
            settingsDataMap: Map<String, Any?>?
        ) {
            // An explicit settingsDataMap takes precedence; the view model's child lookup runs
            // only when the caller passes null.
            val childDataMap = settingsDataMap ?: settingsViewModel.getChild(attributeMap)
            if (childDataMap != null) {
                TransformLogger.logger.logDebug("Navigation to children for: " + attributeMap.get("title"))
                val settingsModel = SettingsDataModel().apply {
                    // With `as?`, a value that is not a list gives null menu items instead of
                    // throwing.
                    menuItems = childDataMap.get("menuItems") as? MutableList<MutableMap<String, Any?>>
                    val settingsAttributeMapList = childDataMap.get("settings") as? MutableList<MutableMap<String, Any?>>
                    if (settingsAttributeMapList == null) {
                        TransformLogger.logger.logError("View Attrs empty for the view: " + attributeMap.get("title"), null)
                        // This return is inside an inline apply, so it leaves
                        // navigateToChildSettings itself. No fragment is pushed, and the closing
                        // "Children not found" log is also skipped.
                        return
                    }
                    viewAttrs = settingsAttributeMapList
                    // The child screen shares the parent model's dataValue, so values edited there
                    // are seen through the same object.
                    dataValue = settingsViewModel.settingsDataModel.dataValue
                    val childMap = attributeMap.get("child") as? Map<String, Any>
                    title = if (childMap != null) {
                        // The flag defaults to false when the child map has no persistOnSelection
                        // entry.
                        persistOnSelection = childMap.get("persistOnSelection") as Boolean? ?: false
                        "${childMap.get("title")}"
                    } else {
                        // Without a child map, the title falls back to the app settings title
                        // string.
                        fragment.getString(R.string.lbl_settings_app_title)
                    }
                }
                val settingsFragment = SettingsFragment()
                settingsFragment.arguments = Bundle().apply {
                    putParcelable("SETTINGS_DATA_MODEL_BUNDLE", settingsModel)
                }
                fragment.requireActivity().supportFragmentManager.beginTransaction().apply {
                    // The child fragment replaces the main settings container, and the back-stack
                    // entry lets Back return to the parent list.
                    replace(R.id.settings_main_fl, settingsFragment)
                    addToBackStack(settingsFragment.tag)
                    commit()
                    // Returning after commit skips the error log below, which is reached only when
                    // no child data was found.
                    return
                }
            }
            TransformLogger.logger.logError("Children not found for the view: " + attributeMap.get("title"), null)
        }

        @JvmStatic
        fun openExternalSetting(
            settingsEntryId: String,
            settingsDataMapExtended: Map<String, Any?>,
            settingsViewModel: SettingsViewModel,
            fragment: Fragment
        ) {
            TransformLogger.logger.logDebug(
                "setSingleLabelClickListener: External $settingsEntryId"
            )
            // The entry title is read as a nullable String. A non-String value under "title"
            // throws ClassCastException.
            val objSettingsExternalId = settingsDataMapExtended.get("title") as String?
            val jsonLogger = JSONUtil.logger
            SharedHelpers.mapToJsonString(settingsViewModel.settingsDataModel.dataValue as Map<String?, Any?>)
            val appTunnel = DynamicSettingsInitializer.getAppTunnel()
            fragment.requireContext()
            // Only the privacyPolicy id opens anything here. The app tunnel's primary is cast to
            // Activity, so a primary that is not an Activity throws ClassCastException.
            if ("privacyPolicy" == settingsEntryId) {
                AppUtils.openLegalGateway(appTunnel.primary as Activity, 6)
            }
            TransformLogger.logger.logDebug(
                "Did not get the intent from the consuming App. Consuming App might have shown a relevant error message"
            )
        }

        @JvmStatic
        fun openSettingsSection(
            fragment: Fragment,
            settingsSectionEntryId: String
        ) {
            TransformLogger.logger.logDebug(
                "setSingleLabelClickListener: Section $settingsSectionEntryId"
            )
            val activity = fragment.activity
            // Fragment.activity is null when the fragment is not attached, and in that case the
            // login-needed toast is shown instead of a screen.
            if (activity != null) {
                val intent = Intent(activity, SettingsActivity::class.java)
                // SettingsActivity receives the section id under this extra key.
                intent.putExtra("DynamicSettingInitializer_Section", settingsSectionEntryId)
                activity.startActivity(intent)
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.err_need_login),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JvmStatic
        fun startWelnoNix(
            context: Context,
            compositionId: Int,
            shouldClearTaskIfPresent: Boolean = true
        ) {
            val intent1 = Intent(context, WelnoNixInitializerActivity::class.java)
            intent1.putExtra("RealTimeSettingInitializer_Composition_Id", compositionId)
            intent1.putExtra("RealTimeSettingInitializer_Initialize_Settings", true)
            // Assigning flags replaces any existing flags, so it must come before addFlags or
            // CLEAR_TOP would be lost. NEW_TASK lets a context that is not an Activity start the
            // activity.
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (shouldClearTaskIfPresent) {
                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent1)
        }

        @JvmStatic
        fun updateSettingValue(
            settingsViewModel: SettingsViewModel,
            settingsDataMapExtended: Map<String, Any>
        ) {
            // valueId goes through a string template, so a missing key sends the text "null"
            // rather than a null value.
            settingsViewModel.updateAndNotifyObservers(
                null,
                "${settingsDataMapExtended.get("valueId")}"
            )
        }
    }

    // Read by CredentialsService, which hands it to the OAuth1 credentials request.
    val serverEnvironment: ServerEnvironment
        get() = SyncInitializer.dataCallback.getServerEnvironment()

    // Read by CredentialsService, which asks it for the OAuth1 credentials it sends to the device.
    val credentialsProvider = auth.OAuthCredentialsProvider()

    // CredentialsService reads only members that do not depend on kind; -1 is no kind of its own.
    constructor() : this(-1)

    // UploadConfigLoader (kind 10) asks these for the upload configuration request.
    override fun ensureInitialized() {
        // check throws IllegalStateException with this message when SyncInitializer has not been
        // initialized.
        check(SyncInitializer.isInitialized) { "SyncInitializer is not initialized" }
    }

    /**
     * Resolved again through SyncInitializer on each call, because the property has a getter and
     * no stored value.
     */
    override fun environment(): ServerEnvironment = serverEnvironment

    override fun clientId(): String =
        app.filetransfer5.SyncServiceConfigCallback.getSyncConfiguration().getClientName()

    // A request made while no screen of the app is started counts as a background sync.
    override fun isBackgroundSync(): Boolean =
        !androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState
            .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)

    /**
     * T is erased, so this cast is unchecked; a value of the wrong type fails only where the
     * caller uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> valueFor(recordSet: Map<String, Any?>, field: com.apollographql.apollo.api.ResponseField): T? {
        // The record set is keyed by the field's response name; an absent key returns null.
        return recordSet[field.responseName] as T?
    }

    // Reads the nested center object through a reader on its value.
    fun readCluster(reader: ResponseReader): Cluster {
        val fields = Cluster.FIELDS
        val typename = reader.readString(fields[0])
        // center may be null when the response has no center object. count, however, must be
        // present or the `!!` below throws.
        val center = reader.readObject<ClusterCenter>(fields[1]) { nested ->
            FragmentMappers.readClusterCenter(nested)
        }
        val count = reader.readInt(fields[2])
        return Cluster(typename, center, count!!)
    }

    override fun map(reader: ResponseReader): Any {
        // Example: kind 16 reads a Cluster, 23 an EntryLoc and 26 a ProfileVisibility. Any kind
        // not listed, including -1, is read as an ExitLoc.
        return when (kind) {
            15 -> {
                // Kind 15 reads only a typename and a nullable boolean.
                val fields = BooleanEntry.FIELDS
                val typename = reader.readString(fields[0])
                val flag = reader.readBoolean(fields[1])
                BooleanEntry(typename, flag)
            }
            16 -> readCluster(reader)
            17 -> readGeoPoint(reader)
            18 -> readGeoLocation(reader)
            19 -> readEntityRef(reader)
            22 -> {
                // Kinds 22 and 27 read only the typename, the first entry of the type's FIELDS.
                val typename = reader.readString(AsMedia.FIELDS[0])
                AsMedia(typename)
            }
            23 -> readEntryLoc(reader)
            26 -> readProfileVisibility(reader)
            27 -> {
                val typename = reader.readString(AsPoi.FIELDS[0])
                AsPoi(typename)
            }
            else -> readExitLoc(reader)
        }
    }

    // Reads the nested entry and exit locations, each through a reader on its value.
    fun readGeoLocation(reader: ResponseReader): Location3 {
        val fields = Location3.FIELDS
        val typename = reader.readString(fields[0])
        // Either nested location may be null if its object is absent from the response.
        val entryLoc = reader.readObject<EntryLoc>(fields[1]) { nested -> readEntryLoc(nested) }
        val exitLoc = reader.readObject<ExitLoc>(fields[2]) { nested -> readExitLoc(nested) }
        return Location3(typename, entryLoc, exitLoc)
    }

    // An object reader reads the same record as the mapper of this kind.
    override fun read(reader: ResponseReader): Any = map(reader)

    suspend fun getAccessToken(): String? {
        // Suspends while the credentials are fetched, and returns null when the fetch yields no
        // data.
        val data = FetchDiOAuth2Credentials.fetch()
        return data?.accessToken
    }

    override fun read(itemReader: com.apollographql.apollo.api.internal.ResponseReader.ListItemReader): Any {
        return when (kind) {
            // Kind 20 items are read as doubles. Every other kind, including -1, reads each item
            // as a string and converts it to a DiveTag.
            20 -> itemReader.readDouble()
            else -> DiveTag.fromRawValue(itemReader.readString())
        }
    }

    override fun sendPairingAnalytic(device: PairingDevice?, dto: DeviceInfoDTO?, exception: PairingException?) {
        var pairingDevice = device
        try {
            if (pairingDevice == null && dto != null) {
                // With no device but a DTO, the DTO is wrapped so the analytic can still be sent.
                pairingDevice = DeviceInfoWrapper(dto)
            }
            if (pairingDevice != null) {
                // softwareVersion is -1 when there is no DTO to read it from.
                val softwareVersion = if (dto != null) dto.softwareVersion else -1
                if (pairingDevice.deviceId <= 0L) {
                    // Only a non-positive deviceId is replaced. For example, deviceId 0 with a DTO
                    // unitId of 123 becomes 123. Without a DTO the old id stays.
                    pairingDevice.deviceId = if (dto != null) dto.unitId else pairingDevice.deviceId
                }
                // A null exception reports success; any exception reports the pairing error with
                // that exception.
                if (exception == null) {
                    PairingAnalytics.sendPairingSuccess(pairingDevice, softwareVersion, dto)
                } else {
                    PairingAnalytics.sendPairingError(pairingDevice, softwareVersion, dto, exception)
                }
            } else {
                PairingAnalytics.log.warn("sendPairingAnalytic: Tried to send pairing analytic without device")
            }
        } catch (e: Exception) {
            // Any exception from building or sending the analytic is logged as a warning and not
            // rethrown to the caller.
            PairingAnalytics.log.warn("sendPairingAnalytic: Failed to send pairing analytic", e)
        }
    }

    override fun write(list: List<Any>?, writer: com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter) {
        // The list is cast to the element type chosen by kind. A null list throws at the cast, and
        // a list of other elements throws when an item is read.
        when (kind) {
            14 -> {
                for (tag in list as List<DiveTag>) {
                    writer.writeString(tag.rawValue)
                }
            }
            21 -> {
                for (entry in list as List<ListEntry>) {
                    // Each ListEntry is written as a nested object through a ResponseMarshaller
                    // built with kind 25.
                    writer.writeObject(ResponseMarshaller(entry, 25))
                }
            }
            else -> {
                // Every kind other than 14 and 21, including -1, writes the list as SiteTag raw
                // values.
                for (tag in list as List<SiteTag>) {
                    writer.writeString(tag.rawValue)
                }
            }
        }
    }
}
