package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.compose.ReviewStars
import image.DeviceImage

/**
 * The invitation to review a dive site, as a plain Material 3 row: the user's profile picture
 * ([profileImageUrl], nothing while it is null) and five stars; the tapped star's rating (1 to 5)
 * goes to [onStarClick].
 */
@Composable
fun AddReviewButton(profileImageUrl: String?, onStarClick: (Int) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (profileImageUrl != null) {
            DeviceImage(
                imageURL = profileImageUrl,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
            )
        }
        ReviewStars(
            modifier = Modifier,
            starSize = 32,
            enable = true,
            onStarClick = onStarClick,
        )
    }
}
