/*
 * Wraps device-backed screens in a top-aligned column that switches between a loading view,
 * failure dialogs and the caller's content. DeviceRequestView shows content only when no request
 * exists. Otherwise it shows the loading view, plus a dialog once the request's result is a
 * failure. DeviceLoadingView shows loading until a result arrives, then the content with the
 * unwrapped value. In both, a DeviceNotConnectedException selects the connection-failure dialog
 * and any other failure selects the generic one.
 */
@file:JvmName("DeviceRequestViewsKt")

package app.security.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bumptech.glide.CommonHelpers.Companion.ConnectionFailureDialog
import com.bumptech.glide.CommonHelpers.Companion.GenericFailureDialog
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.util.DeviceNotConnectedException

@Composable
public fun DeviceRequestView(
    modifier: Modifier,
    request: DeviceRequest?,
    deviceInfo: DeviceInfo,
    onErrorConfirmed: () -> Unit,
    onConnectionFailureConfirmed: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null request means nothing is in flight, so the caller's content is drawn directly.
        if (request == null) {
            content()
        } else {
            LoadingView(Modifier.fillMaxSize(), deviceInfo)
            // A null or successful result leaves only the loading view here; success does not
            // bring the content back.
            request.result?.let {
                if (it.isFailure) {
                    val cause = it.exceptionOrNull()
                    if (cause is DeviceNotConnectedException) {
                        ConnectionFailureDialog(deviceInfo, onConnectionFailureConfirmed)
                    } else {
                        GenericFailureDialog(onErrorConfirmed)
                    }
                }
            }
        }
    }
}

@Composable
public fun <T> DeviceLoadingView(
    modifier: Modifier,
    result: Result<T>?,
    deviceInfo: DeviceInfo,
    onErrorConfirmed: () -> Unit,
    onConnectionFailureConfirmed: () -> Unit,
    content: @Composable ColumnScope.(T) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (result == null) {
            LoadingView(Modifier.fillMaxSize(), deviceInfo)
        } else {
            // On failure the loading view stays behind the dialog, so content is never drawn
            // without a value.
            if (result.isFailure) {
                LoadingView(Modifier.fillMaxSize(), deviceInfo)
                val cause = result.exceptionOrNull()
                if (cause is DeviceNotConnectedException) {
                    ConnectionFailureDialog(deviceInfo, onConnectionFailureConfirmed)
                } else {
                    GenericFailureDialog(onErrorConfirmed)
                }
            } else {
                // getOrThrow cannot throw here because the failure case is handled above.
                content(result.getOrThrow())
            }
        }
    }
}
