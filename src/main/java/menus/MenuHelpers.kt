package menus

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import app.settings3.DynamicSettingsInitializer
import com.garmin.android.apps.dive.R

/** Menu items shared by the dynamic settings screens. */
object MenuHelpers {

    /**
     * Adds the cancel and confirm items of a cancel/confirm action bar, under the ids that the
     * settings configuration names. Without a confirm id only cancel is added; an empty confirm
     * title falls back to "Done".
     */
    @JvmStatic
    fun addCancelConfirmItems(menu: Menu, context: Context) {
        val config = DynamicSettingsInitializer.settingsConfig
        menu.add(Menu.NONE, config.cancelButtonResourceId, Menu.NONE, context.getString(R.string.lbl_cancel))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        config.confirmButtonResourceId?.let { confirmId ->
            val title = config.confirmButtonTitle.ifEmpty { context.getString(R.string.lbl_done) }
            menu.add(Menu.NONE, confirmId, Menu.NONE, title).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }
}
