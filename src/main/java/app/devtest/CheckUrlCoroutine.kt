/*
 * Checks that a URL answers HTTP 200 and records the result under Endpoint.TileCache on the view
 * model: idle on 200, otherwise an ErrorResult. The connection is wrapped by Firebase Performance
 * before use.
 */
package app.devtest

import app.diver.list.Endpoint
import app.diver.list.ErrorResult
import app.diver.list.PendingResult
import com.garmin.android.apps.dive.ui.more.developer.apitest.TestApiStatusViewModel
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

class CheckUrlCoroutine(
    private val url: String,
    private val viewModel: TestApiStatusViewModel
) {
    suspend operator fun invoke() {
        val endpoint = Endpoint.TileCache
        try {
            val conn =
                FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
            try {
                // Reading responseCode sends the request; any other status, e.g. 404, throws and
                // is caught below.
                if (conn.responseCode != HttpURLConnection.HTTP_OK)
                    throw Exception("Bad status code from server: ${conn.responseCode}")
            } finally {
                // Disconnect runs even when the status check throws.
                conn.disconnect()
            }
            viewModel.setEndpointStatus(endpoint, PendingResult.idle)
        } catch (e: java.lang.Exception) {
            // Bad URLs and I/O failures land here too.
            viewModel.setEndpointStatus(endpoint, ErrorResult(e))
        }
    }
}
