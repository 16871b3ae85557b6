/*
 * Orders divers by display name, resolved through the held Context, and hands the two names to the
 * wrapped comparator for the actual ordering. The mode picks the argument type. With 0, each
 * argument is a DiverModels group. Any other value means each argument is a single DiverModel.
 */
package app.diver.parcel;

import android.content.Context;

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModel;
import com.garmin.android.apps.dive.ui.tsb.divers.DiverModels;

import java.util.Comparator;

public final class DiverNameComparator implements Comparator {
    public final int mode;
    public final Comparator comparator;
    public final Context context;

    public DiverNameComparator(Comparator comparator, Context context, int mode) {
        this.mode = mode;
        this.comparator = comparator;
        this.context = context;
    }

    @Override
    public final int compare(Object object, Object object2) {
        // Arguments that do not match the mode's expected type fail their cast with
        // ClassCastException.
        switch (this.mode) {
            case 0: {
                // Groups are compared by the name of their first diver.
                String name = kotlin.collections.CollectionsKt.first(((DiverModels) object).getModels()).getName(this.context);
                String name2 = kotlin.collections.CollectionsKt.first(((DiverModels) object2).getModels()).getName(this.context);
                return this.comparator.compare(name, name2);
            }
            default: {
                String name = ((DiverModel) object).getName(this.context);
                String name2 = ((DiverModel) object2).getName(this.context);
                return this.comparator.compare(name, name2);
            }
        }
    }
}
