/*
 * Renders a badge's detail screen in Compose from a DetailedBadgeDTO: a large badge image,
 * greyscale unless earned, then the translated title, a points-and-description line, an optional
 * repeatable note, an earned line and a list of related badges. BadgeDetailsView builds the earned
 * line from string resources, with buildNonRepeatBadgeEarnedString supplying the date wording. It
 * colors the activity or times text inside that line and shows it through BadgedEarnedText, inside
 * a TextButton calling onShareClick when allowed. A remembered counter keys the whole tree, so one
 * failed image load can rebuild it.
 */
package app.badges

import android.icu.text.SimpleDateFormat
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.BadgeTranslationManager.BadgePart
import com.garmin.android.apps.dive.network.gc.dto.BadgeAssocType
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.profile.badges.AvailableBadgeViewData
import com.garmin.android.apps.dive.ui.profile.badges.BadgeDetailsActivity
import app.background.BadgeTranslator
import app.dive.util3.AppLogger
import app.ui.helper.DiveUtils
import spacing.VerticalSpacer
import app.ui.components.SectionHeader
import app.util6.TypeUtils
import dialogs.DialogFactory
import theme.GdsTheme
import theme2.defaultColor
import theme2.secondaryColor
import coil3.compose.AsyncImage
import java.text.NumberFormat
import org.joda.time.DateTime

@Composable
internal fun BadgeDetailsView(
    modifier: Modifier = Modifier,
    dto: DetailedBadgeDTO,
    badgeTranslator: BadgeTranslator,
    showButton: Boolean,
    showRelatedBadges: Boolean,
    onShareClick: () -> Unit
) {
    // Changing this key rebuilds the whole view, which reloads the badge image
    val reloadKey = remember { mutableIntStateOf(0) }
    // The key wraps both the header and the related list, so a bump throws away every remembered
    // value below it, including the remembered onError and onClick lambdas, and composes
    // everything fresh.
    key(reloadKey.intValue) {
        Column(modifier) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.padding(16.dp).fillMaxWidth()
            ) {
                val badgeId = dto.badgeId
                // With a null badgeId no image slot is drawn at all, and the title sits at the top
                // of the column.
                badgeId?.let {
                    // A saturation of 0 turns the image greyscale; it is applied only to badges
                    // not earned by the user.
                    val colorMatrix = ColorMatrix().apply { setToSaturation(0f) }
                    // In previews no context-based URL is built, so a fixed image address is
                    // loaded instead.
                    val badgeUrl = if (LocalInspectionMode.current) {
                        "https://images.example/web-images/badges/ios/badge_1155_lrg@3x.png"
                    } else {
                        // isThumbnail is false here for the large image, while the related rows
                        // below ask for thumbnails.
                        DiveUtils.buildBadgeUrl(
                            badgeId.toInt(),
                            dto.badgeUuid,
                            isThumbnail = false,
                            context = LocalContext.current,
                        )
                    }
                    // Only an explicit true counts as earned; false or null both get the greyscale
                    // filter.
                    val colorFilter = if (dto.earnedByMe == true) {
                        null
                    } else {
                        ColorFilter.colorMatrix(colorMatrix)
                    }
                    // The placeholder and the fallback share the error drawable, so that image
                    // also shows while the badge is still loading.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(badgeUrl)
                            .crossfade(false)
                            .build(),
                        contentDescription = null,
                        modifier = Modifier.size(200.dp, 234.dp),
                        fallback = painterResource(id = R.drawable.img_download_error_lrg),
                        placeholder = painterResource(id = R.drawable.img_download_error_lrg),
                        onError = remember(showRelatedBadges) {
                            { _ ->
                                if (!showRelatedBadges && reloadKey.intValue == 0) {
                                    // A failed image load bumps the key, which rebuilds the view
                                    // and retries the load once. This happens only when related
                                    // badges are hidden.
                                    reloadKey.intValue += 1
                                }
                            }
                        },
                        colorFilter = colorFilter,
                    )
                }
                Text(
                    text = dto.getTranslatedName(badgeTranslator),
                    modifier = Modifier.padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                    style = GdsTheme.defaultTheme.titleStyle.defaultColor(),
                )

                val formattedPoints = DetailedBadgeDTO.formatPoints(LocalContext.current, dto.badgePoints)
                val translatedDescription = dto.getTranslatedDescription(badgeTranslator)
                // With showRelatedBadges set, only the description is shown, or an empty string
                // when it is null. Otherwise points and description are joined, and either one is
                // left out when null.
                val text = if (showRelatedBadges) {
                    translatedDescription ?: ""
                } else {
                    DialogFactory.joinLines(listOfNotNull(formattedPoints, translatedDescription))
                }
                Text(
                    text = text,
                    modifier = Modifier.padding(top = 8.dp),
                    textAlign = TextAlign.Center,
                    style = GdsTheme.defaultTheme.bodyStyle.secondaryColor(),
                )
                if (dto.repeatable == true) {
                    BadgeRepeatableText(topPadding = 16.dp)
                }
                // Cases: not earned gives the not-earned text. Earned with showTimesEarned and
                // badgeEarnedNumber 3 wraps the times text for "3". Earned and repeatable without
                // showTimesEarned uses the dated wording. Any other earned badge uses the dated
                // wording too. Only the first two earned cases can gain the limit suffix.
                val earnedString = if (dto.earnedByMe != true) {
                    stringResource(R.string.cdbadges_d2d_not_earned)
                } else {
                    if (dto.repeatable || dto.showTimesEarned) {
                        val base = if (dto.showTimesEarned) {
                            stringResource(
                                R.string.cdbadges_badge_earned_repeatable_times,
                                stringResource(
                                    R.string.cdbadges_solo_times,
                                    NumberFormat.getIntegerInstance().format(dto.badgeEarnedNumber)
                                )
                            )
                        } else {
                            buildNonRepeatBadgeEarnedString(dto)
                        }
                        // A non-null badgeLimitCount wraps the base text with a day count. For a
                        // limit of 30, the days string is built for "30" and inserted after base.
                        val limitCount = dto.badgeLimitCount
                        if (limitCount != null) {
                            stringResource(
                                R.string.cdbadges_badge_earned_recently_times,
                                base,
                                stringResource(
                                    R.string.common_days,
                                    NumberFormat.getIntegerInstance().format(limitCount.toInt())
                                )
                            )
                        } else {
                            base
                        }
                    } else {
                        buildNonRepeatBadgeEarnedString(dto)
                    }
                }
                val associatedActivity = dto.badgeAssocTypeId == BadgeAssocType.Activities

                val earnedTextString = buildAnnotatedString {
                    append(earnedString)
                    if (associatedActivity) {
                        // The searched text must be built exactly as it was when earnedString was
                        // made: the times text when showTimesEarned, otherwise the same
                        // associatedActivityName value used by buildNonRepeatBadgeEarnedString.
                        val activity = if (dto.showTimesEarned) {
                            stringResource(
                                R.string.cdbadges_solo_times,
                                NumberFormat.getIntegerInstance().format(dto.badgeEarnedNumber),
                            )
                        } else {
                            dto.associatedActivityName(LocalContext.current)
                        }
                        // indexOf returns the first match, so only that occurrence is colored. For
                        // a match at index 12 of length 6, characters 12 to 18 (end exclusive) get
                        // the action color.
                        val indexOfStartSubstring = earnedString.indexOf(activity)
                        // When the text is not found, the line is logged and shown unstyled rather
                        // than failing.
                        if (indexOfStartSubstring == -1) {
                            AppLogger.warn2(
                                BadgeDetailsActivity.TAG,
                                "Failed to find index of string to underline",
                                null
                            )
                        } else {
                            val color = GdsTheme.colors.action
                            addStyle(
                                style = SpanStyle(color),
                                start = indexOfStartSubstring,
                                end = indexOfStartSubstring + activity.length
                            )
                            addStringAnnotation(
                                tag = "",
                                annotation = "",
                                start = indexOfStartSubstring,
                                end = indexOfStartSubstring + activity.length
                            )
                        }
                    }
                }
                // Column and key are inline, so this return leaves BadgeDetailsView entirely. It
                // skips the spacer, the earned line and the related list.
                if (showRelatedBadges) {
                    return
                }
                val context = LocalContext.current
                VerticalSpacer(16, Modifier)
                if (associatedActivity) {
                    // Activity-linked earned text is tappable only when the button is allowed.
                    // Otherwise it is shown as plain text.
                    if (showButton) {
                        // The lambda is rebuilt only when dto, onShareClick or context changes, so
                        // TextButton gets a stable onClick across recompositions.
                        val onClick = remember(dto, onShareClick, context) {
                            { onShareClick() }
                        }
                        // Zero content padding keeps the button's text in the same place as the
                        // plain-text variants below.
                        TextButton(
                            onClick = onClick,
                            shape = RectangleShape,
                            contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                        ) {
                            BadgedEarnedText(earnedTextString)
                        }
                    } else {
                        BadgedEarnedText(earnedTextString)
                    }
                } else {
                    BadgedEarnedText(earnedTextString)
                }
            }
            if (showRelatedBadges) {
                return
            }

            // The header and list appear only for a non-null, non-empty relatedBadges.
            if (dto.relatedBadges?.isNotEmpty() == true) {
                SectionHeader(
                    text = stringResource(R.string.cdbadges_other_badges),
                    modifier = Modifier.padding(top = 12.dp),
                )
                val context = LocalContext.current
                // Related badges without an id are dropped. A missing translated title falls back
                // to badgeName, then to an empty string, and a missing description becomes empty.
                val relatedBadgeData = dto.relatedBadges.orEmpty().mapNotNull { badge ->
                    val relatedBadgeId = badge.badgeId ?: return@mapNotNull null
                    AvailableBadgeViewData(
                        badgeTranslator.translate(
                            badge.badgeKey,
                            BadgePart.Title
                        ) ?: badge.badgeName.orEmpty(),
                        DiveUtils.buildBadgeUrl(
                            relatedBadgeId,
                            badge.badgeUuid,
                            isThumbnail = true,
                            context = context
                        ),
                        badge.badgePoints,
                        badgeTranslator.translate(
                            badge.badgeKey,
                            BadgePart.Description
                        ).orEmpty(),
                        false,
                        relatedBadgeId,
                        badge.earnedByMe == true,
                        badge.badgeCategoryId,
                    )
                }
                LazyColumn {
                    items(relatedBadgeData) {
                        // Each row opens its badge's details when tapped.
                        BadgeListAvailableBadgeRow(
                            badge = it,
                            dto = null,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the earned line in caption style, centered, keeping any color spans set on the annotated
 * string.
 */
@Composable
fun BadgedEarnedText(annotatedString: AnnotatedString) {
    Text(
        text = annotatedString,
        style = GdsTheme.defaultTheme.captionStyle.defaultColor().copy(textAlign = TextAlign.Center),
    )
}

/**
 * Formats the earned date for the current locale, then picks the earned-on resource, adding the
 * activity name for activity-linked badges. A null earned date inserts an empty string where the
 * date goes.
 */
@Composable
fun buildNonRepeatBadgeEarnedString(dto: DetailedBadgeDTO): String {
    val date = dto.badgeEarnedDate?.let {
        // The year check uses the earned instant in the default time zone against the current
        // year.
        val sameYear = DateTime(it.millis).year == DateTime.now().year
        val chineseLocale = TypeUtils.resolveChineseLocale(LocalContext.current)
        // These are skeletons, not final patterns: getBestDateTimePattern reorders them for the
        // resolved locale. A same-year date drops the year, and an older one keeps an abbreviated
        // month and the year.
        val pattern = if (sameYear) "MMMM d" else "MMM d, yyyy"
        SimpleDateFormat(
            DateFormat.getBestDateTimePattern(chineseLocale, pattern),
            chineseLocale
        ).format(it.toDate())
    }.orEmpty()
    return if (dto.badgeAssocTypeId == BadgeAssocType.Activities) {
        // A null date counts as not this year and selects the second resource. An earned date in
        // the current year selects the NOYEAR resource.
        val showYearOfEarning = dto.badgeEarnedDate?.let { it.year == DateTime.now().year } ?: false
        stringResource(
            if (showYearOfEarning) {
                R.string.common_earned_on_LF_NOYEAR_activity_ACTIVITY
            } else {
                R.string.common_earned_on_LF_activity_ACTIVITY
            }, date, dto.associatedActivityName(LocalContext.current)
        )
    } else {
        stringResource(R.string.common_earned_on_LF, date)
    }
}
