/*
 * Picker that uses nine icon views already present in its layout, found through a fixed id list,
 * instead of creating them. selectOption ignores its argument, sets the option count to the list
 * size, attaches a click handler holding each icon's position, and stores the views in id order.
 * setIconSelected then marks one icon and changes the alpha of all of them.
 */
package app.watchface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.ui.ClickHandler;
import app.util7.CommonUtilsKt;

import com.garmin.android.apps.dive.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Watch face picker using nine icon views taken from the layout.
 */
public final class NineIconSelectorLayout extends WatchFacePickerView {
    /**
     * The order here fixes each icon's position: watch_face_1 is position 0 and watch_face_9 is
     * position 8. That position is passed to the icon's click handler and compared in
     * setIconSelected.
     */
    public static final List<Integer> ringIconIds = CommonUtilsKt.listOfNotNullVarargs(new Integer[]{R.id.watch_face_1, R.id.watch_face_2, R.id.watch_face_3, R.id.watch_face_4, R.id.watch_face_5, R.id.watch_face_6, R.id.watch_face_7, R.id.watch_face_8, R.id.watch_face_9});

    @Override
    public int getRequiredControlStartPosition() {
        return 4;
    }

    @Override
    public final void selectOption(int optionCount) {
        List ids = ringIconIds;
        this.setNoOfOptions(ids.size());
        Iterable iterable = (Iterable)ids;
        // The list is a Collection, so the capacity is the id count, nine; 10 applies only to a
        // non-collection iterable.
        Collection views = (Collection)(new ArrayList(iterable instanceof Collection ? ((Collection) iterable).size() : 10));
        int index = 0;
        Iterator iterator = iterable.iterator();

        while(iterator.hasNext()) {
            Object id = iterator.next();
            int nextIndex = index + 1;
            // This guards against the counter wrapping past Integer.MAX_VALUE; with nine ids it
            // cannot fire.
            if (index < 0) {
                CommonUtilsKt.throwIndexOverflow();
                throw null;
            }

            // Every id must resolve to an ImageView in this layout. A missing id leaves view null,
            // so setOnClickListener throws NullPointerException, and a different widget type fails
            // the cast.
            View view = (ImageView)this.findViewById(((Number)id).intValue());
            view.setOnClickListener(new ClickHandler(this, index, 4));
            views.add(view);
            index = nextIndex;
        }

        Object[] array = ((Collection)((List)views)).toArray(new ImageView[0]);
        this.setWatchFaceIconImageViews((ImageView[])array);
    }

    /**
     * Null entries in the array are skipped. A non-null icon gets setSelected(true) only when
     * selected is true and its position equals selectedIndex; the icon at selectedIndex always
     * gets alpha 1. Other icons get alpha 0.5 while selected is true and 1 otherwise, so passing
     * false restores full opacity everywhere. Example: selectedIndex 2 with selected true leaves
     * icon 2 selected and opaque and the other eight at half alpha.
     */
    @Override
    public final void setIconSelected(int selectedIndex, boolean selected) {
        ImageView[] iconViews = this.getWatchFaceIconImageViews();
        int index = 0;
        ImageView[] views = iconViews;
        int count = iconViews.length;

        // index and position both start at 0 and each rises once per pass, so index always equals
        // the array position being handled.
        for(int position = 0; position < count; ++index) {
            ImageView view = views[position];
            boolean fullyOpaque = true;
            if (view != null) {
                boolean isSelected;
                if (index == selectedIndex && selected) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }

                view.setSelected(isSelected);
            }

            if (view != null) {
                float alpha;
                if (index == selectedIndex) {
                    alpha = fullyOpaque ? 1 : 0;
                } else {
                    byte dimmed;
                    if (selected) {
                        dimmed = 1;
                    } else {
                        dimmed = 0;
                    }

                    alpha = dimmed != 0 ? 0.5F : 1.0F;
                }

                view.setAlpha(alpha);
            }

            ++position;
        }

    }

    public NineIconSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
