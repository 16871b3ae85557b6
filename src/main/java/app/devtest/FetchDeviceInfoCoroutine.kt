/*
 * Lists the files on the paired device through a DownloadAgent using the shared TransferHelper,
 * throwing "No device" when no device info is available.
 */
package app.devtest

import app.filetransfer4.DownloadAgent
import app.filetransfer.TransferHelper
import app.devices4.PairedDeviceManager

class FetchDeviceInfoCoroutine {
    suspend operator fun invoke(): Any? {
        val deviceInfo = PairedDeviceManager.getDeviceIds()?.toDeviceInfoDto() ?: throw Exception("No device")
        val agent = DownloadAgent()
        agent.helper = TransferHelper.getInstance()
        return agent.listFiles(deviceInfo, false)
    }
}
