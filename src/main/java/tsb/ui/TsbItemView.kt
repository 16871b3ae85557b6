/*
 * Shows one tsb as a list row with its connection state and update count. setTsb must run first,
 * because it assigns the lateinit tsb that refreshViews and the click handlers read. It also wires
 * the click listeners, refreshes at once and subscribes to the connection state. refreshViews sets
 * the title on the calling thread, then loads update availability on an IO coroutine and posts the
 * button and count changes back to the view.
 */
package tsb.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import app.callbacks2.CallbackDispatcher
import app.clicks.DispatchingClickListener2
import app.consent.ObserverAdapter
import app.settings.binding.SettingsItemBinding
import app.tsb.TsbConnectionManager
import views.ViewVisibility
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TsbItemView(context: Context, attrs: AttributeSet?, defStyle: Int) :
        ConstraintLayout(context, attrs, defStyle) {

    internal val binding = SettingsItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Runs the update fetch and postRefresh off the main thread; results return to the view
     * through post.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val stateLiveData = TsbConnectionManager.connectedTsbState.asLiveData()
    private var mStateObserver: ObserverAdapter? = null

    /**
     * Reading it before setTsb throws UninitializedPropertyAccessException.
     */
    lateinit var mTsb: Tsb

    init {
        // Full width and content height, for use inside a LinearLayout parent.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        background = ContextCompat.getDrawable(context, R.drawable.cell_background_touchable)
    }

    private val mImageButton: AppCompatImageButton
        get() = binding.deviceItemImageButton

    private val mUpdateCountTextView: StyledTextView
        get() = binding.deviceItemUpdateCountTextView

    fun refreshViews() {
        val isConnected = TsbConnectionManager.isConnectedToUnit(mTsb.unitId)
        binding.deviceItemTitleTextView.text =
                context.getString(if (isConnected) R.string.connect_to_download_updates else R.string.tsb_connect_to_to_sync_gear)
        // The connection flag is read once before the launch, so the posted changes use that
        // earlier value even if the connection changes in between.
        scope.launch {
            val hasUpdates = fetchHasUpdates(this@TsbItemView)
            post {
                // The arrow button shows only when the unit is disconnected and has no updates;
                // for example, a connected unit with no updates hides both the button and the
                // count.
                ViewVisibility.setVisible(mImageButton, !isConnected && !hasUpdates)
                mUpdateCountTextView.text =
                        if (!hasUpdates) null else NumberFormat.getIntegerInstance().format(1L)
                ViewVisibility.setVisible(mUpdateCountTextView, hasUpdates)
            }
        }
    }

    /**
     * Sets the [TsbItemView]'s [mTsb].
     */
    fun setTsb(tsb: Tsb) {
        this.mTsb = tsb
        mImageButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vector_arrow_forward))
        mImageButton.setOnClickListener(DispatchingClickListener2(8, this, tsb))
        // Taps on the update count go through mode 0, and taps on the row go through mode 1.
        mUpdateCountTextView.setOnClickListener(TsbClickHandler(this, 0))
        mUpdateCountTextView.typeface =
                Typeface.create(mUpdateCountTextView.typeface, 600, false)
        setOnClickListener(TsbClickHandler(this, 1))
        // Refreshes now. postRefresh queues further refreshes after the observer is
        // registered.
        refreshViews()
        // observeForever has no lifecycle owner, so this stays registered until removed; each
        // setTsb call replaces the previous one.
        mStateObserver?.let { stateLiveData.removeObserver(it) }
        val observer = ObserverAdapter(CallbackDispatcher(this, 8), 9)
        mStateObserver = observer
        stateLiveData.observeForever(observer)
        scope.launch { postRefresh(this@TsbItemView) }
    }
}
