package app.dialog2

import animation.period.DeviceSyncWorker

private suspend fun DeviceSyncWorker.numberPickerSetup() {
    val metadataMap = primaryRef.createDataMap(deviceId, metadataFromTransform, 1) as HashMap<String, Any>?
    metadataMap?.let { map ->
        secondaryRef.logDebug("Received metadataMap: \n$map")
        this.numberPicker.run {
            // The range comes before the value so the selection lands inside the new bounds.
            minValue = map["MINIMUM_VALUE"] as Int
            maxValue = map["MAXIMUM_VALUE"] as Int
            value = map["SELECTED_VALUE"] as Int
            displayedValues = map["POSSIBLE_VALUES"] as? Array<String>
            // Scrolling stops at both ends rather than wrapping.
            wrapSelectorWheel = false
        }
    }
}
