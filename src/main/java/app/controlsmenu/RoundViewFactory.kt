/*
 * Builds the round controls menu by inflating the round layout into a new CircularIconLayout,
 * which is returned as the root view.
 */
package app.controlsmenu

import com.garmin.android.apps.dive.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.watchface.CircularIconLayout

object RoundViewFactory : (Context) -> View {
    override fun invoke(context: Context): View {
        val container = CircularIconLayout(context, null, 0)
        LayoutInflater.from(context).inflate(R.layout.controls_menu_round, container, true)
        return container
    }
}
