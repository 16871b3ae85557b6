package app.tsb.messaging

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.dive.util3.CoroutineScopeFactory
import app.util6.findLifecycleOwner
import com.garmin.android.apps.dive.databinding.MessageItemViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import tsb.AttachLifecycleListener
import tsb.LifecycleCleanupObserver

/**
 * One conversation of the buoy session in the messages list: the recipient, the latest message
 * and its time. The card's scope runs the observation of the conversation's unread messages and
 * is cancelled when the lifecycle the card sits in is destroyed.
 */
class MessageItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val binding: MessageItemViewBinding = MessageItemViewBinding.inflate(LayoutInflater.from(context), this)

    val scope = CoroutineScopeFactory.create(SupervisorJob() + Dispatchers.Main)

    /** The unread-messages observation of the conversation bound last; cancelled on rebind. */
    var observeJob: Job? = null

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the list's width.
        layoutParams = LayoutParams(-1, -2)
        // Observe the owner's lifecycle now if there is one, otherwise once the view is attached
        val lifecycle = findLifecycleOwner()?.lifecycle
        if (lifecycle != null) {
            lifecycle.addObserver(LifecycleCleanupObserver(this, 1))
        } else if (isAttachedToWindow) {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleCleanupObserver(this, 1))
        } else {
            addOnAttachStateChangeListener(AttachLifecycleListener(this, this, 1))
        }
    }
}
