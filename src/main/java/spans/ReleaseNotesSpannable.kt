package spans

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import androidx.core.content.ContextCompat

/**
 * The items as one bulleted list, one item a line, with bullets in the given colour. No items
 * give empty text.
 */
fun buildSpannable(items: List<String>, context: Context, bulletColorRes: Int): CharSequence {
    val color = ContextCompat.getColor(context, bulletColorRes)
    val builder = SpannableStringBuilder()
    items.forEachIndexed { index, item ->
        if (index > 0) builder.append('\n')
        val start = builder.length
        builder.append(item)
        builder.setSpan(BulletSpan(BulletSpan.STANDARD_GAP_WIDTH, color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder
}
