/*
 * A chat-bubble row that inflates chat_bubble_layout into itself and checks that every required
 * child exists. It wraps those children in a MixedLayoutBinding. It then renders either a
 * LiveMessage, with its send status and a retry button, or a HistoricalMessage, with its
 * timestamp.
 */
package app.tsb.messaging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import annotations.CommonUtils
import app.binding.MixedLayoutBinding
import app.clicks.DispatchingClickListener2
import views.setVisible
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.tsb.MessageSendStatus

class MessageRowView : ConstraintLayout {
    constructor(ctx: Context, attrs: AttributeSet?=null, defStyle: Int=0): super(ctx, attrs, defStyle) {
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans its parent's
        // width and wraps its content's height.
        layoutParams = ConstraintLayout.LayoutParams((-1).toInt(), (-2).toInt())
    }

    private val binding: MixedLayoutBinding = createBinding()
    /**
     * Each getter casts a generic binding slot back to a concrete view type; a slot holding
     * another type throws ClassCastException when it is first read.
     */
    private val sentTextView get() = binding.items as TextView
    private val messageText get() = binding.source as TextView
    private val failureText get() = binding.current as TextView
    private val failureButton get() = binding.content as LinearLayout
    /**
     * Looks up the children one at a time and updates id before each lookup, so a failure reports
     * the first view that is missing. The failure icon is checked for existence but is not kept.
     */
    private fun createBinding(): MixedLayoutBinding {
        LayoutInflater.from(context).inflate(R.layout.chat_bubble_layout, this)
        var id = R.id.send_message_row_failure_button

        val buttonView = ViewBindings.findChildViewById<LinearLayout>(this, id)
        if (buttonView != null) {
            id = R.id.send_message_row_failure_icon
            if (ViewBindings.findChildViewById<ImageView>(this, id) != null) {
                id = R.id.send_message_row_failure_text
                val failureTextView = ViewBindings.findChildViewById<TextView>(this, id)
                if (failureTextView != null) {
                    id = R.id.send_message_row_sent_text_view
                    val sentView = ViewBindings.findChildViewById<TextView>(this, id)
                    if (sentView != null) {
                        id = R.id.send_message_row_text
                        val textView = ViewBindings.findChildViewById<TextView>(this, id)
                        if (textView != null) {
                            // 5 selects the send-message row variant of the shared binding
                            return MixedLayoutBinding(this, buttonView, failureTextView, sentView, textView, 5)
                        }
                    }
                }
            }
        }

        // Example: if the button and icon exist but the failure text does not, id is still
        // send_message_row_failure_text, and that name appears in the exception.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun bind(model: MessageSectionModel) {
        when (model) {
            is LiveMessage -> {
                val record = model.record
                messageText.text = record.message
                val status = record.sendStatus

                // A broadcast replaces the failure text and makes the button inert. Whether the
                // button shows still depends on the status checked below.
                if (record.isBroadcast) {
                    failureText.text = context.getString(R.string.broadcasting_message_in_progress)
                    failureButton.setOnClickListener(null)
                    failureButton.isClickable = false
                }

                // Exactly one of the failure button and the sent-status line is visible, depending
                // on whether the send failed.
                failureButton.setVisible(status == MessageSendStatus.Failed)
                sentTextView.setVisible(status != MessageSendStatus.Failed)
                // The status text is set even when the line is hidden, so it is already current if
                // a later bind shows it.
                sentTextView.text = CommonUtils.getMessageStatusText(context, record)

                // Only failed messages that are not broadcasts get the clickable retry listener; a
                // failed broadcast keeps the in-progress text set above.
                if (status == MessageSendStatus.Failed && !record.isBroadcast) {
                    failureText.text = context.getString(R.string.failed_send_text)
                    failureButton.isClickable = true
                    failureButton.setOnClickListener(DispatchingClickListener2(17, model.tsb, record))
                }

                // Help messages get a red bubble and all other live messages get the bluish one.
                messageText.backgroundTintList = ContextCompat.getColorStateList(
                    context,
                    when { record.isHelpMessage() -> R.color.successIndicatorRed; else -> R.color.oceansBluish
                })
            }

            is HistoricalMessage -> {
                // Historical messages carry no send status, so the failure button is hidden and
                // the status line shows the timestamp instead.
                messageText.text = model.messageBody
                failureButton.setVisible(false)
                sentTextView.text = model.timeStamp
                sentTextView.setVisible(true)
                messageText.backgroundTintList = ContextCompat.getColorStateList(context, R.color.oceansBluish)
            }
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
