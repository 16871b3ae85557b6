/*
 * Renders the readiness help screens as Compose views: three full-screen, vertically scrolling
 * pages and one reusable title-and-subtitle block. Each page stacks padded Columns of Text, and
 * most of that text is resolved from string resources at composition time. HowWeCalculateHelpView
 * builds repeated sections by looping over resolved title strings and passing each one, with its
 * matching body text, to BigTitleSmallSubtitleView. ReadinessScoreHelpView builds its legend from
 * the classification enum, walking its values twice in the same order to place a colored dot and
 * score range beside each label. The only state is each page's remembered scroll position.
 */
package app.dive.readiness

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.profile.readiness.DiveReadinessFactorClassification
import theme.DiveTheme as DesignSystem
import theme2.ThemeTextStyles
import typography.AppTypography

/**
 * Draws a heading-styled title over a smaller, secondary-colored subtitle, inset 16dp on both
 * sides. It adds no vertical padding, so the caller's arrangement sets the whole gap between
 * stacked instances, as the parent spacedBy(32.dp) does in HowWeCalculateHelpView.
 */
@Composable
fun BigTitleSmallSubtitleView(
    title: String,
    subtitle: String,
) {
    // Top and bottom are set to 0 explicitly, so only the horizontal inset applies, matching the
    // 16dp inset that the surrounding sections use.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 0.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            style = ThemeTextStyles.mediumWeight(
                ThemeTextStyles.defaultColor(AppTypography.heading)
            )
        )

        // The 8dp top padding is the only space between title and subtitle, because the Column
        // uses Arrangement.Top with no spacing.
        Text(
            subtitle,
            Modifier.padding(
                top = 8.dp
            ),
            style = ThemeTextStyles.secondaryColor(
                AppTypography.bodySmall
            )
        )
    }
}

/**
 * Single help page on how to use the readings: a heading, a body paragraph and a smaller secondary
 * note, all inside one block padded 16dp on every side.
 */
@Composable
fun HowToUseReadingHelpView() {
    // verticalScroll comes before fillMaxSize, so the modifiers after it measure the content with
    // unbounded height. fillMaxSize therefore fills the width while the height follows the text,
    // and the background spans that measured content. The scroll state is remembered, so the
    // offset survives recomposition.
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(DesignSystem.colors.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.how_to_use_readings_help_heading),
                style = ThemeTextStyles.mediumWeight(
                    ThemeTextStyles.defaultColor(AppTypography.heading)
                )
            )

            // The main paragraph uses body text in the default color, while the note below uses
            // the secondary color and smaller type.
            Text(
                stringResource(R.string.how_to_use_readings_help_paragraph_1),
                Modifier.padding(
                    top = 8.dp
                ),
                style = ThemeTextStyles.defaultColor(
                    AppTypography.body
                )
            )

            // The 24dp gap, three times the 8dp gap under the heading, sets the secondary note
            // apart from the main paragraph.
            Text(
                stringResource(R.string.how_to_use_readings_help_paragraph_2),
                Modifier.padding(
                    top = 24.dp
                ),
                style = ThemeTextStyles.secondaryColor(
                    AppTypography.bodySmall
                )
            )
        }
    }
}

/**
 * Help page on how readiness is calculated. Both loops emit their BigTitleSmallSubtitleView calls
 * straight into the outer Column, so each looped section becomes its own child. That gives eight
 * children in total: the intro block, three factor sections, the state block and three color
 * sections.
 */
@Composable
fun HowWeCalculateHelpView() {
    // Uses the same scroll and background setup as HowToUseReadingHelpView, but spacedBy(32.dp)
    // puts a 32dp gap between every direct child, seven gaps for the eight children.
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(DesignSystem.colors.backgroundColor),
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Unlike the later blocks, this one pads all four sides by 16dp, so its text starts 16dp
        // below the top of the page.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.dive_readiness_how_we_calculate),
                style = ThemeTextStyles.mediumWeight(
                    ThemeTextStyles.defaultColor(AppTypography.heading)
                )
            )

            Text(
                stringResource(R.string.dive_readiness_how_we_calculate_intro),
                Modifier.padding(
                    top = 8.dp
                ),
                style = ThemeTextStyles.defaultColor(
                    AppTypography.body
                )
            )

            // The same 24dp offset used on the how-to-use page separates the details from the
            // intro paragraph.
            Text(
                stringResource(R.string.dive_readiness_how_we_calculate_details),
                Modifier.padding(
                    top = 24.dp
                ),
                style = ThemeTextStyles.secondaryColor(
                    AppTypography.bodySmall
                )
            )
        }

        // The subtitle is picked by matching the resolved title text.
        for (readiness in listOf(
            stringResource(R.string.readiness_resting),
            stringResource(R.string.readiness_hrv),
            stringResource(R.string.readiness_respiration)
        )) {
            // Each pass shows the resolved title unchanged and picks the body text in the when
            // below. The list order fixes the on-screen order: resting, then HRV, then
            // respiration.
            BigTitleSmallSubtitleView(
                readiness,
                when (readiness) {
                    // The branch conditions are resolved strings compared by equality with the
                    // loop value, so the first branch whose text equals it wins. The else branch
                    // is reached only when no listed text matches.
                    stringResource(R.string.readiness_resting) -> stringResource(R.string.resting_heart_rate_help_paragraph_1)
                    stringResource(R.string.readiness_hrv) -> stringResource(R.string.heart_rate_variability_help_paragraph_1)
                    stringResource(R.string.readiness_respiration) -> stringResource(R.string.respiration_help_paragraph_1)
                    else -> ""
                }
            )
        }

        // Padded horizontally only; the 32dp gap above this block comes from the parent
        // arrangement, not from this Column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.readiness_state),
                style = ThemeTextStyles.mediumWeight(
                    ThemeTextStyles.defaultColor(AppTypography.heading)
                )
            )

            Text(
                stringResource(R.string.readiness_state_help_paragraph_1),
                Modifier.padding(
                    top = 8.dp
                ),
                style = ThemeTextStyles.secondaryColor(
                    AppTypography.bodySmall
                )
            )

            // The bullet list is indented a further 8dp from the section text, with 4dp between
            // the two bullet rows.
            Column(
                Modifier.padding(
                    start = 8.dp,
                    top = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Top alignment keeps the bullet beside the first line when the annotated text
                // wraps onto several lines.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    // The bullet sets its color, style and weight explicitly but no font size, so
                    // its size comes from the Text's default style rather than from
                    // AppTypography.body.
                    Text(
                        "•",
                        color = DesignSystem.colors.primaryTextColor,
                        fontStyle = AppTypography.body.fontStyle,
                        fontWeight = FontWeight.SemiBold
                    )
                    // Title and description share one Text built as an annotated string, so they
                    // flow and wrap as a single paragraph while each span keeps its own color,
                    // size and weight.
                    Text(buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = DesignSystem.colors.primaryTextColor,
                                fontSize = AppTypography.body.fontSize,
                                fontWeight = FontWeight.SemiBold,
                                fontStyle = AppTypography.body.fontStyle
                            )
                        ) {
                            // The trailing space is the only separator between the semibold title
                            // span and the description span that follows it.
                            append(stringResource(R.string.readiness_state_optimal_readiness_title) + " ")
                        }
                        // The description span takes the secondary color plus bodySmall's size,
                        // weight and style, so it reads as lighter than the title.
                        withStyle(
                            style = SpanStyle(
                                color = DesignSystem.colors.secondaryTextColor,
                                fontSize = AppTypography.bodySmall.fontSize,
                                fontWeight = AppTypography.bodySmall.fontWeight,
                                fontStyle = AppTypography.bodySmall.fontStyle
                            )
                        ) {
                            append(stringResource(R.string.readiness_state_optimal_readiness))
                        }
                    })
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        "•",
                        color = DesignSystem.colors.primaryTextColor,
                        fontStyle = AppTypography.body.fontStyle,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = DesignSystem.colors.primaryTextColor,
                                fontSize = AppTypography.body.fontSize,
                                fontWeight = FontWeight.SemiBold,
                                fontStyle = AppTypography.body.fontStyle
                            )
                        ) {
                            // Same layout as the optimal row above, with the moderate title and
                            // text swapped in.
                            append(stringResource(R.string.readiness_state_moderate_readiness_title) + " ")
                        }
                        // This span sets no fontWeight, so unlike the optimal row it does not take
                        // bodySmall's weight; its weight comes from the enclosing Text's style.
                        withStyle(
                            style = SpanStyle(
                                color = DesignSystem.colors.secondaryTextColor,
                                fontSize = AppTypography.bodySmall.fontSize,
                                fontStyle = AppTypography.bodySmall.fontStyle
                            )
                        ) {
                            append(stringResource(R.string.readiness_state_moderate_readiness))
                        }
                    })
                }
            }
        }

        // Same title-matching pattern as the factor loop, here for the red, orange and blue color
        // explanations, shown in that order.
        for (colorDetail in listOf(
            stringResource(R.string.readiness_color_detail_red_title),
            stringResource(R.string.readiness_color_detail_orange_title),
            stringResource(R.string.readiness_color_detail_blue_title)
        )) {
            BigTitleSmallSubtitleView(
                colorDetail,
                when (colorDetail) {
                    stringResource(R.string.readiness_color_detail_red_title) -> stringResource(R.string.readiness_color_detail_red_body_text)
                    stringResource(R.string.readiness_color_detail_orange_title) -> stringResource(R.string.readiness_color_detail_orange_body_text)
                    stringResource(R.string.readiness_color_detail_blue_title) -> stringResource(R.string.readiness_color_detail_blue_body_text)
                    else -> ""
                }
            )
        }
    }
}

/**
 * Help page for the readiness score. It shows an intro, a resting heart rate legend that pairs
 * each classification with a colored dot, a score range and a label, a chart note, and a
 * how-it-works section.
 */
@Composable
fun ReadinessScoreHelpView() {
    // Arrangement.Top with no spacing means the gaps between the three sections come only from
    // each section's own padding.
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
            .background(DesignSystem.colors.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.readiness_score),
                style = ThemeTextStyles.mediumWeight(
                    ThemeTextStyles.defaultColor(AppTypography.heading)
                )
            )

            // This page puts 16dp above the intro paragraph, where the other pages use 8dp.
            Text(
                stringResource(R.string.readiness_score_help_paragraph_1),
                Modifier.padding(
                    top = 16.dp
                ),
                style = ThemeTextStyles.defaultColor(
                    AppTypography.body
                )
            )
        }

        // Padded horizontally only, so the legend section starts straight under the intro block,
        // whose own 16dp bottom padding supplies the gap.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.resting_heart_rate),
                style = ThemeTextStyles.mediumWeight(
                    ThemeTextStyles.defaultColor(AppTypography.heading)
                )
            )

            // The 16dp vertical padding separates the legend from the heading above it and from
            // the chart explanation below it.
            Column(
                Modifier
                    .padding(
                        vertical = 16.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The legend is built as two parallel columns rather than one row per entry: the
                // left column holds the dot and range, the right column holds the label. Entries
                // pair up only because both columns walk
                // DiveReadinessFactorClassification.values() in the same order with the same 4dp
                // spacing, so reordering or filtering just one loop would match ranges to the
                // wrong labels.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        for (factor in DiveReadinessFactorClassification.values()) {
                            // This when is an expression with no else branch, so it compiles only
                            // while it names every enum constant. Adding a constant needs new
                            // branches here, in the color when and in the label when. Each range
                            // is a fixed string; for example, NotSignificant shows as 25-49.
                            val scoreRange: String = when (factor) {
                                DiveReadinessFactorClassification.NotAvailable -> {
                                    "1-24"
                                }

                                DiveReadinessFactorClassification.NotSignificant -> {
                                    "25-49"
                                }

                                DiveReadinessFactorClassification.Significant -> {
                                    "50-74"
                                }

                                DiveReadinessFactorClassification.VerySignificant -> {
                                    "75-100"
                                }
                            }

                            // The colors follow the same constant order as the ranges, running
                            // from the low-score color for NotAvailable up to the high-score color
                            // for VerySignificant.
                            val color: Color = when (factor) {
                                DiveReadinessFactorClassification.NotAvailable -> {
                                    DesignSystem.colors.lowScoreColor
                                }

                                DiveReadinessFactorClassification.NotSignificant -> {
                                    DesignSystem.colors.mediumLowScoreColor
                                }

                                DiveReadinessFactorClassification.Significant -> {
                                    DesignSystem.colors.mediumHighScoreColor
                                }

                                DiveReadinessFactorClassification.VerySignificant -> {
                                    DesignSystem.colors.highScoreColor
                                }
                            }

                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A 12dp Box whose background is drawn with CircleShape, which
                                // renders the mapped color as a round dot.
                                Box(Modifier.size(12.dp).background(color, CircleShape))
                                Text(
                                    scoreRange,
                                    Modifier.padding(start = 16.dp),
                                    style = ThemeTextStyles.secondaryColor(
                                        AppTypography.body
                                    )
                                )
                            }
                        }
                    }

                    // This Spacer and the one after the label column both have weight 1f, so the
                    // Row splits its leftover width evenly between them. That places the label
                    // column between two equal gaps instead of pushing it to the far edge.
                    Spacer(Modifier.weight(1f))

                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A second pass over values() in the same order as the range column,
                        // producing one label per classification.
                        for (factor in DiveReadinessFactorClassification.values()) {
                            // Holds the resolved label text. NotAvailable uses the general
                            // not_available string, while the other three use readiness-factor
                            // strings.
                            val stringResId: String = when (factor) {
                                DiveReadinessFactorClassification.NotAvailable -> {
                                    stringResource(R.string.not_available)
                                }
                                DiveReadinessFactorClassification.NotSignificant -> {
                                    stringResource(R.string.readiness_factor_not_significant)
                                }
                                DiveReadinessFactorClassification.Significant -> {
                                    stringResource(R.string.readiness_factor_significant)
                                }
                                DiveReadinessFactorClassification.VerySignificant -> {
                                    stringResource(R.string.readiness_factor_very_significant)
                                }
                            }

                            // The 16dp start padding is added on top of the weighted Spacer, so
                            // the labels stay clear of the range column even when little leftover
                            // width remains.
                            Text(
                                stringResId,
                                Modifier.padding(
                                    start = 16.dp
                                ),
                                style = ThemeTextStyles.secondaryColor(
                                    AppTypography.body
                                )
                            )
                        }
                    }

                    // The trailing weighted Spacer balances the one before the label column;
                    // without it, the first Spacer would take all the leftover width.
                    Spacer(Modifier.weight(1f))
                }
            }

            // The chart explanation sits directly under the legend, separated from it by the
            // legend Column's 16dp bottom padding.
            Text(
                stringResource(R.string.readiness_score_chart_explanation),
                style = ThemeTextStyles.secondaryColor(
                    AppTypography.bodySmall
                )
            )
        }

        // The 32dp vertical padding separates the how-it-works section from the chart explanation
        // above and leaves the same space below it at the end of the page.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 32.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.readiness_score_how_it_works),
                style = ThemeTextStyles.mediumWeight(
                    ThemeTextStyles.defaultColor(AppTypography.heading)
                )
            )

            Text(
                stringResource(R.string.readiness_score_how_it_works_paragraph),
                Modifier.padding(
                    top = 8.dp
                ),
                style = ThemeTextStyles.secondaryColor(
                    AppTypography.bodySmall
                )
            )
        }
    }
}
