/*
 * Draws a horizontal range control: a title between a backward and a forward arrow button, whose
 * clicks pass -1 or +1 to onNavigate. ArrowButton draws each arrow as an icon over a small filled
 * circle. RangeControl reads from navButtonsStatus which directions are enabled. A disabled button
 * becomes fully transparent unless showDisabledButtons is set, but it still takes its place in the
 * row.
 */
package app.ui.pager

import androidx.compose.ui.platform.LocalDensity
import com.garmin.android.apps.dive.R

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import theme.themeColors
import theme.toTextStyle
import theme.typography
import themetokens.AppBackground

import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.RangeControlNavButtonsStatus
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.RangeControlNavDirection

@Composable
fun ArrowButton(arrowDirection: RangeControlNavDirection)
{
	Box(
		contentAlignment = Alignment.Center,
	) {
		// Sizes are given in sp and converted to dp, so the 20sp circle and 8sp icon grow with the
		// user's font scale. This circle is declared first, so it sits behind the icon.
		Box(
			modifier = Modifier
				.size(with(LocalDensity.current) { 20.sp.toDp() })
				.clip(CircleShape)
				.background(themeColors.buttonBackground)
		)

		// The forward arrow icon is mirrored horizontally for the backward direction
		val scale = when (arrowDirection) {
			// A scale of -1 on x only flips the icon around its centre and leaves its height
			// unchanged.
			RangeControlNavDirection.BACKWARD -> -1f
			RangeControlNavDirection.FORWARD  -> 1f
		}

		// The accessibility description also depends on the direction, so screen readers announce
		// previous or next day.
		Icon(
			painter = painterResource(R.drawable.ic_readiness_nav_arrow_forward),
			contentDescription = when (arrowDirection) {
				RangeControlNavDirection.BACKWARD -> stringResource(R.string.previous_day)
				RangeControlNavDirection.FORWARD  -> stringResource(R.string.next_day)
			},
			modifier = Modifier
				.scale(scale, 1f)
				.size(with(LocalDensity.current) { 8.sp.toDp() }),
			tint = AppBackground.colors().iconTint
		)
	}
}

@Composable
fun RangeControl(
	modifier: Modifier,
	title   : String,
	navButtonsStatus: RangeControlNavButtonsStatus,
	showDisabledButtons: Boolean,
	onNavigate: (days: Int) -> Unit)
{
	Row(
		modifier              = modifier,
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment     = Alignment.CenterVertically
	) {
		val navBackwardStatus = navButtonsStatus.backwardNavEnabled
		val navForwardStatus  = navButtonsStatus.forwardNavEnabled

		// Alpha only hides the button, so a hidden button still keeps its layout space. Clicks
		// follow enabled alone. For example, with backwardNavEnabled false and showDisabledButtons
		// true, alpha is 1 but the button is still disabled.
		IconButton(
			onClick   = { onNavigate(-1) },
			modifier  = Modifier.graphicsLayer { alpha  = if (navBackwardStatus || showDisabledButtons) 1.0f else 0.0f },
			enabled   = navBackwardStatus,
			content   = { ArrowButton(RangeControlNavDirection.BACKWARD) })

		Text(
			style      = typography.title.toTextStyle(),
			text       = title,
			fontWeight = FontWeight.SemiBold)

		// Mirrors the backward button but passes +1 and uses forwardNavEnabled.
		IconButton(
			onClick   = { onNavigate(1) },
			modifier  = Modifier.graphicsLayer { alpha  = if (navForwardStatus || showDisabledButtons) 1.0f else 0.0f },
			enabled   = navForwardStatus,
			content   = { ArrowButton(RangeControlNavDirection.FORWARD) })
	}
}
