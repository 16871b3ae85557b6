/*
 * Shows a bottom sheet listing feature sections, drawn with Compose inside a sheet host fragment.
 * createContentView returns a ComposeView whose content is WhatsNewScreen, fed with the list
 * cached in lazyContent and with the host's isSheetHidden state. WhatsNewScreen puts a header, one
 * WhatsNewSection row per item and a full-width button inside BottomSheet. The button, a cancel of
 * the sheet and isSheetHidden turning true all run the same close lambda, which invokes
 * WhatsNewItemsSupplier with 1, while the items come from that supplier with 0.
 */
package com.garmin.android.apps.dive.onboarding.whatsnew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding3.WhatsNewItemsSupplier
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.common.compose.components.BottomSheet
import app.ui.components.ButtonVariants
import theme.GdsTheme
import theme.TextStyleProvider
import app.ui.font.Theme
import app.ui.font.Typography

class WhatsNewFragment : DismissableSheetHostFragment() {

    /**
     * The list is built on the first read of value, during the first composition, and every
     * recomposition reuses it; the cast takes the supplier's result as a list of
     * WhatsNewSectionItem without checking element types.
     */
    @Suppress("UNCHECKED_CAST")
    private val lazyContent = lazy {
        WhatsNewItemsSupplier(this, 0).invoke() as List<WhatsNewSectionItem>
    }

    @Composable
    fun WhatsNewHeader(header: String) {
        Spacer(modifier = Modifier.height(88.dp))
        Text(
            style = TextStyleProvider.styleFor(Typography.headline1),
            textAlign = TextAlign.Center,
            text = header,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(Theme.spacing.scale.medium))
    }

    @Composable
    fun WhatsNewSection(item: WhatsNewSectionItem) {
        // Arrangement.spacedBy puts the medium spacing only between the icon and the text column,
        // not at the row's edges.
        Row(
            modifier = Modifier.fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(Theme.spacing.scale.medium),
        ) {
            Icon(
                modifier = Modifier.align(Alignment.CenterVertically)
                    .size(Theme.dimens.dp16.dp),
                painter = item.painterResource(),
                contentDescription = null, // Decorative; the row merges the texts for accessibility
                tint = GdsTheme.colors.icon
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    style = TextStyleProvider.styleFor(Typography.body1),
                    text = stringResource(item.titleId)
                )
                Spacer(modifier = Modifier.height(Theme.spacing.scale.extraSmall))
                Text(
                    style = TextStyleProvider.styleFor(Typography.body1),
                    text = stringResource(item.subtitleId)
                )
            }
        }
    }

    @Composable
    fun WhatsNewButton(action: () -> Unit) {
        val text = stringResource(R.string.onboarding_got_it)
        val modifier = Modifier.fillMaxWidth()
            .padding(bottom = Theme.spacing.scale.medium)
        // Keyed on action, the wrapper stays the same instance across recompositions while action
        // is unchanged, and is rebuilt when a different action instance arrives.
        val persistentAction = remember(action) { { action() } }
        ButtonVariants.primaryWithIcon(
            icon = null, text = text, modifier = modifier, onClick = persistentAction
        )
    }

    @Composable
    fun WhatsNewScreen(
        items: List<WhatsNewSectionItem>,
        closeAction: () -> Unit,
        didClickContinue: MutableState<Boolean>?
    ) {
        // The effect restarts whenever the observed value changes, so each change of the flag to
        // true calls closeAction once; reading value here also makes this composable recompose
        // when the state changes.
        LaunchedEffect(didClickContinue?.value) {
            // A null state or a false value does nothing, so without a host state the sheet closes
            // only through the button or a cancel.
            if (didClickContinue?.value == true) {
                closeAction()
            }
        }
        // The sheet shows no drag handle. A dismiss request runs the same closeAction as the
        // button.
        BottomSheet(
            showDragHandle = false,
            onCancel = closeAction,
            titleContent = { WhatsNewHeader(stringResource(R.string.onboarding_whats_new)) },
            content = {
                items.forEach { WhatsNewSection(it) }
                WhatsNewButton(closeAction)
            }
        )
    }

    /**
     * The host calls this to get the sheet body; the container parameter is not used here.
     */
    override fun createContentView(
        inflater: LayoutInflater,
        container: FrameLayout,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(inflater.context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view leaves the window, so detaching and reattaching the view keeps it
            // alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The button calls closeAction directly. The host's hidden flag closes the sheet
                // through the LaunchedEffect when it turns true.
                WhatsNewScreen(
                    items = lazyContent.value,
                    closeAction = { WhatsNewItemsSupplier(this@WhatsNewFragment, 1).invoke() },
                    didClickContinue = sheetHostViewModel.isSheetHidden
                )
            }
            // Runs inside apply, after setContent and before the view is returned to the host.
            expandSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
