/*
 * Extends the chart's x-axis renderer so that, after each non-blank label is drawn, an alert icon
 * for the diver at that axis position is painted 13dp above the label point. The label's pixel
 * position is mapped back to a chart x value, which indexes models. That diver's ANT id fetches
 * the current alert list from TsbAlertEvaluator, and the level found in that list picks the icon.
 * chart and models are public and start null: until models is set, only labels are drawn, and
 * without chart the icon keeps its resource colors.
 */
package app.dive.tsbstats;

import app.lifecycle3.UnitConversions;
import app.tsb.TsbAlertEvaluator;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.managers.tsb.AlertLevel;
import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.stats.TsbStatsChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class AlertIconAxisRenderer extends XAxisRenderer {
    /**
     * Supplies the tint for each label through getColorForLabel; while null, or when it returns
     * null, no tint is applied.
     */
    public TsbStatsChart chart;
    public final Context context;
    /**
     * Diver models in x-axis order: the rounded chart x value of a label is its index in this
     * list.
     */
    public List models;

    public AlertIconAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer transformer, Context context) {
        super(viewPortHandler, xAxis, transformer);
        this.context = context;
    }

    // Draws the diver's alert icon, stacked on a circle, above the axis label.
    @Override
    public final void drawLabel(Canvas canvas, String label, float x, float y, MPPointF anchor, float angleDegrees) {
        // The base label is drawn first, so every icon painted below comes after it.
        super.drawLabel(canvas, label, x, y, anchor, angleDegrees);
        if (label != null && !kotlin.text.StringsKt.isBlank(label)) {
            Transformer transformer = this.getTransformer();
            if (transformer != null) {
                // The touch point is converted back into chart values. Its x value, rounded to the
                // nearest index, picks the diver from models. If no diver is found, only the label is
                // drawn.
                MPPointD point = transformer.getValuesByTouchPoint(x, y);
                if (point != null) {
                    List models = this.models;
                    if (models != null) {
                        // Example: a label at chart x 2.4 or 1.6 rounds to 2 and picks models[2];
                        // an x of 7 with five models is out of range, getOrNull returns null and
                        // nothing more is drawn.
                        DiverModel diver = (DiverModel)kotlin.collections.CollectionsKt.getOrNull(models, kotlin.math.MathKt.roundToInt(point.x));
                        if (diver != null) {
                            List alerts = (List)((MutableStateFlow)TsbAlertEvaluator.INSTANCE.getAlertState(diver.getAntId())).getValue();
                            // When the evaluator returns null for this alert list, no icon is
                            // drawn.
                            AlertLevel level = TsbAlertEvaluator.INSTANCE.findUniformAlertLevel(alerts);
                            if (level != null) {
                                int iconRes;
                                // Critical and Normal each choose an icon; Info returns with only
                                // the label drawn, and any other level throws.
                                switch(level) {
                                    case Critical:
                                        iconRes = R.drawable.ic_tsb_diver_priority_high;
                                        break;
                                    case Info:
                                        return;
                                    case Normal:
                                        iconRes = R.drawable.ic_tsb_diver_exclamation_circle;
                                        break;
                                    default:
                                        throw new NoWhenBranchMatchedException();
                                }

                                Context context = this.context;
                                Drawable icon = ContextCompat.getDrawable(context, iconRes);
                                Drawable.ConstantState constantState;
                                Drawable iconCopy;
                                // The copy is taken from the shared constant state before icon is
                                // mutated and tinted below, so it keeps the resource's own colors
                                // while only icon receives the label tint.
                                if (icon != null && (constantState = icon.getConstantState()) != null) {
                                    iconCopy = constantState.newDrawable();
                                } else {
                                    iconCopy = null;
                                }

                                List drawables = kotlin.collections.CollectionsKt.mutableListOf(new Drawable[]{iconCopy, icon});
                                TsbStatsChart chart = this.chart;
                                if (chart != null) {
                                    Number color = chart.getColorForLabel(label);
                                    if (color != null) {
                                        int tint = color.intValue();
                                        Drawable tinted = icon;
                                        if (icon != null) {
                                            // mutate gives icon its own state, so the tint does
                                            // not reach other drawables loaded from the same
                                            // resource.
                                            tinted = icon.mutate();
                                        }

                                        if (tinted != null) {
                                            tinted.setTint(tint);
                                        }
                                    }
                                }

                                Drawable circle = ContextCompat.getDrawable(context, R.drawable.tsb_icon_circle);
                                Drawable mutableCircle;
                                if (circle != null) {
                                    mutableCircle = circle.mutate();
                                } else {
                                    mutableCircle = null;
                                }

                                // The level is evaluated again from the same alert list; only
                                // Normal recolors the circle to tsbYellow, and for Critical it
                                // keeps its resource color.
                                if (TsbAlertEvaluator.INSTANCE.findUniformAlertLevel(alerts) == AlertLevel.Normal && mutableCircle != null) {
                                    mutableCircle.setTint(ContextCompat.getColor(context, R.color.tsbYellow));
                                }

                                drawables.add(mutableCircle);
                                // Icon sizes in dp, matching the drawables' order.
                                List sizes = kotlin.collections.CollectionsKt.listOf(new Integer[]{22, 20, 18});
                                // Drawables are painted in list order, so each later one covers
                                // the earlier: the 22dp copy, then the 20dp tinted icon, then the
                                // 18dp circle.
                                Iterator iterator = drawables.iterator();
                                int index = 0;

                                while(iterator.hasNext()) {
                                    Drawable drawable = (Drawable)iterator.next();
                                    int size = UnitConversions.dpToPx(((Number)sizes.get(index)).intValue(), context);
                                    // Every drawable uses the same anchor: the label's x truncated
                                    // to int and its y raised by 13dp.
                                    Utils.drawImage(canvas, drawable, (int)x, (int)y - UnitConversions.dpToPx(13, context), size, size);
                                    index++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
