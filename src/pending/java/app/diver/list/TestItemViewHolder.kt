/*
 * Renders one endpoint test row: bind reads the TestItem at the position through the adapter,
 * shows a host-prefixed title and the endpoint's path pattern, then sets colour, status text and
 * icons by result state. The views are looked up once in the constructor and reused on every bind,
 * so each branch sets every view's visibility again for recycled rows.
 */
package app.diver.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.ViewHolderBase
import app.result.ResultState
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.graphql.ApolloService
import kotlin.NoWhenBranchMatchedException

class TestItemViewHolder(
    val adapter: TestItemAdapter, val rootView: View
) : ViewHolderBase(rootView) {
    @JvmField val titleText: TextView = rootView.findViewById(R.id.item_title)
    private val pathText = rootView.findViewById<TextView>(R.id.item_endpoint)
    private val statusText = rootView.findViewById<TextView>(R.id.item_status)
    private val progressBar = rootView.findViewById<ProgressBar>(R.id.progressBar)
    private val errorIcon = rootView.findViewById<ImageView>(R.id.errorIcon)
    private val doneIcon = rootView.findViewById<ImageView>(R.id.doneIcon)

    /**
     * The item is read through adapter.getItem, which casts to TestItem and throws if the entry is
     * another type.
     */
    override fun bind(position: Int) {
        var host = adapter.getItem(position).endpoint.server.host
        // This when is exhaustive over Endpoint, so a new Endpoint value does not compile until
        // both this and the path when cover it.
        val title: String = when (adapter.getItem(position).endpoint) {
            Endpoint.LoadSignIn -> "Load sign in page"
            // DiveList and DiveDetails share one title and one path, so their rows look the same
            // apart from status.
            Endpoint.DiveList, Endpoint.DiveDetails -> "Dive list"
            Endpoint.TileCache -> "Map Tiles"
            Endpoint.DiveFeed -> "Dive Feed"
            Endpoint.GetDeviceSettings -> "Get device settings"
            Endpoint.UploadConfig -> "Upload config"
            Endpoint.DownloadQueue -> "Download queue"
            Endpoint.ContentfulContent -> "Contentful content"
            Endpoint.GearList -> "Gear list"
            Endpoint.DiveProfile -> "Dive Profile"
            Endpoint.ExploreSearch -> "Explore POI search"
        }
        val text = title
        // For GearList on host h, the title reads "(h) Gear list".
        val formattedTitle = "($host) $text"
        titleText.setText(formattedTitle)
        // Paths are display text only; placeholders such as {unitId} are not filled in, and the
        // three GraphQL endpoints all show ApolloService.path.
        val path: String = when (adapter.getItem(position).endpoint) {
            Endpoint.LoadSignIn -> "/sso/embed"
            Endpoint.DiveList, Endpoint.DiveDetails -> "diving/v1/dive/summary"
            Endpoint.TileCache -> "/L{zoom}/R{y}/C{x}}.jpg"
            Endpoint.DiveFeed -> ApolloService.path
            Endpoint.GetDeviceSettings -> "/device-service/deviceservice/device-info/settings"
            Endpoint.UploadConfig -> "/UploadConfigurationService/UnitUploadSettings/{unitId}"
            Endpoint.DownloadQueue -> "/device-service/devicemessage/messages"
            Endpoint.ContentfulContent -> "Contentful content"
            Endpoint.GearList -> "diving/v1/gear/summary"
            Endpoint.DiveProfile -> ApolloService.path
            Endpoint.ExploreSearch -> ApolloService.path
        }
        pathText.setText(path)
        val status: ResultState = adapter.getItem(position).status
        // The ErrorResult type check runs first, then equality against the two PendingResult
        // values; any other ResultState makes bind throw NoWhenBranchMatchedException.
        when {
            status is ErrorResult -> {
                rootView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.endpoint_error))
                statusText.visibility = View.VISIBLE
                // status is smart-cast to ErrorResult in this branch, which makes cause readable.
                statusText.text = status.cause.toString()
                progressBar.visibility = View.GONE
                doneIcon.visibility = View.GONE
                errorIcon.visibility = View.VISIBLE
            }
            status == PendingResult.loading -> {
                rootView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.endpoint_pending))
                // The text from an earlier error bind stays on statusText but is hidden.
                statusText.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
                doneIcon.visibility = View.GONE
                errorIcon.visibility = View.GONE
            }
            status == PendingResult.idle -> {
                rootView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.endpoint_success))
                statusText.visibility = View.GONE
                progressBar.visibility = View.GONE
                doneIcon.visibility = View.VISIBLE
                errorIcon.visibility = View.GONE
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
