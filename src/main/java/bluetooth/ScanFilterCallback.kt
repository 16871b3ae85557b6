/*
 * Sits between a scanner and a client ScanCallback. Single and batch scan results are passed on
 * only when they satisfy at least one of the given ScanFilters, and scan failures are relayed
 * unchanged.
 */
package bluetooth

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult

/**
 * Wrapper around a ScanCallback that only forwards results matching the given ScanFilters.
 * @property callback ScanCallback
 * @property filters  List<ScanFilter>
 */
internal class ScanFilterCallback(
    private val callback: ScanCallback,
    private val filters: List<ScanFilter>,
) : ScanCallback() {

    /**
     * Results without a device or scan record are rejected, even when the filter list is empty.
     * Otherwise an empty list accepts everything, and several filters are combined with OR.
     */
    private fun matchesFilters(result: ScanResult?): Boolean {
        if (result?.device == null || result.scanRecord == null) {
            return false
        }

        if (filters.isEmpty()) {
            return true
        }
        for (filter in filters) {
            if (filter.matches(result)) {
                return true
            }
        }
        return false
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {

        results ?: return

        val filteredResults = results.filter(::matchesFilters)
        // An empty filtered batch is dropped rather than forwarded as an empty list.
        if (filteredResults.isNotEmpty()) {
            callback.onBatchScanResults(filteredResults)
        }
    }

    override fun onScanFailed(errorCode: Int) {
        callback.onScanFailed(errorCode)
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        if (matchesFilters(result)) {
            callback.onScanResult(callbackType, result)
        }
    }
}
