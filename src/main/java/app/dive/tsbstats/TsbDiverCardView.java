/*
 * Custom card layout that inflates tsb_diver_card2, adds it as a child and wraps the required
 * child views in a MixedLayoutBinding. The constructor checks six view IDs in order and throws if
 * any is absent. On success it also creates a coroutine scope backed by a SupervisorJob and makes
 * the card full width with wrapped height.
 */
package app.dive.tsbstats;

import kotlinx.coroutines.Job;

import app.binding.MixedLayoutBinding;

import app.dive.util3.CoroutineScopeFactory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

public final class TsbDiverCardView extends ConstraintLayout {
    public Job listener;
    public final MixedLayoutBinding binding;
    public final kotlinx.coroutines.CoroutineScope scope;

    public TsbDiverCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflating with attachToRoot false and then calling addView keeps the inflated root as a
        // separate child of this card.
        View view = LayoutInflater.from(context).inflate(R.layout.tsb_diver_card2, this, false);
        this.addView(view);
        // missingId always holds the ID being checked, so the exception below names the first view
        // that was not found.
        int missingId = R.id.icon;
        ImageView icon = ((ImageView)ViewBindings.findChildViewById(view, missingId));
        if (icon != null) {
            missingId = R.id.leadingLabel;
            TextView leadingLabel = ((TextView)ViewBindings.findChildViewById(view, missingId));
            if (leadingLabel != null) {
                missingId = R.id.leadingValue;
                // The two Guidelines are only checked for presence; they are not passed to the
                // binding.
                if (((Guideline)ViewBindings.findChildViewById(view, missingId)) != null) {
                    missingId = R.id.trailingLabel;
                    TextView trailingLabel = ((TextView)ViewBindings.findChildViewById(view, missingId));
                    if (trailingLabel != null) {
                        missingId = R.id.trailingValue;
                        TextView trailingValue = ((TextView)ViewBindings.findChildViewById(view, missingId));
                        if (trailingValue != null) {
                            missingId = R.id.trailingValueTop;
                            if (((Guideline)ViewBindings.findChildViewById(view, missingId)) != null) {
                                this.binding = new MixedLayoutBinding((ConstraintLayout)view, icon, leadingLabel, trailingLabel, trailingValue, 7);
                                // A SupervisorJob keeps one failing child coroutine from
                                // cancelling the others in the scope.
                                this.scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
                                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                                this.setLayoutParams(new LayoutParams(-1, -2));
                                return;
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
