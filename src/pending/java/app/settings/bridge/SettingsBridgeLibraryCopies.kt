package app.settings.bridge

import kotlinx.coroutines.coroutineScope
import app.dive.helpers.TypedEntry
import app.filetransfer5.SyncServiceConfigCallback
import app.lookup.KeyedLookupBlock
import sync.SyncInitializer

/**
 * Members moved out of SettingsBridge.kt unchanged: the host-config role (initializeDependencies,
 * getAppVersion, isRestricted; its server environment stays, read by CredentialsService), the
 * keyed-lookup role (lookup) and list-writer kind 24 (TypedEntry). Their interfaces (HostAppConfig,
 * KeyedLookup, IntegrationCallback), TypedEntry, KeyedLookupBlock, a no-argument
 * SyncInitializer.initialize and SyncServiceConfigCallback.preferences exist nowhere in the tree, and
 * no file calls these members on a SettingsBridge or builds one of kind 24.
 */
internal object SettingsBridgeLibraryCopies {
    override fun initializeDependencies() {
        SyncServiceConfigCallback.getDataCallback()
        SyncInitializer.initialize()
    }

    override suspend fun lookup(key: String): Any? {
        return coroutineScope(KeyedLookupBlock(key, this, null))
    }

            24 -> {
                for (entry in list as List<TypedEntry>) {
                    // Each TypedEntry is written as one object of the list.
                    writer.writeObject(object : com.apollographql.apollo.api.internal.ResponseFieldMarshaller {
                        override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
                            writer.writeString(TypedEntry.RESPONSE_FIELDS[0], entry.typename)
                            writer.writeFragment(entry.fragments.fragment.marshaller())
                        }
                    })
                }
            }

    override fun getAppVersion(): String {
        // This returns a fixed app name, not a version number.
        return "ConnectMobile"
    }

    override fun isRestricted(): Boolean {
        // Restricted is the inverse of the preferences' enabled state.
        return !SyncServiceConfigCallback.getDataCallback().preferences.isEnabled()
    }
}
