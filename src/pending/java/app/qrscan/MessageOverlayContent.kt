/*
 * Draws a QR-scan overlay inside a ConstraintLayout: a dimmed toolbar at the top, an outlined
 * viewfinder under it, a scrollable message area, and a button column pinned to the bottom. Each
 * call writes the shared trigger state, resets the constraint scope, creates four fresh references
 * and places the four parts against each other. The viewfinder reports its pixel height and root
 * position through the two state holders it is given. When ScannerStrings is supplied, its texts
 * replace the config's text and a lock icon is added. The caller's sideEffect is scheduled only
 * when the scope's helper hash differs after layout.
 */
package app.qrscan

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.onboarding3.Utils2
import app.ui.compose2.OnboardingToolbar
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.TertiaryButton
import theme2.ThemeTextStyles
import theme2.getColors
import typography.AppTypography

/**
 * Implements the composable function type, so an instance can be passed wherever a composable
 * lambda is expected; the caller passes in the state holders it shares with the overlay.
 */
internal class MessageOverlayContent(
    private val stateTrigger: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val sideEffect: () -> Unit,
    private val content: QrScanConfig,
    private val onActionClick: () -> Unit,
    private val sizeState: MutableFloatState,
    private val positionState: MutableState<Offset>,
    private val messageContent: ScannerStrings?,
    private val context: Context,
    private val onSecondaryClick: () -> Unit,
    private val onPrimaryClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        stateTrigger.value = Unit
        // The hash is read before reset() so that the check at the end compares this pass's
        // helpers with the previous pass's helpers. reset() clears earlier references so
        // createRefs starts fresh.
        val previousId = constraintScope.helpersHashCode
        constraintScope.reset()
        // The four references go to the toolbar, the viewfinder, the message column and the button
        // column, in that order.
        val (refs1, refs2, refs3, refs4) = constraintScope.createRefs()
        with(constraintScope) {
            // The 72dp bottom padding makes the dimmed toolbar band extend below the title before
            // the viewfinder begins.
            val modifier = Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.6f)).padding(bottom = 72.dp)
                .constrainAs(refs1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            // A back action is passed only when showBackButton is set; null gives the toolbar no
            // back action.
            OnboardingToolbar(
                modifier = modifier,
                title = stringResource(R.string.smartlink_qr_scan),
                onBackClick = if (content.showBackButton) {
                    { onActionClick() }
                } else null
            )
            // The viewfinder links only its top, directly below the toolbar, and its start and
            // end. Nothing ties its bottom.
            val modifier2 = Modifier
                .constrainAs(refs2) {
                    top.linkTo(refs1.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .onGloballyPositioned { coordinates ->
                    sizeState.floatValue = coordinates.size.height.toFloat()
                    positionState.value = coordinates.positionInRoot()
                }
            Canvas(modifier2) {
                // Only a 2dp white outline is stroked. The inside is left unpainted, so whatever
                // lies beneath the overlay shows through.
                drawRect(color = Color.White, style = Stroke(width = 2.dp.toPx()))
            }

            // The message area fills the gap between the viewfinder's bottom and the button
            // column's top. It uses the same 0.6 alpha black as the toolbar.
            val modifier3 = Modifier.background(Color.Black.copy(alpha = 0.6f))
                .constrainAs(refs3) {
                    top.linkTo(refs2.bottom)
                    bottom.linkTo(refs4.top)
                }
            // Scrolling is added after constrainAs, so text taller than the gap scrolls inside it.
            val modifier4 = modifier3.verticalScroll(rememberScrollState())
            Column(modifier4, Arrangement.Top, Alignment.CenterHorizontally) {
                // The top gap is 32 with ScannerStrings and 28 with the config message.
                Utils2.VerticalSpacer(if (messageContent != null) 32 else 28, Modifier)
                val modifier5 = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                Column(modifier5, Arrangement.Top, Alignment.CenterHorizontally) {
                    // Without ScannerStrings, a single body text uses the config's own alignment.
                    // With them, an icon, a title and a message follow, all centred.
                    if (messageContent == null) {
                        Text(
                            text = content.message,
                            textAlign = content.textAlign,
                            style = ThemeTextStyles.textOnColor(AppTypography.body)
                        )
                    } else {
                        // A 48dp circle holds a 24dp lock-open icon centred inside it.
                        Box(
                            modifier = Modifier.size(48.dp).background(getColors().backgroundSecondary, CircleShape),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_baseline_lock_open_24),
                                contentDescription = null,
                                modifier = Modifier.size(24.dp).align(Alignment.Center),
                                tint = getColors().iconTint
                            )
                        }
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = messageContent.title(context),
                            textAlign = TextAlign.Center,
                            style = ThemeTextStyles.textOnColor(ThemeTextStyles.mediumWeight(AppTypography.title))
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            text = messageContent.message(context),
                            textAlign = TextAlign.Center,
                            style = ThemeTextStyles.textOnColor(AppTypography.body)
                        )
                    }
                }
            }
            val modifier6 = Modifier.background(Color.Black.copy(alpha = 0.6f)).padding(horizontal = 16.dp, vertical = 8.dp)
            // The button column links only its bottom, to the parent's bottom. This gives the
            // message area a fixed lower anchor.
            val modifier7 = modifier6.constrainAs(refs4) {
                bottom.linkTo(parent.bottom)
            }
            Column(modifier7, Arrangement.Top, Alignment.Start) {
                // The label comes from ScannerStrings when present and from the config otherwise.
                // A null label leaves out the primary button.
                val buttonText = if (messageContent != null) messageContent.buttonLabel(context) else content.primaryButtonText
                if (buttonText != null) {
                    val style = ButtonStyle.Large
                    PrimaryButton(
                        text = buttonText,
                        onClick = { onPrimaryClick() },
                        modifier = Modifier.fillMaxWidth(),
                        style = style
                    )
                }
                // The tertiary button is not conditional. Its text is the hint or the config's
                // secondary text.
                val hintText = if (messageContent != null) messageContent.hint(context) else content.secondaryButtonText
                TertiaryButton(
                    text = hintText,
                    onClick = { onSecondaryClick() },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    contentColor = getColors().action,
                    style = ButtonStyle.Large
                )
            }
        }
        // Helpers changed during this pass: notify outside of composition.
        if (constraintScope.helpersHashCode != previousId) {
            // SideEffect runs sideEffect after this composition is applied, not during it.
            SideEffect(sideEffect)
        }
    }
}
