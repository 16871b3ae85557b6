/*
 * A suspending function that copies a stored access point and sets a new password on the copy. It
 * then runs RowCellContentLambda inside coroutineScope, passing the store, the view model, and
 * both the original and the updated access point. It returns only when all the work started in
 * that scope has finished.
 */
package wifisettings.ui.compose

import app.crypto.WifiDataHandler
import com.garmin.android.wifisettings.ui.UpdatePasswordViewModel
import com.garmin.proto.generated.WifiSetup
import com.google.protobuf.ByteString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import wifisetup.PasswordHexChecker

/**
 * Save password asynchronously
 */
internal class SavePasswordCoroutine(
    private val accessPoint: WifiSetup.StoredAccessPoint,
    private val password: String,
    private val store: WifiDataHandler,
    private val viewModel: UpdatePasswordViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Copy the access point with the new password set on it
        val updatedAccessPoint = accessPoint.toBuilder().apply {
            val passwordUtf8 = password.toByteArray(Charsets.UTF_8)
            setPassword(ByteString.copyFrom(passwordUtf8))
            // This is the string's UTF-16 char count, not the UTF-8 byte count stored above. For
            // example, "é" gives 1 here and 2 bytes.
            setPasswordLen(password.length)
            // securityType is read from the builder, so the check uses the access point's existing
            // security type.
            setPasswordIsHex(PasswordHexChecker.isHex(password, securityType))
        }.build()

        coroutineScope(RowCellContentLambda(store, viewModel, accessPoint, updatedAccessPoint))
    }
}
