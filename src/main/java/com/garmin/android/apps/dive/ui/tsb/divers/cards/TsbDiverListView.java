/*
 * View that inflates the tsb diver list layout into itself and wires its RecyclerView to a new
 * DiverCardAdapter built with a DiffItemCallback, using the layout manager the adapter creates.
 */
package com.garmin.android.apps.dive.ui.tsb.divers.cards;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.garmin.android.apps.dive.R;

import app.chips.DiffItemCallback;
import kotlin.collections.EmptyList;

import java.util.List;

public final class TsbDiverListView extends ConstraintLayout {

    public final DiverCardAdapter adapter;

    /**
     * Set to the empty list at construction.
     */
    public List items;

    public TsbDiverListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tsb_diver_list, this);
        int id = R.id.listView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(this, id);
        // A missing listView child fails construction with a NullPointerException that names the
        // resource, instead of failing later on first use.
        if (recyclerView == null) {
            String resourceName = getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.adapter = new DiverCardAdapter(context, new DiffItemCallback());
        this.items = EmptyList.INSTANCE;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the
        // content.
        setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        setBackground(new ColorDrawable(ContextCompat.getColor(context, R.color.gcs_dmn_overlay_subtle_primary)));
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(this.adapter.createLayoutManager(context));
        // A null item animator turns off RecyclerView's change animations for this list.
        recyclerView.setItemAnimator(null);
    }
}
