/*
 * Lays out the review editing sheet as a column with three parts. A header sits at the top. A
 * scrollable middle holds the stars, the text entry, the photos and the footer label. The submit
 * button sits at the bottom. The view model is shared by every child except the footer label.
 */
package app.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewViewModel
import theme.DiveTheme

 @Composable
 fun EditReviewContent(
     viewModel: EditReviewViewModel,
     onAction: () -> Unit,
     isEditable: Boolean,
     isFetchingReview: Boolean
){
     // The outer column clips only its top corners to a 16dp radius, so the sheet's lower edge
     // stays square.
     Column(
         modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start,
     ) {
         ReviewHeaderView(viewModel, onAction)
         // With weight(1f, fill = true), this column takes the height left between the header and
         // the submit button, and only this part scrolls.
         Column(
             modifier = Modifier
                 .verticalScroll(rememberScrollState())
                 .weight(1f, fill = true),
             verticalArrangement = Arrangement.Top,
             horizontalAlignment = Alignment.Start,
         ) {
             ReviewSpacerView()
             ReviewStarRow(viewModel)
             ReviewSpacerView()
             // Only the text entry row receives isEditable, and only the header receives onAction.
             ReviewTextEntryRowView(viewModel, isEditable)
             ReviewSpacerView()
             ReviewPhotosRowView(viewModel)
             // This spacer takes a weighted share of the column's height, painted with the theme
             // background, between the photos and the footer label.
             Spacer(
                 modifier = Modifier
                     .weight(1f)
                     .fillMaxWidth()
                     .background(DiveTheme.colors.background)
             )
             ReviewFooterLabelView(isFetchingReview)
         }
         SubmitReviewButton(viewModel)
     }
 }
