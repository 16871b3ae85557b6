/*
 * Serves two jobs through one set of Object fields. For layouts it acts as a view binding chosen
 * by variant; inflate binds the chips editor layout as variant 1, and the six-argument constructor
 * takes views already found. For variant 8, the Class constructor stores the class in root, a
 * resource lookup object in source, and in content the resources named after that class.
 * readServiceNames is a static parser for one such service file. Because the fields are Object,
 * each getter and each getRoot branch casts to the type its variant stores.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.serialization3.GraphQlSupport;
import app.serialization3.ResourceClassLoader;

import com.garmin.android.apps.dive.R;
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleRow;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public final class MixedLayoutBinding implements ViewBinding {
    // Selects which layout this binding wraps; 8 marks a service lookup instance.
    public final int variant;
    /**
     * The fields are Object so that one class can hold views for the layout variants and, for
     * variant 8, a Class, a lookup object and its results.
     */
    public final Object root;
    public final Object content;
    /**
     * current is the only field that is not final; the Class constructor sets it to null.
     */
    public Object current;
    public final Object items;
    public final Object source;

    /**
     * Views are stored in the order root, content, current, items, source. inflate passes the
     * first RecyclerView, the first label, the second RecyclerView and the third label into those
     * last four slots.
     */
    public MixedLayoutBinding(ViewGroup root, View content, View current, View items, View source,
                              int variant) {
        this.variant = variant;
        this.root = root;
        this.content = content;
        this.current = current;
        this.items = items;
        this.source = source;
    }

    /**
     * Builds a variant 8 instance. items starts as an empty Vector, and the resource lookup runs
     * right away in the constructor.
     */
    public MixedLayoutBinding(Class serviceClass) {
        variant = 8;
        current = null;
        items = new Vector<>();
        Object lookup;
        try {
            lookup = new ResourceClassLoader();
        } catch (NoSuchMethodError e) {
            // Fall back to the plain lookup when the context class loader is not available at runtime.
            lookup = new GraphQlSupport(0);
        }
        source = lookup;
        root = serviceClass;
        // The resource path is built from the class's full name. For example, a class named a.b.C
        // gives META-INF/services/a.b.C.
        String resourceName = "META-INF/services/".concat(serviceClass.getName());
        // The cast applies to whichever lookup object was chosen above, so both of them must be
        // usable as GraphQlSupport for this line to pass.
        content = ((GraphQlSupport) source).getResourcesByName(resourceName);
    }

    public static MixedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_edit_dive_log_chips, parent, false);
        // missingId always holds the id of the lookup in progress, so a null result leaves it
        // naming the view that is missing. For example, if the first RecyclerView is found but the
        // frequently_used label is not, the exception names edit_fenve_tix_chips_frequently_used.
        int missingId = R.id.edit_fenve_tix_chips_frequently_recycler_view;
        RecyclerView firstList = ViewBindings.findChildViewById(root, R.id.edit_fenve_tix_chips_frequently_recycler_view);
        if (firstList != null) {
            missingId = R.id.edit_fenve_tix_chips_frequently_used;
            TextView firstLabel = ViewBindings.findChildViewById(root, R.id.edit_fenve_tix_chips_frequently_used);
            if (firstLabel != null) {
                missingId = R.id.edit_fenve_tix_chips_recycler_view;
                RecyclerView secondList = ViewBindings.findChildViewById(root, R.id.edit_fenve_tix_chips_recycler_view);
                if (secondList != null) {
                    missingId = R.id.edit_fenve_tix_chips_title;
                    TextView secondLabel = ViewBindings.findChildViewById(root, R.id.edit_fenve_tix_chips_title);
                    if (secondLabel != null) {
                        missingId = R.id.edit_fenve_tix_chips_label;
                        TextView thirdLabel = ViewBindings.findChildViewById(root, R.id.edit_fenve_tix_chips_label);
                        if (thirdLabel != null) {
                            // The root is cast to LinearLayout only after all five lookups
                            // succeed, and the binding is tagged as variant 1.
                            return new MixedLayoutBinding((LinearLayout) root, firstList, firstLabel,
                                    secondList, thirdLabel, 1);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                root.getResources().getResourceName(missingId)));
    }

    // Reads the entries of a service file; '#' starts a comment that runs to the end of the line.
    public static Enumeration readServiceNames(URL url) {
        // try-with-resources closes the stream on every path. An IOException from opening or
        // reading makes the method return null, not an empty enumeration.
        try (InputStream stream = FirebasePerfUrlConnection.openStream(url)) {
            InputStreamReader streamReader;
            try {
                // The charset is tried as "UTF-8" first, and the "UTF8" alias is used only if that
                // name is rejected.
                streamReader = new InputStreamReader(stream, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                streamReader = new InputStreamReader(stream, "UTF8");
            }
            Reader reader = new BufferedReader(streamReader);
            Vector names = new Vector<>();
            StringBuffer buffer = new StringBuffer();
            // 0: between entries, 1: inside an entry, 2: inside a comment
            int state = 0;
            while (true) {
                int read = reader.read();
                // At end of input a pending entry is added, so a last line without a trailing
                // newline still counts. An empty file yields an empty enumeration.
                if (read < 0) {
                    if (buffer.length() != 0) {
                        names.addElement(buffer.toString());
                    }
                    return names.elements();
                }
                char c = (char) read;
                // Tabs and spaces are dropped without ending an entry, so a line reading "a b"
                // yields the single name "ab".
                if (c != '\t') {
                    if (c != '\n' && c != '\r') {
                        if (c != ' ') {
                            if (c != '#') {
                                if (state != 2) {
                                    buffer.append(c);
                                    state = 1;
                                }
                            } else {
                                state = 2;
                            }
                        }
                    } else {
                        // A newline or carriage return resets the state to 0, which also ends a
                        // comment. A CRLF pair therefore behaves like one line break.
                        state = 0;
                    }
                }
                // The buffer is flushed whenever the state is not 1. Tracing the input "x.Y #c"
                // then a newline then "z.W": the '#' flushes "x.Y", the 'c' is skipped, the
                // newline resets the state, and end of input adds "z.W". Duplicate names are kept.
                if (buffer.length() != 0 && state != 1) {
                    names.addElement(buffer.toString());
                    buffer.setLength(0);
                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Variant 0 (the carousel's full-map row): the button that opens the full map. */
    public Button getMapButton() {
        // These getters cast to the types that variant 0 stores. On a variant 1 instance, content
        // holds a RecyclerView, so calling getMapButton throws ClassCastException.
        return (Button) content;
    }

    /** Variant 0: the frame that the map view takes the place of. */
    public FrameLayout getMapPlaceholder() {
        return (FrameLayout) current;
    }

    /** Variant 0: the progress bar shown until the map is ready. */
    public ProgressBar getCache() {
        return (ProgressBar) items;
    }

    /** Variant 0: the Compose view that shows the heatmap legend over the map. */
    public ComposeView getLoader() {
        return (ComposeView) source;
    }

    @Override
    public View getRoot() {
        // Each branch casts root to the type its variant stores, so a root of another type throws
        // ClassCastException here rather than later in the caller.
        switch (variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (LinearLayout) root;
            case 2:
                return (ImageTitleSubtitleRow) root;
            // No caller builds variants 3 and 4; variant 5 is the ConstraintLayout of MessageRowView.
            case 3:
            case 4:
                return (ViewGroup) root;
            case 5:
                return (ConstraintLayout) root;
            case 6:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

}
