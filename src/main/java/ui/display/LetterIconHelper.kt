package ui.display

import androidx.core.content.ContextCompat
import app.lifecycle3.UnitConversions
import com.garmin.android.apps.dive.R
import com.garmin.ui.ImageIconView

/**
 * Ícone de letra com tamanho de 40dp; a mesma cor serve para a letra e para o fundo.
 */
object LetterIconHelper {

    fun setLetterIcon(view: ImageIconView, letter: String) {
        // The 40dp size is converted to pixels using this view's own display density.
        val sizeInPx = UnitConversions.dpToPx(40, view.context)
        val color = ContextCompat.getColor(view.context, R.color.arty_gray_05)
        // One color is passed for both the letter and the background, so only the letter text
        // tells icons apart.
        view.setLetterIcon(letter, color, null, color, sizeInPx)
    }

}
