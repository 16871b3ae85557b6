/*
 * Builds the Compose screen for writing or editing a review: a header with an overflow menu, a
 * star rating row, a photo row backed by an Android view, a text field with a byte counter, a
 * policy footer and a submit button. Each composable reads rating, draft text, review text and
 * photos from the shared EditReviewViewModel and sends user actions back through its on… methods.
 * EditReviewView picks the layout: the full form normally, or only the text field with a
 * prohibited-content notice after a rejected submission. Local UI state (the discard dialog flag,
 * the pending photo action and a refresh counter) lives in remember slots inside the composables
 * that use it.
 */
@file:JvmName("EditReviewViews")

package app.reviews

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.appcompat.app.AppCompatActivity
import app.compose.keyboard.KeyboardDismissWrapper
import app.ui.compose.ReviewStars
import app.ui.compose2.showLoadingSpinner
import extensions.findActivity
import textfield.textFieldColors
import theme.DiveTheme
import theme.TextStyleProvider
import app.dive.util3.WebUtil
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.compose.components.ButtonStyle
import com.garmin.android.apps.dive.ui.common.compose.components.LinkText
import com.garmin.android.apps.dive.ui.common.compose.components.PrimaryButton
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog
import com.garmin.android.apps.dive.ui.common.compose.components.StyledDropdownMenu
import com.garmin.android.apps.dive.ui.common.compose.components.reviewEditViewOverflowMenu
import com.garmin.android.apps.dive.ui.common.images.grid.ImagePickerContract
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel

/**
 * Entry composable for the screen; the caller owns the rejected and submitting flags and the exit
 * action, and the rest comes from the view model.
 */
@Composable
@JvmName("editReviewView")
fun EditReviewView(
    reviewSubmissionRejected: Boolean,
    viewModel: EditReviewViewModel,
    isSubmitting: Boolean,
    onExitClick: () -> Unit,
) {
    KeyboardDismissWrapper {
        // After a rejection only the text entry, with the prohibited notice, and the footer are
        // shown; the header, stars, photos and submit button are left out, so the exit and submit
        // actions are not reachable from this branch.
        if (reviewSubmissionRejected) {
            ReviewTextEntryRowView(
                model = viewModel,
                showProhibitedText = true,
            )
            // showActionLink = true leaves the policy link out of the footer, because the
            // prohibited notice above already carries its own link.
            ReviewFooterLabelView(showActionLink = true)

        } else {
            Column {
                ReviewHeaderView(viewModel, onExitClick)
                ReviewSpacerView()
                ReviewStarRow(viewModel)
                ReviewPhotosRowView(viewModel)
                ReviewSpacerView()
                ReviewTextEntryRowView(viewModel, showProhibitedText = false)
                // The footer is passed false here, so the footer carries the policy link instead.
                ReviewFooterLabelView(showActionLink = false)
                SubmitReviewButton(
                    viewModel,
                )
                // The spinner is added last in the column, after the submit button, and only while
                // the caller reports a submission in progress.
                if (isSubmitting) {
                    showLoadingSpinner()
                }
            }
        }
    }
}

/**
 * Title row with the draft-text label and an overflow menu whose delete entry exits, asking first
 * when a rating has been chosen.
 */
@Composable
@JvmName("reviewHeaderView")
fun ReviewHeaderView(
    model: EditReviewViewModel,
    onExitClick: () -> Unit,
) {
    Row(
        modifier =
            Modifier.padding(start = 16.dp, end = 0.dp, top = 0.dp, bottom = 0.dp)
                .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) lets the label take all width left over by the menu, so a long label wraps
        // instead of pushing the menu off the row. A null draftText is formatted as an empty
        // string.
        Text(
            stringResource(
                R.string.dive_review_group_label,
                model.draftText ?: ""
            ),
            modifier = Modifier.weight(1f),
            style = TextStyleProvider.emphasized(TextStyleProvider.primaryTextStyle(DiveTheme.typography.subhead1)),
        )
        // rememberSaveable keeps the dialog open across configuration changes such as rotation.
        var showDialog by rememberSaveable { mutableStateOf(false) }
        if (showDialog) {
            // OK runs onExitClick directly and Cancel or an outside tap only closes the dialog;
            // neither path touches the model.
            StyledAlertDialog(
                onDismissRequest = { showDialog = false },
                title = { Text(stringResource(R.string.dive_review_discard_title)) },
                text = { Text(stringResource(R.string.dive_review_discard_message, model.draftText ?: "")) },
                confirmButton = {
                    TextButton(onClick = onExitClick) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                shape = RoundedCornerShape(0.dp),
                dismissButton = {
                    TextButton(onClick = { showDialog = false }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
            )
        }
        // With rating -1 delete exits at once; any other rating, for example 3, opens the discard
        // dialog first. The same -1 check disables the submit button.
        reviewEditViewOverflowMenu(
            onDeleteClick = {
                if (model.rating != -1) {
                    showDialog = true
                } else {
                    onExitClick()
                }
            },
        )
    }
}

/**
 * Full-width 8 dp band in the background colour, used to separate the form sections.
 */
@Composable
@JvmName("reviewSpacerView")
fun ReviewSpacerView() {
    Spacer(
        modifier =
            Modifier.height(8.dp)
                .fillMaxWidth()
                .background(color = DiveTheme.colors.backgroundColor)
    )
}

/**
 * Heading, hint text and the tappable stars; the selected count is read from model.rating on each
 * composition.
 */
@Composable
@JvmName("reviewStarRow")
fun ReviewStarRow(model: EditReviewViewModel) {
    Column(
        modifier =
            Modifier.padding(16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.dive_review_stars),
            style = TextStyleProvider.emphasized(TextStyleProvider.primaryTextStyle(DiveTheme.typography.subhead2)),
        )
        Text(
            stringResource(R.string.dive_review_star_popup_text),
            style = TextStyleProvider.secondaryTextStyle(DiveTheme.typography.body1),
        )
        // Each tap passes the star value to onRatingChanged; the stars show whatever rating the
        // model then holds.
        ReviewStars(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            selectedStars = model.rating,
            enable = true,
            onStarClick = { model.onRatingChanged(it) },
        )
    }
}

/**
 * The photo section: a heading in Compose, then the picker row as an Android view, plus a dialog
 * or dropdown driven by photoAction.
 */
@Composable
@JvmName("reviewPhotosRowView")
fun ReviewPhotosRowView(model: EditReviewViewModel) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(
            stringResource(R.string.dive_review_photos),
            style = TextStyleProvider.emphasized(TextStyleProvider.primaryTextStyle(DiveTheme.typography.subhead2)),
        )
        Text(
            stringResource(R.string.dive_review_photos_tap),
            style = TextStyleProvider.secondaryTextStyle(DiveTheme.typography.body1),
        )
    }
    val context = LocalContext.current
    // Bumping this after a pick or a removal changes the value read in the AndroidView update
    // block, so the view binds the row again and shows the changed photo set.
    var refreshCounter by remember { mutableIntStateOf(0) }
    // The picker result goes to the model first; the counter is bumped only after that, so the
    // rebind sees the updated photos.
    val pictureChooserLauncher =
        rememberLauncherForActivityResult(ImagePickerContract()) { result ->
            model.onChoosePicture(context, result)
            refreshCounter++
        }
    // Shared with ReviewImagePicker. A non-null item opens the confirm dialog when isInstantAction
    // is true and the remove dropdown otherwise; each way out sets it back to null.
    val photoAction = remember { mutableStateOf<ReviewMenuItem?>(null) }
    // The picker needs a hosting activity; without one nothing more is shown.
    val image = remember {
        (context.findActivity() as? AppCompatActivity)?.let {
            ReviewImagePicker(
                model,
                pictureChooserLauncher,
                photoAction,
                it,
            )
        }
    }
    // The early return comes after the heading column, so the heading and hint still show when no
    // AppCompatActivity is found.
    if (image == null) {
        return
    }
    Box {
        // factory runs once to create the row view; update runs on the first composition and again
        // whenever refreshCounter changes.
        AndroidView(
            factory = { image.getRow() },
            update = { image.bind(refreshCounter) }
        )
        if (photoAction.value != null) {
            val menuItem: ReviewMenuItem? = photoAction.value
            if (menuItem != null && menuItem.isInstantAction) {
                // Confirming hands the pending item to onUploadPicture and then clears it. No
                // counter bump happens here, unlike remove.
                StyledAlertDialog(
                    onDismissRequest = { photoAction.value = null },
                    title = { Text(stringResource(R.string.dive_review_photo_upload_title)) },
                    confirmButton = {
                        TextButton(onClick = {
                            photoAction.value?.let { model.onUploadPicture(context, it) }
                            photoAction.value = null
                        }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { photoAction.value = null }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                )
            } else {
                // In this branch the item is non-null and not instant, so expanded evaluates to
                // true whenever the menu is composed.
                val current = photoAction.value
                val expanded = current != null && !current.isInstantAction
                StyledDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { photoAction.value = null },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Removal clears the pending action and bumps refreshCounter so the Android
                    // row rebinds without the removed photo.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.dive_review_photo_remove)) },
                        onClick = {
                            photoAction.value?.let { model.onRemovePicture(it) }
                            photoAction.value = null
                            refreshCounter++
                        },
                    )
                }
            }
        }
    }
}

/**
 * Review text section: heading, hint, an optional prohibited-content notice, the text field and a
 * byte counter below it.
 */
@Composable
@JvmName("reviewTextEntryRowView")
fun ReviewTextEntryRowView(
    model: EditReviewViewModel,
    showProhibitedText: Boolean,
) {
    Column(
        modifier =
            Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            stringResource(R.string.dive_review_review),
            style = TextStyleProvider.emphasized(TextStyleProvider.primaryTextStyle(DiveTheme.typography.subhead2)),
        )
        Text(
            stringResource(R.string.dive_review_text_enter),
            style = TextStyleProvider.secondaryTextStyle(DiveTheme.typography.body1),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Only the rejected layout passes true here.
        if (showProhibitedText) {
            ProhibitedContentText()
        }
        val reviewText: String = model.reviewTextValue.text
        // Counts the bytes of the trimmed text in the platform default charset (UTF-8 on Android),
        // not characters. For example "café " shows 5, because trimming drops the space and "é"
        // takes two bytes. EditReviewInputHandler drops an edit that would pass 1000.
        val length = reviewText.trim().toByteArray().size
        // The field shows model.reviewTextValue, and every edit goes through
        // EditReviewInputHandler. The visible text only changes if the handler updates the model.
        OutlinedTextField(
            modifier =
                Modifier.fillMaxWidth()
                    .defaultMinSize(minHeight = 114.dp),
            keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                ),
            value = model.reviewTextValue,
            onValueChange = EditReviewInputHandler(model, 1),
            colors = textFieldColors(),
        )
        // The spacer with weight(1f) pushes the counter text to the end of the row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.weight(1f))
            Text(
                "$length/1000",
                style = TextStyleProvider.secondaryTextStyle(DiveTheme.typography.body1),
            )
        }
    }
}

/**
 * Full-width submit button; the coroutine scope it passes is bound to this composable, so work
 * launched in it is cancelled when the button leaves the composition.
 */
@Composable
@JvmName("submitReviewButton")
fun SubmitReviewButton(
    model: EditReviewViewModel,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Enabled only once a rating other than -1 is set. Review text is not checked here, so an
    // empty review can still be submitted.
    PrimaryButton(
        text = stringResource(R.string.dive_review_submit),
        onClick = { model.onSubmitClick(scope, context) },
        enabled = model.rating != -1,
        modifier =
            Modifier.fillMaxWidth()
                .background(DiveTheme.colors.backgroundColor)
                .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 24.dp),
        style = ButtonStyle.Large,
    )
}

/**
 * Footer notice, optionally followed by a tappable policy link that opens the prohibited-content
 * URL.
 */
@Composable
@JvmName("reviewFooterLabelView")
fun ReviewFooterLabelView(showActionLink: Boolean) {
    val primaryText = stringResource(R.string.dive_review_footer)
    // The leading space keeps the link apart from the footer sentence; it sits inside the
    // annotated range, so tapping that space also opens the link.
    val policyText = " ${stringResource(R.string.dive_review_prohibited_policy)}"
    val displayText = buildAnnotatedString {
        append(primaryText)
        if (!showActionLink) {
            val url = WebUtil.prohibitedContentUrl()

            // The URL is stored as a "policy" annotation over the appended span, and pop() ends it
            // so nothing appended later would be linked.
            pushStringAnnotation(tag = "policy", annotation = url)
            withStyle(SpanStyle(color = DiveTheme.colors.linkColor)) {
                append(policyText)
            }
            pop()
        }
    }
    val context = LocalContext.current
    ClickableText(
        text = displayText,
        modifier =
            Modifier.background(color = DiveTheme.colors.backgroundColor)
                .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
        style = TextStyleProvider.secondaryTextStyle(DiveTheme.typography.body1).copy(textAlign = TextAlign.Center),
        onClick = { offset ->
            displayText.getStringAnnotations(tag = "policy", start = offset, end = offset)
                .firstOrNull()
                ?.let { annotation ->
                    WebUtil.openUrl(context, annotation.item)
                }
        },
    )
}

/** The error icon of the prohibited-content notice, built on first use. */
private var validationErrorIcon: ImageVector? = null

/**
 * Red error icon followed by a message that links to the prohibited-content policy; shown only
 * above the text field after a rejection.
 */
@Composable
@JvmName("prohibitedContentText")
fun ProhibitedContentText() {
    Row(modifier = Modifier.padding(bottom = 4.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // The icon is built on first use and cached for later compositions.
        val errorIcon = validationErrorIcon ?: ImageVector.Builder(
            name = "ValidationError",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // A closed curve spanning 2 to 22 on both axes of the 24 by 24 viewport, drawn first
            // so the later paths paint over it.
            path(fill = SolidColor(Color(0xFFE02C2C))) {
                moveTo(12f, 22f)
                curveTo(14.6522f, 22f, 17.1957f, 20.9464f, 19.0711f, 19.0711f)
                curveTo(20.9464f, 17.1957f, 22f, 14.6522f, 22f, 12f)
                curveTo(22f, 10.0222f, 21.4135f, 8.0888f, 20.3147f, 6.4443f)
                curveTo(19.2159f, 4.7998f, 17.6541f, 3.5181f, 15.8268f, 2.7612f)
                curveTo(13.9996f, 2.0043f, 11.9889f, 1.8063f, 10.0491f, 2.1922f)
                curveTo(8.1093f, 2.578f, 6.3275f, 3.5304f, 4.9289f, 4.9289f)
                curveTo(3.5304f, 6.3275f, 2.578f, 8.1093f, 2.1922f, 10.0491f)
                curveTo(1.8063f, 11.9889f, 2.0043f, 13.9996f, 2.7612f, 15.8268f)
                curveTo(3.5181f, 17.6541f, 4.7998f, 19.2159f, 6.4443f, 20.3147f)
                curveTo(8.0888f, 21.4135f, 10.0222f, 22f, 12f, 22f)
                close()
            }
            // A rectangle from (11,6) to (13,14), 2 units wide, drawn over the first shape.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(11f, 6f)
                horizontalLineTo(13f)
                verticalLineTo(14f)
                horizontalLineTo(11f)
                verticalLineTo(6f)
                close()
            }
            // A 2 by 2 square from (11,16) to (13,18), below the bar.
            path(fill = SolidColor(Color(0xFFFFFFFF))) {
                moveTo(11f, 16f)
                horizontalLineTo(13f)
                verticalLineTo(18f)
                horizontalLineTo(11f)
                verticalLineTo(16f)
                close()
            }
        }.build().also { validationErrorIcon = it }
        // Color.Unspecified leaves the icon untinted, so the fill colours set in the paths show as
        // drawn; the 16 dp size scales the 24 dp default down.
        Icon(
            errorIcon,
            contentDescription =
            stringResource(R.string.accessibility_error_message),
            modifier = Modifier.size(16.dp),
            tint = Color.Unspecified,
        )
        val url = WebUtil.prohibitedContentUrl()
        val policy = stringResource(R.string.dive_review_prohibited_link)
        // LinkText gets the full formatted message, the policy phrase inside it and the URL, so
        // the phrase embedded by the format string is the part matched to the link.
        LinkText(
            Modifier.padding(start = 4.dp),
            stringResource(
                R.string.dive_review_prohibited_error_message,
                policy
            ),
            policy,
            url,
            TextStyleProvider.primaryTextStyle(DiveTheme.typography.body1),
        )
    }
}
