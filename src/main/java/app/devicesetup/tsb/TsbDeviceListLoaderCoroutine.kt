/*
 * Wraps the repository's TSB list query as a suspending call.
 */
package app.devicesetup.tsb

import app.tsb.TsbRepository

class TsbDeviceListLoaderCoroutine {
    suspend operator fun invoke(): Any {
        return TsbRepository.queryTsbList()
    }
}
