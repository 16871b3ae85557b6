// Kinds of MultiAdapter that no file creates; kept out of the build.
package app.adapters

import fragments.EntryListFragment
import fragments.EntryListWriter
import fragments.FragmentMarshaller

class MultiAdapterUnusedRoles(@JvmField val delegate: Any?, @JvmField val kind: Int) {
    fun marshal(objectWriter: ResponseWriter) {
        when (kind) {
            9 -> {
                val delegate = delegate as BaseNodeResult
                val kproperty1 = BaseNodeResult.responseFields[0]
                objectWriter.writeString(kproperty1, delegate.typename)
                val prop = delegate.fragments.baseFragment
                FragmentMarshaller(prop, 0).writeFields(objectWriter)
            }

            11 -> {
                val delegate = delegate as EntryListNode
                val kproperty1 = EntryListNode.responseFields[0]
                objectWriter.writeString(kproperty1, delegate.typename)
                val prop = delegate.fragments.entryListFragment
                val kproperty1Arr = EntryListFragment.responseFields
                objectWriter.writeString(kproperty1Arr[0], prop.typename)
                objectWriter.writeList(kproperty1Arr[1], prop.entries, EntryListWriter(3))
            }

            13 -> {
                val delegate = delegate as BaseNodeItem
                val kproperty1 = BaseNodeItem.responseFields[0]
                objectWriter.writeString(kproperty1, delegate.typename)
                val prop = delegate.fragments.baseFragment
                FragmentMarshaller(prop, 0).writeFields(objectWriter)
            }

            else -> {
                val delegate = delegate as BaseNodeEntry
                val kproperty1 = BaseNodeEntry.responseFields[0]
                objectWriter.writeString(kproperty1, delegate.typename)
                val prop = delegate.fragments.baseFragment
                FragmentMarshaller(prop, 0).writeFields(objectWriter)
            }
        }

    }

    // Roles whose delegates no file passes to MultiAdapter (moved here in session 8).
    fun getCachedValue(): SnapshotCloser? {
        val addReviewHolder = delegate as AddReviewHolder
        val lock = addReviewHolder.cache as FailureState
        // complete(true) and the lookup run under the same lock. No other code locking on this
        // cache can change the entry between the two steps.
        val snapshot = synchronized(lock) {
            addReviewHolder.complete(true)
            val cacheKey = (addReviewHolder.entry as DiskCacheEntry).key
            lock.get(cacheKey)
        }
        // With no snapshot stored for the key the result is null, not an empty closer.
        return if (snapshot != null) {
            SnapshotCloser(snapshot)
        } else {
            null
        }
    }


    /**
     * The error is always logged. The toast and the switch back to the continue-as flow happen
     * only while the activity is active, so no UI is touched on an inactive screen.
     */
    fun onError(e: Throwable) {
        val code = AuthenticationActivity.REQUEST_CODE
        val authenticationActivity = delegate as AuthenticationActivity
        authenticationActivity.logger.error("handleContinueAsMFAFlowSuccess: error updating system account", e)
        if (authenticationActivity.isActivityAlive) {
            Toast.makeText(authenticationActivity, e.message, Toast.LENGTH_LONG).show()
            AuthenticationActivity.showFlow(authenticationActivity, AuthAction.CONTINUE_AS)
        }
    }


    fun onSuccess(value: Byte) {
        val code = AuthenticationActivity.REQUEST_CODE
        val authenticationActivity = delegate as AuthenticationActivity
        authenticationActivity.logger.debug("Acme account updated successfully")
        if (authenticationActivity.isActivityAlive) {
            // -1 is Activity.RESULT_OK. The result is set and the activity finished only while it
            // is active.
            authenticationActivity.setResult(-1)
            authenticationActivity.finish()
        }
    }


    fun handleDeviceRemovalError(message: String) {
        val logConfig = LogConfig.current
        val fiwSettingsAppSavedAsClientDeviceSettingsFragment = delegate as SettingsDeviceFragment
        // requireActivity throws IllegalStateException when the fragment is not attached, so the
        // alert is never shown without an activity.
        val requireActivity: FragmentActivity = fiwSettingsAppSavedAsClientDeviceSettingsFragment.requireActivity()
        ErrorAlerts.show(requireActivity, message)
        // The log line does not include `message`, and no throwable is passed.
        SettingsLog.logError("handleDeviceRemoval: Something went wrong while removing the device: ", null)
    }


    fun registerListener(disposable: Disposable) {
        (delegate as AuthenticationActivity).subscriptions.add(disposable)
    }


    fun zoomBy(scale: Float, focusX: Float, focusY: Float) {
        val delegate = delegate as ZoomController
        // Zoom-in is allowed only while the current scale is below maxScale, and the check runs
        // before scaling, so one step can overshoot: at 2.5 with max 3.0, a scale of 1.5 gives
        // 3.75. Any scale below 1 (zoom-out) is always applied, with no lower bound here.
        if (delegate.currentScale() < delegate.maxScale || scale < 1.00f) {
            val matrix = delegate.matrix
            // postScale about (focusX, focusY) keeps that point fixed on screen. The matrix is
            // changed in place, so applyMatrix must follow or the new scale is never shown.
            matrix.postScale(scale, scale, focusX, focusY)
            delegate.applyMatrix()
        }
    }


    fun write(itemSink: InputFieldWriter.ListItemWriter) {
        when (kind) {
            else -> {
                val videoListRequest = (delegate as ReviewQueryVariables).variables as IdVariables
                val deviceIds = videoListRequest.ids
                for (deviceId in deviceIds.value as List<String>) {
                    itemSink.writeString(deviceId)
                }
            }
        }
    }
}
