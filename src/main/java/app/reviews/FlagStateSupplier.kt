/*
 * Builds an initial Compose boolean state from a server response. Selector 0 flags any error, and
 * other selectors flag an AlreadyExists send result.
 */
package app.reviews

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import app.dive.util3.ServerResponse

class FlagStateSupplier(
    val result: ServerResponse<*>?,
    val i: Int,
): Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> {
        return if(i == 0) {
            // A null response gives false here and in the other branch.
            mutableStateOf(result?.error != null)
        } else {
            mutableStateOf(result?.result == TsbApi.SendMessageResult.AlreadyExists)
        }
    }
}
