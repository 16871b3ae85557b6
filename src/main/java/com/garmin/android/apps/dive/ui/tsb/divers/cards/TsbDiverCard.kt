package com.garmin.android.apps.dive.ui.tsb.divers.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.alert.AlertListener
import app.tsb.AlertItem
import app.tsb.NoSignalAlert
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.databinding.ViewTsbDiverCardBinding
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.BuoyConfig
import com.garmin.android.apps.dive.network.tsb.dto.StatusFreshness
import com.garmin.android.apps.dive.network.tsb.dto.TsbStatus
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.apps.dive.ui.tsb.radar.TsbDiverLocationHelpActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarContainerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.lang.ref.WeakReference
import tsb.FavoriteDivers
import tsb.TsbSessionMonitor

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

    val binding: ViewTsbDiverCardBinding =
        ViewTsbDiverCardBinding.inflate(LayoutInflater.from(context), this, true)

    /** The no-signal alert shown on the card, kept after a dismiss so it is not shown again. */
    var noSignalAlert: NoSignalAlert? = null
        private set

    /** The diver's other alerts, as last handed to applyAlerts. */
    private var alerts: List<AlertItem> = emptyList()

    private var viewpoint: TsbRadarContainerView.Viewpoint? = null

    /**
     * Binds the card to one diver of the buoy's session. onFavoriteToggled gets the antId after a
     * favourite toggle, onNameChanged whether a name edit changed the name, and onNoSignalHelp
     * runs when the freshness line of a diver without signal is tapped.
     */
    fun setup(
        tsb: Tsb,
        diverModel: DiverModel?,
        viewpoint: TsbRadarContainerView.Viewpoint?,
        isDrawer: Boolean = false,
        entryPoint: TsbMessagingWizardFlowFragment.EntryPoint,
        onFavoriteToggled: ((Long) -> Unit)?,
        onNameChanged: ((Boolean) -> Unit)?,
        onNoSignalHelp: (() -> Any?)?,
    ) {
        this.tsb = tsb
        this.viewpoint = viewpoint
        diverModelState.value = diverModel
        binding.diverName.text = diverModel?.getDisplayName() ?: "--"
        binding.depthText.text = diverModel?.depthStringNoUnits(context) ?: "--"
        binding.favoriteButton.visibility = if (diverModel == null) View.GONE else View.VISIBLE
        binding.moreActions.visibility = if (isDrawer || diverModel == null) View.GONE else View.VISIBLE
        updateFreshness(diverModel?.freshness)
        refreshDisconnectedAlert()
        setOnClickListener { listener?.invoke() }
        binding.preDiveCheck.visibility =
            if (diverModel?.getNeedsPreDiveCard() == true) View.VISIBLE else View.GONE
        if (diverModel == null) {
            return
        }
        updateFavoriteIcon()
        binding.favoriteButton.setOnClickListener(ToggleClickListener(diverModel.antId, this, onFavoriteToggled))
        binding.nameEdit.setOnEditorActionListener(EditorActionListener(this, onNameChanged))
        binding.diverName.setOnClickListener { focusNameEditAndShowKeyboard() }
        binding.moreActions.setOnClickListener(
            TsbDiverCardMenuClickListener(this, tsb, diverModel.antId, diverModel, entryPoint)
        )
        binding.freshnessText.setOnClickListener {
            if (diverModel.freshness == StatusFreshness.NoSignal) onNoSignalHelp?.invoke()
        }
    }

    /** Shows the buoy itself in the card: its battery and position. */
    fun updateBuoy(status: TsbStatus?, config: BuoyConfig?, onLayoutChanged: () -> Unit) {
        diverModelState.value = null
        binding.diverName.text = tsb?.productDisplayName ?: "--"
        binding.favoriteButton.visibility = View.GONE
        binding.moreActions.visibility = View.GONE
        val battery = config?.userVisibleBatteryState ?: status?.userVisibleBatteryState
        binding.depthText.text = battery?.let { "$it%" } ?: "--"
        binding.freshnessText.text = formatLocation(status?.latitudeDegrees, status?.longitudeDegrees)
        onLayoutChanged()
    }

    /** Shows the phone in the card: its position. */
    fun updatePhone(latitude: Double?, longitude: Double?) {
        diverModelState.value = null
        binding.diverName.text = context.getString(R.string.phone)
        binding.favoriteButton.visibility = View.GONE
        binding.moreActions.visibility = View.GONE
        binding.depthText.text = formatLocation(latitude, longitude)
        binding.freshnessText.text = ""
    }

    private fun formatLocation(latitude: Double?, longitude: Double?): String =
        if (latitude == null || longitude == null) "--" else "%.5f, %.5f".format(latitude, longitude)

    fun updateFreshness(freshness: StatusFreshness?) {
        binding.freshnessText.text = freshness?.getTimeoutDisplayString(context) ?: "--"
        binding.freshnessText.contentDescription = freshness?.getTimeoutContentDescription(context)
    }

    /** Shows or clears the no-signal alert; a dismissed alert stays until a new one replaces it. */
    fun showNoSignalAlert(alert: NoSignalAlert?) {
        noSignalAlert = alert
        refreshAlerts()
    }

    /** Shows the no-signal alert while the diver has no signal, the same rule the status flow uses. */
    fun refreshDisconnectedAlert() {
        val freshness = diverModelState.value?.freshness
        if (freshness == StatusFreshness.NoSignal) {
            val alert = noSignalAlert
            if (alert == null || !alert.isDismissed) {
                showNoSignalAlert(NoSignalAlert())
            }
        } else {
            showNoSignalAlert(null)
        }
    }

    fun applyAlerts(list: List<AlertItem>) {
        alerts = list
        refreshAlerts()
    }

    /** Shows the first undismissed alert, the no-signal one first; tapping it dismisses it. */
    fun refreshAlerts() {
        val shown = (listOfNotNull(noSignalAlert) + alerts).firstOrNull { !it.isDismissed }
        if (shown == null) {
            binding.alertText.visibility = View.GONE
            return
        }
        val name = diverModelState.value?.getDisplayName() ?: ""
        val close = AlertListener(View.OnClickListener { dismissAlert(shown) })
        val model = shown.createNotification(context, name, close, close)
        binding.alertText.text = listOfNotNull(model.title, model.detail).joinToString("\n")
        binding.alertText.setCompoundDrawablesRelativeWithIntrinsicBounds(model.icon, null, null, null)
        binding.alertText.setOnClickListener { dismissAlert(shown) }
        binding.alertText.visibility = View.VISIBLE
    }

    private fun dismissAlert(alert: AlertItem) {
        if (alert === noSignalAlert) {
            noSignalAlert = noSignalAlert?.dismiss() as NoSignalAlert?
        } else {
            alerts = alerts.map { if (it === alert) it.dismiss() else it }
        }
        refreshAlerts()
    }

    fun updateFavoriteIcon() {
        binding.favoriteButton.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isFavorite()) R.drawable.star_fill_icon else R.drawable.star_normal_icon
            )
        )
    }

    fun focusNameEditAndShowKeyboard() {
        val edit = binding.nameEdit
        edit.setText(diverModelState.value?.getDisplayName() ?: "")
        binding.diverName.visibility = View.GONE
        edit.visibility = View.VISIBLE
        edit.requestFocus()
        edit.setSelection(edit.text.length)
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Ends a name edit in progress when the card is touched elsewhere; clearFocus gets the edit field. */
    fun finishNameEditIfFocused(clearFocus: (Any?) -> Unit) {
        if (binding.nameEdit.hasFocus()) {
            clearFocus(binding.nameEdit)
            finishNameEdit()
        }
    }

    /** Saves the typed name as the diver's nickname; onSubmit gets whether the name changed. */
    fun commitName(onSubmit: ((Boolean) -> Unit)?) {
        val model = diverModelState.value
        val name = binding.nameEdit.text.toString().trim()
        val changed = model != null && name.isNotEmpty() && name != model.getDisplayName()
        if (changed) {
            TsbSessionMonitor.setDiverNickname(name, model!!.antId)
            binding.diverName.text = name
        }
        finishNameEdit()
        onSubmit?.invoke(changed)
    }

    fun clearEditNameText() {
        binding.nameEdit.setText("")
    }

    private fun finishNameEdit() {
        binding.nameEdit.clearFocus()
        binding.nameEdit.visibility = View.GONE
        binding.diverName.visibility = View.VISIBLE
        hideKeyboard()
    }

    /** Shows the no-signal help over the buoy screen the card sits in. */
    suspend fun showNoSignalHelp(tsb: Tsb) {
        withContext(Dispatchers.Main) {
            this@TsbDiverCard.tsb = tsb
            val fm = (context as? AppCompatActivity)?.supportFragmentManager ?: return@withContext
            val fragment = TsbNoSignalHelpFragment()
            fragment.show(fm, fragment.tag)
        }
    }

    companion object {
        /** Opens the diver location help, which explains when a diver's shown values are uncertain. */
        @JvmStatic
        fun showUncertaintyHelp(card: TsbDiverCard, context: Context) {
            context.startActivity(Intent(context, TsbDiverLocationHelpActivity::class.java))
        }
    }
}
