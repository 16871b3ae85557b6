/*
 * Builds the scrolling edit form for a diver certification in Compose. The form has sections for
 * details, the contact photo, photos, diving details, the instructor, the dive shop, validity and
 * notes. Every field reads and writes hoisted state objects passed in by the caller. The shared
 * selectedFieldType state decides which row is in edit mode. It also decides whether the type or
 * agency dropdown is overlaid on the form and whether the notes editor is scrolled into view.
 * Position values recorded during layout feed back into the dropdown placement and into scroll
 * effects, so some updates only take effect on the next frame.
 */
package app.certification.edit

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.compose.components.SwipeDeleteContentRowView
import com.garmin.android.apps.dive.ui.common.compose.components.TitleWithTrailingImageRowView
import com.garmin.android.apps.dive.ui.common.compose.components.DropDownTextSelectorView
import com.garmin.android.apps.dive.ui.common.compose.components.TitleAndBodySelectableRowView
import com.garmin.android.apps.dive.ui.common.CarouselLocalImage
import androidx.compose.ui.graphics.ImageBitmap
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import controls.SwitchRow
import controls.onBackgroundTap
import theme.GdsTheme
import theme2.dangerColor
import theme2.defaultColor
import theme2.hintColor
import theme2.secondaryColor
import ui.components.HeaderRow

/**
 * Holds all the state and callbacks that Content needs. Most are MutableState objects owned by the
 * caller, so a write here changes the caller's copy as well. selectedFieldType is the single
 * switch that moves fields in and out of edit mode. typeFieldCoordinates and
 * agencyFieldCoordinates carry root positions from the type and agency fields to the dropdown
 * overlay. dropdownOffset holds the list of strings the dropdown shows.
 */
class EditDiverCertificationContent(
    val scrollState: ScrollState,
    val clearFocus: () -> Unit,
    val selectedFieldType: MutableState<EditDiverCertificationFieldType?>,
    val dropdownOffset: MutableState<List<String>>,
    val certificationTypeState: MutableState<String?>,
    val agencyState: MutableState<String?>,
    val notesFocusState: MutableState<Boolean>,
    val showValidity: Boolean,
    val showErrors: State<Boolean>,
    val diverNameState: MutableState<String?>,
    val diverIdState: MutableState<String?>,
    val onDateSelected: (EditDiverCertificationFieldType) -> Unit,
    val dateOfCertificationState: State<String?>,
    val certificationIdState: MutableState<String?>,
    val typeFieldCoordinates: MutableState<Offset?>,
    val agencyFieldCoordinates: MutableState<Offset?>,
    val photoUri: State<String?>,
    val onPhotoClick: () -> Unit,
    val photoLoadFailed: MutableState<Boolean>,
    val viewModel: EditDiverCertificationViewModel,
    val onPhotoAreaClick: () -> Unit,
    val photoPickerState: State<ImageBitmap?>,
    val context: Context,
    val imagePicker: ImagePickerRow,
    val isPhotoEnabled: Boolean,
    val isAddingPhoto: State<List<CarouselLocalImage>?>,
    val divesSinceState: MutableState<String?>,
    val divesSwitchState: MutableState<Boolean>,
    val instructorNameState: MutableState<String?>,
    val instructorDiverIdState: MutableState<String?>,
    val diveShopNameState: MutableState<String?>,
    val addressState: MutableState<String?>,
    val websiteState: MutableState<String?>,
    val notesHeightState: MutableFloatState,
    val validityEnabledState: MutableState<Boolean>,
    val lastRenewedState: State<String?>,
    val validForDaysState: State<Int?>,
    val onValidForClick: () -> Unit,
    val expirationDateState: State<String?>,
    val notesState: MutableState<String?>
) {

    // Draws the form inside a Box, so that anything emitted after the scrolling Column is drawn on
    // top of it. The dropdown overlay relies on this. After the Box, a LaunchedEffect scrolls to
    // the position stored in notesHeightState each time that value changes.
    @Composable
    fun Content() {
        // The theme colours are read once and reused for the outer background. Nested sections
        // read GdsTheme.colors again where they need the surface colour.
        val colors = GdsTheme.colors
        // The Box has no modifier, so the form Column and the dropdown overlay share the same
        // top-left origin. This is why a top padding equal to a field's y position places the
        // dropdown at that field.
        Box {
            // The outer Column owns the scroll. Tapping its background calls clearFocus through
            // onBackgroundTap. Both scroll effects below and the error scroll act on this same
            // scrollState.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background)
                    .verticalScroll(scrollState)
                    .onBackgroundTap { clearFocus() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each section's Column merges its descendants' semantics, so accessibility
                // services treat the header and its rows as one node.
                Column(
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Header of the first section, which holds the required certification identity
                    // fields.
                    HeaderRow(
                        text = stringResource(id = R.string.certification_details),
                    )

                    // While CertificationType is selected, the editable form of the field replaces
                    // the read-only row. The editable form also reports its root position so that
                    // the dropdown can be placed under it.
                    if (selectedFieldType.value == EditDiverCertificationFieldType.CertificationType) {
                        // The field is passed enabled = false together with the dropdown flags.
                        // Values for this field come from the dropdown's selection callback below.
                        EditCertTitleWithEditableRowView(
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                typeFieldCoordinates.value = coordinates.positionInRoot()
                            },
                            fieldType = EditDiverCertificationFieldType.CertificationType,
                            state = certificationTypeState,
                            selectedField = selectedFieldType,
                            enabled = false,
                            showDropdownOnStart = true,
                            isDropDownTypeField = true,
                        )
                    } else {
                        // The read-only form shows the current type as its body. Tapping it only
                        // sets selectedFieldType, which swaps in the editable form on the next
                        // recomposition.
                        TitleAndBodySelectableRowView(
                            modifier = Modifier.clickable {
                                selectedFieldType.value = EditDiverCertificationFieldType.CertificationType
                            },
                            title = EditDiverCertificationFieldType.CertificationType.title,
                            body = certificationTypeState.value,
                            // A save without a type shows the title in the danger colour.
                            titleStyle = if (showErrors.value && certificationTypeState.value.isNullOrEmpty()) {
                                // The danger style applies only when showErrors is true and the
                                // type is null or empty. For example, a type of "Open Water" keeps
                                // the default style even when errors are shown.
                                GdsTheme.typography.title.dangerColor()
                            } else {
                                // The default style is used whenever errors are hidden or a type
                                // is present.
                                GdsTheme.typography.title.defaultColor()
                            }
                        )
                        // When errors are shown, the form jumps back to the top, where the type
                        // field sits.
                        if (showErrors.value) {
                            // Keyed on Unit, the effect runs once when this branch enters
                            // composition with errors shown. It runs again only if the branch
                            // leaves and re-enters, for example after the field was selected and
                            // then deselected.
                            LaunchedEffect(Unit) {
                                // scrollTo moves to the top at once with no animation.
                                scrollState.scrollTo(0)
                            }

                        }
                    }


                    // Each plain text field gets its own state and the shared selection. This lets
                    // the row compare its fieldType against selectedFieldType.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.DiverName,
                        state = diverNameState,
                        selectedField = selectedFieldType,
                    )

                    // The agency field follows the same swap as the type field: an editable form
                    // that records its position while selected, and otherwise a read-only row.
                    if (selectedFieldType.value == EditDiverCertificationFieldType.CertificationAgency) {
                        // The agency editable form writes agencyFieldCoordinates, which the
                        // overlay uses when CertificationAgency is the selected field.
                        EditCertTitleWithEditableRowView(
                            modifier = Modifier.onGloballyPositioned { coordinates ->
                                agencyFieldCoordinates.value = coordinates.positionInRoot()
                            },
                            fieldType = EditDiverCertificationFieldType.CertificationAgency,
                            state = agencyState,
                            selectedField = selectedFieldType,
                            enabled = false,
                            showDropdownOnStart = true,
                            isDropDownTypeField = true
                        )
                    } else {
                        // The read-only agency row has no error styling, unlike the type row.
                        TitleAndBodySelectableRowView(
                            modifier = Modifier.clickable {
                                // Selecting the agency opens the dropdown, because the overlay
                                // condition below checks for this field type.
                                selectedFieldType.value = EditDiverCertificationFieldType.CertificationAgency
                            },
                            title = EditDiverCertificationFieldType.CertificationAgency.title,
                            body = agencyState.value,
                        )
                    }

                    // The diver ID editor is bound to diverIdState.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.DiverID,
                        state = diverIdState,
                        selectedField = selectedFieldType,
                    )

                    // The title is read into a local before building the date row, so the same
                    // text is used for the row's title.
                    val dateTitle = EditDiverCertificationFieldType.DateOfCertification.title
                    // The date row is never in edit mode itself. Its body shows
                    // dateOfCertificationState, which is read-only here and updated by the caller.
                    TitleAndBodySelectableRowView(
                        modifier = Modifier.clickable {
                            // Focus is cleared before the date callback runs, so any open text
                            // field is closed before the date selection starts.
                            clearFocus()
                            // onDateSelected receives the field type, so one caller callback
                            // serves the certification, renewal and expiration dates.
                            onDateSelected(EditDiverCertificationFieldType.DateOfCertification)
                        },
                        title = dateTitle,
                        body = dateOfCertificationState.value
                    )

                    // The last field of the details section, bound to certificationIdState.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.CertificationID,
                        state = certificationIdState,
                        selectedField = selectedFieldType,
                    )
                }

                // Contact photo section. It shows either the existing photo row or an add row.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    // The same string resource is reused below inside the add button text.
                    HeaderRow(
                        text = stringResource(id = R.string.contact_photo),
                    )
                    // A photo counts as present only when photoUri is non-null and non-empty. A
                    // null or empty value shows the add row instead.
                    if (photoUri.value != null && photoUri.value != "") {

                        photoLoadFailed.value = true

                        // Swiping the row away removes the QR code and its image.
                        SwipeDeleteContentRowView(
                            rowItem = photoUri.value,
                            onDelete = {
                                viewModel.selectedImageState.value = null
                                viewModel.errorMessage.value = null
                            }
                        ) {
                            // The swipeable content receives the click callback, the picker state,
                            // the view model, the context and the uri state. It is keyed by
                            // rowItem = photoUri.value above.
                            DiverCertificationRow(onPhotoClick, photoPickerState, viewModel, context, photoUri)
                        }

                        // The caption area below the photo has its own click target, which calls
                        // onPhotoAreaClick rather than onPhotoClick.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(GdsTheme.colors.surface)
                                .clickable { onPhotoAreaClick() }
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp)
                                .padding(top = 8.dp)
                        ) {
                            // Secondary-colour caption placed under the existing photo.
                            Text(
                                text = stringResource(id = R.string.entry_photo),
                                textAlign = TextAlign.Start,
                                style = GdsTheme.typography.body.secondaryColor(),
                            )
                        }
                    } else {
                        // The add row text is built by formatting default_add_button_text with the
                        // contact_photo string.
                        TitleWithTrailingImageRowView(
                            modifier = Modifier.clickable {
                                // The same onPhotoClick is used here as for the photo row in the
                                // other branch.
                                onPhotoClick()
                            },
                            title = stringResource(
                                R.string.default_add_button_text,
                                stringResource(R.string.contact_photo)
                            )
                        )
                    }
                }

                // Photo section that hosts the image picker View.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    // Header for the hosted picker.
                    HeaderRow(
                        text = stringResource(id = R.string.photo),
                    )
                    // The surface Column is focusable and merges semantics for the hosted View.
                    // Inside it, the factory returns the existing imagePicker instance rather than
                    // creating a new one. The update block builds a new EditFormCallback from
                    // isPhotoEnabled, isAddingPhoto and context each time it runs, and applies it
                    // to the row.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp)
                            .background(GdsTheme.colors.surface)
                            .focusable()
                            .semantics(mergeDescendants = true) {},
                    ) {
                        // The image picker is a classic View hosted inside Compose
                        AndroidView(
                            factory = { imagePicker },
                            modifier = Modifier.fillMaxWidth(),
                            update = { row ->
                                // The add button, then the images, or a placeholder text when
                                // there are none.
                                EditFormCallback(isPhotoEnabled, isAddingPhoto, context).invoke(row)
                            }
                        )
                    }
                }


                // Diving details section: a dive count field, a switch and a hint caption.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    // Header for the dive count and switch.
                    HeaderRow(
                        text = stringResource(id = R.string.diving_details),
                    )

                    // The dives-since-certification count is edited as text through
                    // divesSinceState.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.DivesSinceCertification,
                        state = divesSinceState,
                        selectedField = selectedFieldType,
                    )

                    // SwitchRow receives divesSwitchState both as its value and through the
                    // callback, which writes the checked value back into the same state.
                    SwitchRow(stringResource(id = R.string.dives), null, divesSwitchState) { checked ->
                        divesSwitchState.value = checked
                    }

                    // A small gap separates the switch from the hint caption.
                    Spacer(modifier = Modifier.height(4.dp))

                    // The hint caption is padded to line up with the rows' horizontal inset.
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.dives_number_description),
                        style = GdsTheme.typography.caption.hintColor()
                    )
                }

                // Instructor section with two text fields.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    // Header for the instructor name and diver ID.
                    HeaderRow(
                        text = stringResource(id = R.string.instructor),
                    )

                    // The instructor name is edited through instructorNameState.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.InstructorName,
                        state = instructorNameState,
                        selectedField = selectedFieldType,
                    )

                    // The instructor diver ID is edited through instructorDiverIdState.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.InstructorDiverID,
                        state = instructorDiverIdState,
                        selectedField = selectedFieldType,
                    )
                }

                // Dive shop section with three text fields.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                    // Header for the name, address and website fields.
                    HeaderRow(
                        text = stringResource(id = R.string.dive_shop),
                    )

                    // The shop name is edited through diveShopNameState.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.DiveShopName,
                        state = diveShopNameState,
                        selectedField = selectedFieldType,
                    )

                    // The shop address is edited through addressState.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.Address,
                        state = addressState,
                        selectedField = selectedFieldType,
                    )

                    // The shop website is edited through websiteState.
                    EditCertTitleWithEditableRowView(
                        fieldType = EditDiverCertificationFieldType.Website,
                        state = websiteState,
                        selectedField = selectedFieldType,
                    )
                }

                // The validity section records its own y position, relative to its parent, into
                // notesHeightState, but only when showValidity is true. The LaunchedEffect at the
                // end of Content then scrolls to that position. For example, a recorded y of 1800f
                // scrolls to 1800 px.
                Column(
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {}
                        .onGloballyPositioned { coordinates ->
                            if (showValidity) {
                                // Writing the float on every layout pass has no cost while the
                                // value stays the same. The keyed scroll effect restarts only when
                                // the number changes.
                                notesHeightState.floatValue = coordinates.positionInParent().y
                            }
                        }
                ) {
                    // Header for the validity switch and its rows.
                    HeaderRow(
                        text = stringResource(id = R.string.validity),
                    )

                    // The label formats validity_toggle with the validity string.
                    SwitchRow(
                        stringResource(R.string.validity_toggle, stringResource(R.string.validity)),
                        null,
                        validityEnabledState
                    ) { checked ->
                        validityEnabledState.value = checked
                        // The toggle updates the local state and also tells the view model, so
                        // both hold the same flag.
                        viewModel.setValidityEnabled(checked)
                    }

                    // The three validity rows exist only while the switch is on. Turning it off
                    // removes them, and the section shrinks to the switch and its caption.
                    if (validityEnabledState.value) {
                        // Last renewed row. Its body comes from lastRenewedState, which is updated
                        // by the caller.
                        TitleAndBodySelectableRowView(
                            modifier = Modifier.clickable {
                                // Focus is cleared before the renewal date flow, as for the other
                                // date rows.
                                clearFocus()
                                // The renewal date reuses the shared date callback with
                                // LastDateRenewed.
                                onDateSelected(EditDiverCertificationFieldType.LastDateRenewed)
                            },
                            title = EditDiverCertificationFieldType.LastDateRenewed.title,
                            body = lastRenewedState.value
                        )

                        // The day count is turned into whole years with integer division. For
                        // example, 730 gives 2, 500 gives 1 and 200 gives 0. A null day count
                        // stays null.
                        val validFor = validForDaysState.value?.div(365)
                        // A null year count leaves the row body empty.
                        val validForText = if (validFor != null) {
                            // Exactly one year uses the dedicated singular string.
                            if (validFor == 1) {
                                // For example, 365 or 729 days both reach this branch.
                                stringResource(id = R.string.one_year)
                            } else {
                                // Every other count, including 0, uses the plural format with the
                                // number as a string. For example, 1095 days shows the format
                                // filled with "3".
                                stringResource(R.string.number_of_years, validFor.toString())
                            }
                        } else {
                            // The null case, when no day count is set.
                            null
                        }

                        // The valid-for row does not use onDateSelected. Tapping it calls
                        // onValidForClick after clearing focus.
                        TitleAndBodySelectableRowView(
                            modifier = Modifier.clickable {
                                // Focus is cleared first, as for the date rows.
                                clearFocus()
                                // The caller handles the choice and updates validForDaysState.
                                onValidForClick()
                            },
                            title = EditDiverCertificationFieldType.ValidFor.title,
                            body = validForText
                        )

                        // The expiration row shows expirationDateState and uses the shared date
                        // callback.
                        TitleAndBodySelectableRowView(
                            modifier = Modifier.clickable {
                                // Focus is cleared before the callback runs.
                                clearFocus()
                                // ExpirationDate tells the shared callback which date is being
                                // chosen.
                                onDateSelected(EditDiverCertificationFieldType.ExpirationDate)
                            },
                            title = EditDiverCertificationFieldType.ExpirationDate.title,
                            body = expirationDateState.value
                        )
                    }

                    // The gap and caption stay visible whether the switch is on or off.
                    Spacer(modifier = Modifier.height(4.dp))

                    // Hint caption placed under the validity controls.
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.validity_description),
                        style = GdsTheme.typography.caption.hintColor()
                    )
                }

                // Notes section. It shows an editor or an add row.
                Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {

                    // Header for the notes content.
                    HeaderRow(
                        text = stringResource(id = R.string.notes),
                    )

                    // The value is read once, so the condition below and the editor see the same
                    // snapshot in this composition.
                    val notesContent = notesState.value

                    // The editor is shown when notes already have text or when Notes is the
                    // selected field. For example, empty notes that are not selected show the add
                    // row, and selecting it switches to the editor.
                    if (!notesContent.isNullOrEmpty() || selectedFieldType.value == EditDiverCertificationFieldType.Notes) {
                        // The editor shares notesState and the selection. Its length limit comes
                        // from the Notes field type's maxCharCount.
                        NoteTextFieldView(
                            notesState,
                            selectedFieldType,
                            null,
                            EditDiverCertificationFieldType.Notes.maxCharCount
                        )

                    } else {
                        // Tapping the add row only selects Notes. The effect near the end of
                        // Content then scrolls down and sets the focus flag.
                        TitleWithTrailingImageRowView(
                            modifier = Modifier.clickable {
                                // This is the only place in this form that selects Notes from its
                                // add row.
                                selectedFieldType.value = EditDiverCertificationFieldType.Notes
                            },
                            title = stringResource(id = R.string.activity_note_add),
                        )
                    }
                }

                // Bottom spacing before the deletion hint.
                Spacer(modifier = Modifier.height(16.dp))

                // Closing caption under all sections, in the hint colour.
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.deleting_certification),
                    style = GdsTheme.typography.caption.hintColor()
                )

                // Trailing space so that the last caption is not flush with the bottom when
                // scrolled fully down.
                Spacer(modifier = Modifier.height(16.dp))
            }

            // The dropdown overlay exists only while the type or agency field is selected. It is
            // drawn after the form Column inside the Box, so it sits above the form.
            if (selectedFieldType.value == EditDiverCertificationFieldType.CertificationType ||
                selectedFieldType.value == EditDiverCertificationFieldType.CertificationAgency
            ) {
                // Each branch refreshes the suggestion list from the field's current text and
                // returns that field's recorded root position.
                val offset: Offset? = if (selectedFieldType.value == EditDiverCertificationFieldType.CertificationType) {
                    // The search runs on every recomposition while the type is selected. A null
                    // type is searched as "". The result replaces the list the dropdown reads.
                    dropdownOffset.value = CertificationTypeSearch.searchTypes(certificationTypeState.value ?: "")
                    // The recorded position may still be null if the editable field has not been
                    // laid out yet.
                    typeFieldCoordinates.value
                } else if (selectedFieldType.value == EditDiverCertificationFieldType.CertificationAgency) {
                    // The agency search works the same way, using agencyState.
                    dropdownOffset.value = CertificationAgencySearch.searchAgencies(agencyState.value ?: "")
                    // Position written by the agency field's onGloballyPositioned.
                    agencyFieldCoordinates.value
                } else {
                    null
                }

                // Nothing is drawn until a position exists. Once the field's layout callback
                // writes it, the state change recomposes this block and the dropdown appears.
                if (offset != null) {
                    // Place the dropdown right below the field that opened it
                    val top = with(LocalDensity.current) { offset.y.toDp() }
                    // The top padding is the field's root y converted from pixels to dp. For
                    // example, y = 600 px at density 3 gives 200.dp.
                    DropDownTextSelectorView(
                        Modifier.padding(start = 0.dp, top = top),
                        dropdownOffset,
                    ) { selected ->
                        if (selectedFieldType.value == EditDiverCertificationFieldType.CertificationType) {
                            // The selected string becomes the type, which the read-only row then
                            // shows as its body.
                            certificationTypeState.value = selected
                        } else {
                            // Any choice made while the type is not selected goes to the agency.
                            agencyState.value = selected
                        }
                        // Clearing the selection ends edit mode. The field goes back to its
                        // read-only row, and the overlay condition above no longer holds, so the
                        // dropdown disappears.
                        selectedFieldType.value = null
                        // Focus is cleared after the value and the selection are updated.
                        clearFocus()
                    }
                }
            }

            // Selecting Notes triggers a scroll to the bottom, where the notes editor sits.
            if (selectedFieldType.value == EditDiverCertificationFieldType.Notes) {
                // Keyed on maxValue, the effect restarts whenever the scrollable height changes.
                // For example, it restarts when the editor replaces the smaller add row, so the
                // scroll lands on the final bottom.
                LaunchedEffect(scrollState.maxValue) {
                    // The focus flag is set only after the animated scroll finishes, so the editor
                    // gains focus once it is in view.
                    scrollState.animateScrollTo(scrollState.maxValue)
                    // Other code reads this flag to focus the notes editor.
                    notesFocusState.value = true
                }
            }
        }
        // The effect runs on first composition and again each time the validity section's recorded
        // position changes.
        LaunchedEffect(notesHeightState.floatValue) {
            // The float position is truncated to whole pixels. For example, 1234.7f scrolls to
            // 1234.
            scrollState.animateScrollTo(notesHeightState.floatValue.toInt())
        }
    }
}
