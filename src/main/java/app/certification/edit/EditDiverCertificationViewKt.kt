/*
 * A Compose form for creating or editing a diver certification. EditDiverCertificationView seeds
 * one saveable text state per field from the gear held by the view model, hands all of them to
 * EditDiverCertificationContent for display, and rebuilds a DiverCertification for
 * updateCertification whenever no field is selected, a save was pressed or an image is saving.
 * EditCertTitleWithEditableRowView and NoteTextFieldView share the selectedField state with it:
 * typing in or focusing a row sets that state, and back press or clearFocus resets it to null,
 * which is what lets the rebuild run. Helpers convert dates between short locale text and epoch
 * millis, and load images as bitmaps on the IO dispatcher.
 */
@file:JvmName("EditDiverCertificationViewKt")

package app.certification.edit

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import androidx.compose.foundation.focusable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import com.garmin.android.apps.dive.network.gcs.dto.certifications.DiverCertification
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.ui.common.ImagePickerRow
import com.garmin.android.apps.dive.ui.common.ImageClickHandler
import com.garmin.android.apps.dive.ui.common.compose.components.TitleWithEditableRowView
import com.garmin.android.apps.dive.ui.common.compose.components.NoteEditableTextFieldView
import theme.GdsTheme
import com.garmin.android.apps.dive.ui.profile.certifications.card.DiverCertificationType
import com.garmin.android.apps.dive.ui.profile.certifications.edit.CertificationTypes
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationFieldType
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationViewModel
import app.dive.util3.SsoUtil
import extensions.nullIfBlank
import theme.AppTheme
import java.text.DateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime

/**
 * One labelled single-line input row of the certification form. The title and character limit come
 * from fieldType, enabled maps to isEditable, and showDropdownOnStart maps to startFocused. The
 * callbacks are remembered against selectedField (and fieldType), so a new lambda is built only
 * when those states change rather than on every recomposition.
 */
@Composable
fun EditCertTitleWithEditableRowView(
    modifier: Modifier = Modifier,
    fieldType: EditDiverCertificationFieldType,
    state: MutableState<String?>,
    selectedField: MutableState<EditDiverCertificationFieldType?>,
    enabled: Boolean = true,
    showDropdownOnStart: Boolean = false,
    isDropDownTypeField: Boolean = false
) {
    // Only the dive count row gets a numeric keyboard. All other rows use the text keyboard.
    val keyboardOptions = when (fieldType) {
        EditDiverCertificationFieldType.DivesSinceCertification -> {
            KeyboardOptions(keyboardType = KeyboardType.Number)
        }
        else -> KeyboardOptions(keyboardType = KeyboardType.Text)
    }

    // Typing in a row marks it as the selected field. Done on the keyboard clears the selection.
    // A dropdown field starts focused and is filled by picking from its dropdown, so it has no
    // clear button.
    TitleWithEditableRowView(
        modifier = modifier.focusable().semantics(true) { },
        title = fieldType.title,
        text = state,
        characterLimit = fieldType.maxCharCount,
        hasClearButton = !isDropDownTypeField,
        isEditable = enabled,
        options = keyboardOptions,
        isSingleLine = true,
        startFocused = showDropdownOnStart,
        onValueChange = remember(selectedField, fieldType) {
            { _: String ->
                selectedField.value = fieldType
            }
        },
        onBackPress = remember(selectedField) {
            {
                // Setting the selection back to null makes the rebuild condition in
                // EditDiverCertificationView true on the next composition, so leaving a row pushes
                // its edits into a fresh DiverCertification.
                selectedField.value = null
            }
        },
    )
}

// Screen for entering or editing a diver certification
@Composable
fun EditDiverCertificationView(
    activityInstance: ImageClickHandler,
    viewModel: EditDiverCertificationViewModel,
    subjectId: String = SsoUtil.displayName,
    updateCertification: (DiverCertification) -> Unit,
    didPressValidForField: () -> Unit,
    showDatePickerForRow: (EditDiverCertificationFieldType) -> Unit,
    hasNfc: Boolean,
    isSavingImage: Boolean,
    didPressAddQrCode: () -> Unit,
    didPressPreviewQrCode: () -> Unit
) {
    // The gear comes from the view model's flow and stays null until its data arrives, so every
    // field below must accept a null source.
    val gear: Gear? = viewModel.gearState.collectAsState().value?.data
    // The certification exists only when the gear's fields object really is a DiverCertification;
    // any other type gives null, and the form then starts mostly empty.
    val diverCertification: DiverCertification? =
        gear?.gearField?.fields as? DiverCertification
    val context = LocalContext.current

    // rememberSaveable reads its initial value only on the first composition and restores it after
    // recreation. If the gear arrives later, these fields keep their first values and do not
    // follow it.
    val certificationName: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.certificationType)
        }

    val diverName: MutableState<String?> =
        rememberSaveable {
            // With no stored diver name, the row starts with subjectId, which by default is the
            // signed-in display name.
            mutableStateOf<String?>(diverCertification?.diverName ?: subjectId)
        }

    val certificationAgency: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.certificationAgency)
        }

    val certificationNumber: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.diverId)
        }

    // The certification date text is held by the view model, not locally, and is only parsed when
    // the certification is rebuilt below.
    val certificationDate = viewModel.timestampState.collectAsState()

    val certificationLevel: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.certificationId)
        }

    // The dive count since certification, kept as text.
    val serviceIntervalDays: MutableState<String?> =
        rememberSaveable {
            // The count is kept as text for the input row and turned back into a number with
            // toIntOrNull before it reaches the view model.
            mutableStateOf<String?>(gear?.stats?.calculatedDiveCount?.toString())
        }

    val instructorName: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.instructorName)
        }

    val instructorNumber: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.instructorId)
        }

    val diveCenterName: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.diveShopName)
        }

    val diveCenterNumber: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.diveShopAddress)
        }

    val certificationLocation: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(diverCertification?.diveShopWebsite)
        }

    val lastServiceDate = viewModel.expiryDateText.collectAsState()
    val nextServiceDate = viewModel.issueDateText.collectAsState()

    val notes: MutableState<String?> =
        rememberSaveable {
            mutableStateOf<String?>(gear?.notes)
        }

    // Unlike the text fields, this uses plain remember, so the toggle is not restored after the
    // activity is recreated.
    val addToAllDives: MutableState<Boolean> =
        remember {
            mutableStateOf(diverCertification?.addToAllDives ?: false)
        }

    // Starts true when the gear already has any of last service date, next service date or service
    // interval days. For example, a gear with only serviceIntervalDays set still turns it on.
    val screenPagerIsOn: MutableState<Boolean> =
        remember {
            mutableStateOf(
                gear?.lastServiceDate != null ||
                        gear?.nextServiceDate != null ||
                        gear?.serviceIntervalDays != null
            )
        }

    // The content sets this flag when save is pressed. The rebuild block below reads it and resets
    // it to false, so each press triggers one pass.
    var didPressSaveButton: MutableState<Boolean> =
        remember {
            mutableStateOf(false)
        }

    // True once a save found no certification type, so the form flags the missing type.
    val nfcTagId = viewModel.isSaving.collectAsState()
    val images = viewModel.images.collectAsState()
    val validFor = viewModel.serviceIntervalDaysState.collectAsState()
    val qrCode = viewModel.selectedImageState.collectAsState()
    val qrCodeImage = viewModel.errorMessage.collectAsState()

    // Null means no row is being edited. The rebuild block treats that as the moment to collect
    // all field values.
    val selectedField: MutableState<EditDiverCertificationFieldType?> =
        remember { mutableStateOf(null) }
    val scrollState = rememberScrollState()
    val imagePickerViewOffset: MutableState<Offset?> = remember { mutableStateOf(null) }
    val dropdownOffset: MutableState<Offset?> = remember { mutableStateOf(null) }
    // The dropdown holds the suggestion list and its screen position, shared with the content so
    // that rows can fill and place it.
    val dropdownItems = remember { mutableStateOf(emptyList<String>()) }
    // Set once the form has scrolled to the notes field.
    val notesTextFieldValue: MutableState<Boolean> =
        remember { mutableStateOf(false) }
    // At most five images can be attached
    val canAddImage = (images.value?.size ?: 0) < 5
    // The picker row is created again on each composition, so its click handler is assigned right
    // after it every time.
    val imagePickerRow = ImagePickerRow(context)
    imagePickerRow.clickHandler = activityInstance
    val imagePickerViewPayloadFromSameRowOffset = remember { mutableFloatStateOf(-1f) }
    val focusManager = LocalFocusManager.current
    // Remembered against the focus manager. Clearing the selection together with focus is what
    // makes the rebuild condition true.
    val clearFocus: () -> Unit = remember(focusManager) {
        {
            focusManager.clearFocus()
            selectedField.value = null
        }
    }
    // The two dropdown-backed rows lose their selection once the form scrolls, so their dropdown
    // does not stay attached to a moving row.
    if ((selectedField.value == EditDiverCertificationFieldType.CertificationType ||
                selectedField.value == EditDiverCertificationFieldType.CertificationAgency) &&
        scrollState.isScrollInProgress
    ) {
        // LaunchedEffect keyed on Unit starts when this branch enters composition and does not
        // restart while the condition keeps holding.
        LaunchedEffect(Unit) {
            // The user has been scrolling.
            selectedField.value = null
        }
    }

    // This branch runs on every composition in which the condition holds, not only once. The view
    // model values and updateCertification below are therefore refreshed on each such pass, while
    // the effect clears focus only once per entry into the branch.
    if (isSavingImage || didPressSaveButton.value || selectedField.value == null) {
        LaunchedEffect(Unit) {
            clearFocus()
            didPressSaveButton.value = false
        }
        viewModel.note = notes.value ?: ""
        // Text that is not a whole number gives null. For example "12" gives 12, while "12a" or an
        // empty field gives null.
        viewModel.totalDives = serviceIntervalDays.value?.toIntOrNull()
        // Text that fails to parse gives null millis, and the date is then left null.
        val date = certificationDate.value?.let { parseDateToMillis(it) }?.let { DateTime(it) }

        // Match the entered name against the known certification types
        val certificationTypeName = certificationName.value
        // The entered name is matched against each type's title after both are lowercased with
        // Locale.ROOT, so "rescue diver" matches a title "Rescue Diver". A null or unmatched name
        // yields null.
        val selectedType = CertificationTypes.values().firstOrNull { type ->
            type.getTitleString().lowercase(Locale.ROOT) == certificationTypeName?.lowercase(Locale.ROOT)
        }
        // This when is used as a value and has no else branch, so the compiler requires every
        // CertificationTypes entry to be listed. A new entry must be added to one of the groups
        // below.
        val cmsType = if (selectedType == null) {
            null
        } else {
            when (selectedType) {
                CertificationTypes.DiscoverScubaDiving,
                CertificationTypes.OpenWaterDiver,
                CertificationTypes.AdvancedOpenWaterDiver,
                CertificationTypes.RescueDiver,
                CertificationTypes.MasterScubaDiver,
                CertificationTypes.TryScuba,
                CertificationTypes.AdvancedAdventurer,
                CertificationTypes.DiverStressAndRescue,
                CertificationTypes.MasterDiver,
                CertificationTypes.ScubaDiscovery,
                CertificationTypes.AdvancedDiver,
                CertificationTypes.ScubaDiver,
                CertificationTypes.AdvancedScubaDiver,
                CertificationTypes.RescueScubaDiver,
                CertificationTypes.DiscoverScuba,
                CertificationTypes.CMASOneStar,
                CertificationTypes.CMASTwoStars,
                CertificationTypes.CMASThreeStars -> DiverCertificationType.Recreational

                CertificationTypes.CMASFreediver,
                CertificationTypes.CMASPoolFreediver,
                CertificationTypes.SkinDiver,
                CertificationTypes.Freediver,
                CertificationTypes.BasicFreediver,
                CertificationTypes.AdvancedFreediver,
                CertificationTypes.MasterFreediver,
                CertificationTypes.TryFreediving,
                CertificationTypes.BasicFreediving,
                CertificationTypes.PoolFreediving,
                CertificationTypes.PerformanceFreediver,
                CertificationTypes.IntermediateFreediver,
                CertificationTypes.SafetyFreediver,
                CertificationTypes.Wave1,
                CertificationTypes.Wave2,
                CertificationTypes.Wave3,
                CertificationTypes.Wave4,
                CertificationTypes.Lap1,
                CertificationTypes.Lap2,
                CertificationTypes.Lap3,
                CertificationTypes.Lap4,
                CertificationTypes.AIDA1IntroductionToFreediving,
                CertificationTypes.AIDA2Freediver,
                CertificationTypes.AIDA3AdvancedFreediver,
                CertificationTypes.AIDA4MasterFreediver,
                CertificationTypes.AIDAMonofinFreediver,
                CertificationTypes.AIDACompetitionFreediver,
                CertificationTypes.AIDAPoolCompetitionSafetyByVerticalBlueProfessionalSafetyDiver,
                CertificationTypes.AIDADepthCompetitionSafetyByVerticalBlueProfessionalSafetyDiver,
                CertificationTypes.AIDAJudge,
                CertificationTypes.AIDAInstructorCourse,
                CertificationTypes.AIDAMasterInstructor,
                CertificationTypes.AIDAInstructorTrainer,
                CertificationTypes.AIDA2to4CrossoverEvaluation,
                CertificationTypes.AIDAInstructorCrossoverCourse,
                CertificationTypes.AIDAInstructorTrainerCrossover,
                CertificationTypes.AIDAYouthCourseBronzeDolphin,
                CertificationTypes.AIDAYouthCourseSilverDolphin,
                CertificationTypes.AIDAYouthCourseGoldDolphin,
                CertificationTypes.AIDAFreedivingEmergencyMedicalResponder,
                CertificationTypes.AIDAFreedivingEmergencyMedicalResponderInstructor,
                CertificationTypes.FreedivingCourseForVisuallyImpairedDivers,
                CertificationTypes.DiscoveryFreediver,
                CertificationTypes.DiscoveryPoolFreediver -> DiverCertificationType.Apnea

                CertificationTypes.DiscoverRebreather,
                CertificationTypes.RebreatherDiver,
                CertificationTypes.AdvancedRebreatherDiver,
                CertificationTypes.EnrichedAirNitroxDiver,
                CertificationTypes.DiscoverTechincalDiving,
                CertificationTypes.TecBasics,
                CertificationTypes.Tec40AndTec40Trimix,
                CertificationTypes.Tec45AndTec45Trimix,
                CertificationTypes.Tec50AndTec50Trimix,
                CertificationTypes.TecTrimix65,
                CertificationTypes.TecTrimixDiver,
                CertificationTypes.Tec40CCR,
                CertificationTypes.Tec60CCR,
                CertificationTypes.Tec100CCR,
                CertificationTypes.TechSidemount,
                CertificationTypes.EnrichedAirNitrox -> DiverCertificationType.Technical

                CertificationTypes.OpenWaterScubaInstructorAssistantInstructor,
                CertificationTypes.SpecialityInstructor,
                CertificationTypes.MasterScubaDiverTrainer,
                CertificationTypes.IDCStaffInstructor,
                CertificationTypes.MasterInstructor,
                CertificationTypes.CourseDirector,
                CertificationTypes.FreeDiverInstructor,
                CertificationTypes.AdvancedFreeDiverInstructor,
                CertificationTypes.MasterFreeDiverInstructor,
                CertificationTypes.FreeDiverInstructorTrainer,
                CertificationTypes.DiveGuide,
                CertificationTypes.DiveMaster,
                CertificationTypes.AssistantInstructor,
                CertificationTypes.OpenWaterInstructor,
                CertificationTypes.AdvancedOpenWaterDivingInstructor,
                CertificationTypes.AssistantInstructorTrainer,
                CertificationTypes.InstructorTrainer -> DiverCertificationType.Professional

                CertificationTypes.AdaptiveSupportDiver,
                CertificationTypes.AltitudeDiver,
                CertificationTypes.AwareDiveAgainstDebris,
                CertificationTypes.AwareSharkConservationDiver,
                CertificationTypes.BoatDiver,
                CertificationTypes.DelayedSurfaceMarkerBuoyDiver,
                CertificationTypes.DigitalUnderwaterPhotographer,
                CertificationTypes.DiverPropulsionVehicleDiver,
                CertificationTypes.DriftDiver,
                CertificationTypes.DrySuitDiver,
                CertificationTypes.EquipmentSpecialist,
                CertificationTypes.FishIdentification,
                CertificationTypes.FullFaceMaskDiver,
                CertificationTypes.NightDiver,
                CertificationTypes.PeakPerformanceBuoyancy,
                CertificationTypes.SidemountDiver,
                CertificationTypes.UnderwaterNaturalist,
                CertificationTypes.UnderwaterNavigator,
                CertificationTypes.UnderwaterPhotographer,
                CertificationTypes.UnderwaterVideographer,
                CertificationTypes.DeepDiver,
                CertificationTypes.WreckDiver,
                CertificationTypes.CavernDiver,
                CertificationTypes.IceDiver,
                CertificationTypes.PublicSafetyDiver,
                CertificationTypes.SearchAndRecovery,
                CertificationTypes.SelfReliantDiver,
                CertificationTypes.DiscoverMermaid,
                CertificationTypes.BasicMermaid,
                CertificationTypes.Mermaid,
                CertificationTypes.AdvancedMermaid -> DiverCertificationType.Other
            }
        }

        // The arguments are positional and must follow the constructor's parameter order. Every
        // text value passes through nullIfBlank, and a name that matched no known type is stored
        // under DiverCertificationType.Other.
        val diverCertification = DiverCertification(
            nullIfBlank(diverName.value),
            nullIfBlank(certificationNumber.value),
            date,
            nullIfBlank(certificationName.value),
            cmsType ?: DiverCertificationType.Other,
            nullIfBlank(certificationLevel.value),
            nullIfBlank(certificationAgency.value),
            nullIfBlank(instructorName.value),
            nullIfBlank(instructorNumber.value),
            nullIfBlank(diveCenterName.value),
            nullIfBlank(diveCenterNumber.value),
            nullIfBlank(certificationLocation.value),
            nullIfBlank(qrCode.value),
            addToAllDives.value
        )

        // The caller receives a new certification object on every pass through this branch, so
        // repeated calls with equal content are possible.
        updateCertification(diverCertification)
    }

    AppTheme {
        // The arguments are positional, so their order must match the parameter list of
        // EditDiverCertificationContent. Content then draws the form from these shared states.
        EditDiverCertificationContent(
            scrollState,
            clearFocus,
            selectedField,
            dropdownItems,
            certificationName,
            certificationAgency,
            notesTextFieldValue,
            hasNfc,
            nfcTagId,
            diverName,
            certificationNumber,
            showDatePickerForRow,
            certificationDate,
            certificationLevel,
            imagePickerViewOffset,
            dropdownOffset,
            qrCode,
            didPressAddQrCode,
            didPressSaveButton,
            viewModel,
            didPressPreviewQrCode,
            qrCodeImage,
            context,
            imagePickerRow,
            canAddImage,
            images,
            serviceIntervalDays,
            addToAllDives,
            instructorName,
            instructorNumber,
            diveCenterName,
            diveCenterNumber,
            certificationLocation,
            imagePickerViewPayloadFromSameRowOffset,
            screenPagerIsOn,
            lastServiceDate,
            validFor,
            didPressValidForField,
            nextServiceDate,
            notes
        ).Content()
    }
}

/**
 * Notes field of the form. It asks for focus when Notes is the selected field and marks Notes as
 * selected when it gains focus.
 */
@Composable
fun NoteTextFieldView(
    noteText: MutableState<String?>,
    selectedField: MutableState<EditDiverCertificationFieldType?>,
    textStyle: TextStyle? = null,
    maxCharacters: Int?
) {
    // A new flow is built on each composition from the current selection, so it reflects only
    // whether Notes was selected at that pass.
    val isOn = MutableStateFlow(selectedField.value == EditDiverCertificationFieldType.Notes)

    NoteEditableTextFieldView(
        noteText = noteText,
        textStyle = textStyle ?: GdsTheme.typography.body,
        maxCharacters = maxCharacters,
        shouldHaveFocus = isOn,
        onTextFieldFocusChanged = remember(selectedField) {
            { focused: Boolean ->
                if (focused) {
                    // Only gaining focus changes the selection. Losing focus leaves it as it is,
                    // and clearing it is left to clearFocus or back press.
                    selectedField.value = EditDiverCertificationFieldType.Notes
                }
            }
        }
    )
}

/**
 * Parses text with the default locale's SHORT date style and returns epoch millis at midnight in
 * the default time zone. For example, in a US English locale "3/14/21" parses, while text that
 * does not fit the pattern hits the catch and yields null.
 */
fun parseDateToMillis(dateString: String): Long? {
    val dateFormat: DateFormat =
        DateFormat.getDateInstance(
            DateFormat.SHORT,
        )
    return try {
        // DateFormat instances are not thread-safe, so a new one is created on every call instead
        // of being shared.
        dateFormat.parse(dateString)?.time
    } catch (e: Exception) {
        null
    }
}

/**
 * The inverse of parseDateToMillis. Null millis give null, and any other value is formatted in the
 * same SHORT style, so the time of day is dropped.
 */
fun formatDateFromMillis(millis: Long?): String? {
    return millis?.let {
        val dateFormat: DateFormat =
            DateFormat.getDateInstance(
                DateFormat.SHORT,
            )
        dateFormat.format(millis)
    }
}

/**
 * Loads the image at the URL [name] as a bitmap of [version] by [version] pixels. The load runs on
 * the IO dispatcher, so callers on the main thread suspend and are not blocked; a failed load
 * throws.
 */
suspend fun queryOnIoDispatcher(
    reference: Context,
    name: String,
    version: Int
): Bitmap = withContext(Dispatchers.IO) {
    // submit asks Glide for a square target of the given size, and get blocks the IO worker thread
    // until the bitmap is ready or the load fails.
    Glide.with(reference).asBitmap().load(name).submit(version, version).get()
}
