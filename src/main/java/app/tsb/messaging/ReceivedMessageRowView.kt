package app.tsb.messaging

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garmin.android.apps.dive.R
import views.setVisible

/**
 * Chat bubble row of a received message: the sender line (hidden when null), the message text and
 * the status line under it. Help messages get the red bubble tint.
 */
class ReceivedMessageRowView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(ctx, attrs, defStyle) {

    private val titleText = TextView(ctx)
    private val messageText = TextView(ctx)
    private val subtitleText = TextView(ctx)

    init {
        orientation = VERTICAL
        // The row spans the parent's width and wraps its height, as MessageRowView does.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(titleText)
        addView(messageText)
        addView(subtitleText)
    }

    fun bind(title: String?, text: String, subtitle: String, isHelpMessage: Boolean) {
        titleText.text = title
        titleText.setVisible(title != null)
        messageText.text = text
        subtitleText.text = subtitle
        // Set on every bind so a recycled row never keeps the previous message's tint.
        messageText.backgroundTintList = ContextCompat.getColorStateList(
            context,
            if (isHelpMessage) R.color.successIndicatorRed else R.color.oceansBluish
        )
    }
}
