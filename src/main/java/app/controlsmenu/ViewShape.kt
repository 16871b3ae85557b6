/*
 * Pairs each controls menu shape with the factory that builds its view and a text label.
 */
package app.controlsmenu

import android.content.Context
import android.view.View

enum class ViewShape(
    val viewFactory: (Context) -> View,
    val label: String
) {
    Round(RoundViewFactory, "round"),
    Square(SquareViewFactory, "square");

    companion object
}
