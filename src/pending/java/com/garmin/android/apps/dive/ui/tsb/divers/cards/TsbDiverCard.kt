package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import java.lang.ref.WeakReference
import tsb.FavoriteDivers

/**
 * The card of one diver in the buoy session screens (divers list, location drawer, stats,
 * conversation). Holds the diver shown, the buoy it came from and the card's own coroutine scope.
 */
class TsbDiverCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** Whether the diver has started the dive; kept with each DiverModel. */
    enum class State {
        PreDive,
        Dive,
    }

    /** Runs when the card itself is tapped. */
    var listener: (() -> Unit)? = null

    /** The buoy whose session the shown diver belongs to. */
    var tsb: Tsb? = null

    /** When the buoy last answered; shown in the connection help. */
    var lastSuccessTime: DateTime? = null

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The diver shown by this card, or null before the first bind. */
    val diverModelState: MutableStateFlow<DiverModel?> = MutableStateFlow(null)

    val antId: Long?
        get() = diverModelState.value?.antId

    fun isFavorite(): Boolean = FavoriteDivers.isFavoriteDiver(antId)

    /** The screen whose drawer holds this card; held weakly so the card does not keep it alive. */
    private var drawerHeightDelegate: WeakReference<DrawerHeightDelegate>? = null

    fun setDrawerHeightDelegate(delegate: WeakReference<DrawerHeightDelegate>) {
        drawerHeightDelegate = delegate
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(windowToken, 0)
    }
}
