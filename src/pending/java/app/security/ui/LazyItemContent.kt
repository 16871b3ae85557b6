/*
 * Draws one row of a lazy list for one of several screens, picked by the kind code given at
 * construction. The list, state and aux values are untyped, and invoke casts them to the types the
 * chosen kind expects. A caller must therefore pass values that match the kind, or a cast throws
 * ClassCastException. Every branch except BACKUP reads the current selection from the passed state
 * to mark its row. Each branch sends clicks to the lambda, screen or callback it was given.
 */
package app.security.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.compose.components.TitleWithTrailingImageRowView
import com.garmin.android.apps.dive.ui.logs.details.ToggleCertSelection
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.profile.backups.DeviceBackupListActivity
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariable
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.proto.generated.WifiSetup
import backupui.BackupDetailsComposables
import backupui.BackupSwipeConfirm
import formatting.joinSubtitle
import app.icons.CheckIcon
import lambdas.DensityThreshold
import styles.AppStyle
import theme.AppTheme
import typography.AppTypography

// Content of one lazy list item; kind selects which screen's row is drawn.
internal class LazyItemContent(
    private val list: List<*>,
    private val state: Any?,
    private val aux: Any?,
    private val kind: Int,
) {
    /**
     * The casts are unchecked because the generic types of list, state and aux cannot be verified
     * at runtime. Only the kind code ties them together.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            SECURITY -> {
                // For SECURITY, list holds security types, state is the selection lambda and aux
                // is the State holding the current choice.
                val type = list[index] as WifiSetup.SecurityType
                val onSelect = state as (WifiSetup.SecurityType) -> Unit
                val selected = aux as State<WifiSetup.SecurityType?>
                // The State is read during composition, so this row recomposes when the selection
                // changes. A null selection matches no row.
                val isSelected = selected.value == type

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.background.primary)
                        .clickable { onSelect(type) }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = type.toDisplayName(),
                        modifier = Modifier
                            .weight(1F)
                            .defaultMinSize(minHeight = 20.dp),
                        style = AppTheme.textStyle(AppTypography.body),
                    )
                    // The check icon appears only on the row whose type equals the current
                    // selection.
                    if (isSelected) {
                        Icon(
                            imageVector = CheckIcon.check,
                            contentDescription = stringResource(R.string.select_string),
                            modifier = Modifier.size(20.dp),
                            tint = AppTheme.colors.icon.accent
                        )
                    }
                }
            }

            BACKUP -> {
                val backup = list[index] as UserDeviceBackupDTO
                // For BACKUP, state is the list screen, which owns the swipeStates map, and aux is
                // a mutable page index handed to the swipe confirmation.
                val page = aux as MutableState<Int>
                val density = LocalDensity.current
                val screen = state as DeviceBackupListActivity
                // A fresh swipe state is stored for the backup on every composition.
                screen.swipeStates[backup] = rememberSwipeToDismissBoxState(
                    confirmValueChange = BackupSwipeConfirm(0, backup, page),
                    positionalThreshold = DensityThreshold(density, 4),
                )
                // The context is captured here because LocalContext can only be read in
                // composition, not inside the click lambda.
                val activityContext = LocalContext.current
                // The entry was written just above with this backup as the key, so the non-null
                // assertion finds it.
                val swipeBackState = screen.swipeStates[backup]!!
                SwipeToDismissBox(
                    state = swipeBackState,
                    backgroundContent = BackupDetailsComposables.swipeBackground,
                    modifier = Modifier.clickable {
                        screen.showDeviceBackupOptionsPickerDialog(
                            activityContext,
                            backup
                        )
                    },
                    enableDismissFromStartToEnd = false,
                ) {
                    BackupDetailsComposables.BackupRow(
                        backup = backup,
                        onBackModel = screen,
                    )
                }
            }

            WIZARD_VAR -> {
                // For WIZARD_VAR, aux is a Context used to resolve the variable's text, and state
                // is the wizard flow fragment that holds the selection.
                val variable = list[index] as TsbMessageVariable
                val context = aux as Context
                val flow = state as TsbMessagingWizardFlowFragment
                val isSelected =
                    variable == flow.selectedVariable.value
                flow.selectableRow(
                    title = variable.value(context),
                    isSelected = isSelected
                ) { TsbMessagingWizardFlowFragment.selectVariable(flow, variable) }
            }

            else -> {
                val gear = list[index] as Gear
                // Any remaining kind lands here and treats the item as Gear. Gear whose fields are
                // not a DiverCertification produces no row at all.
                val certification = gear.gearField?.fields as? DiverCertification
                if (certification != null) {
                    val gearId = gear.gearId
                    // A certification without a gear id also draws nothing, because the id is what
                    // the selection list stores.
                    if (gearId != null) {
                        // The agency acronym is preferred, with the full agency name as a
                        // fallback.
                        val agency = certification.agencyAcronym ?: certification.certificationAgency
                        val diverId = certification.diverId
                        // If both agency and diver id are null, the list is empty. takeIf then
                        // turns an empty joined string into null, so subtitle is passed as null
                        // rather than "".
                        val subtitle = joinSubtitle(
                            listOfNotNull(
                                agency,
                                diverId?.let { stringResource(R.string.diver_id_label, it) }
                            )
                        ).takeIf { it.isNotEmpty() }
                        val selected = state as MutableState<List<Long>>
                        val isSelected = selected.value.contains(gearId)
                        val callback = aux as SelectCertsActivity
                        // When the item is not selected, the trailing image, tint and content
                        // description are all null together.
                        TitleWithTrailingImageRowView(
                            modifier = Modifier.clickable(
                                onClick = { ToggleCertSelection(selected, isSelected, gearId, callback).invoke() }
                            ),
                            title = certification.certificationType ?: "",
                            trailingImage = if (isSelected) R.drawable.ic_check else null,
                            subtitle = subtitle,
                            trailingImageTint = if (isSelected) AppStyle.colors.selection else null,
                            trailingImageContentDescription =
                                if (isSelected) stringResource(R.string.select_string) else null,
                        )
                    }
                }
            }
        }
    }

    /**
     * Kind codes passed to the constructor. GEAR_CERT has no branch of its own, so the else branch
     * draws it, along with any other unmatched code.
     */
    internal companion object {
        const val SECURITY = 0
        const val BACKUP = 1
        const val WIZARD_VAR = 2
        const val GEAR_CERT = 3
    }
}
