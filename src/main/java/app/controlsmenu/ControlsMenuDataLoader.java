/*
 * Turns a list of maps into a menu of items, and turns one item back into a map. parseMenu reads
 * each map's "id", "index" and "required" entries and matches the id against the control constants
 * from IntEnumHelpers.b(34) through ConstantMappers.getControlId. It builds each item with its
 * drawable, its string resource and an order number taken from the shared static counter
 * BrabeZoMenuEachItemDTO.sOrderNumber. toMap writes the same three keys back, so the two methods
 * round-trip id, index and required.
 */
package app.controlsmenu;

import app.remoteconfig.ConstantMappers;

import app.util2.Conversions;
import app.util2.DynamicSettingsLogger;

import com.airbnb.lottie.IntEnumHelpers;
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuDTO;
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuEachItemDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ControlsMenuDataLoader {
    public static final DynamicSettingsLogger log = new DynamicSettingsLogger("DSL-ControlsMenuDataLoader", "");

    /**
     * A null list gives a menu whose item list is empty, and the other two lists of the result are
     * always new and empty. Every element must be a Map, or the cast in the loop throws
     * ClassCastException.
     */
    public static BrabeZoMenuDTO parseMenu(List mapOfDTO) {
        List controlsListOfDTO = null;
        if (mapOfDTO != null) {
            Iterable iterable = (Iterable) mapOfDTO;
            ArrayList destination = new ArrayList<>();
            for (Map map : (Iterable<Map>) iterable) {
                Object idObj = map.get("id");
                // A missing or non-string id becomes "", so it matches only a control whose id is
                // "", and otherwise the entry is logged and dropped.
                if (!(idObj instanceof String)) {
                    idObj = null;
                }
                String id = (String) idObj;
                if (id == null) {
                    id = "";
                }
                int[] controls = IntEnumHelpers.b(34);
                int itemId = 0;
                // The first control whose id equals the entry's id wins, and 0 is kept as the
                // marker for no match.
                for (int control : controls) {
                    if (ConstantMappers.getControlId(control).equals(id)) {
                        itemId = control;
                        break;
                    }
                }

                BrabeZoMenuEachItemDTO menu;
                if (itemId != 0) {
                    Object menuIndexObj = map.get("index");
                    int index;
                    if (menuIndexObj != null) {
                        DynamicSettingsLogger conversionsLogger = Conversions.logger;
                        // Any non-null value is turned into text first, so the number 3 and the
                        // string "3" give the same index.
                        index = Conversions.parseIntOrDefault(menuIndexObj.toString());
                    } else {
                        // 255 stands for an item without index
                        index = 255;
                    }

                    boolean isRequired = false;
                    Object isRequiredObj = map.get("required");
                    // Only a real Boolean is read, so the string "true" leaves the item not
                    // required.
                    if (isRequiredObj instanceof Boolean) {
                        isRequired = (Boolean) isRequiredObj;
                    }

                    // Each created item takes the next order number
                    int orderNumber = BrabeZoMenuEachItemDTO.sOrderNumber;
                    // The counter is static and is not reset here, so numbering carries on across
                    // calls. With the counter at 5, two parsed items get 5 and 6 and the counter
                    // ends at 7. Dropped entries take no number.
                    BrabeZoMenuEachItemDTO.sOrderNumber = orderNumber + 1;
                    int drawable = ConstantMappers.getFeatureDrawable(itemId);
                    int stringResId = ConstantMappers.getStringResId(itemId);
                    menu = new BrabeZoMenuEachItemDTO(
                            id,
                            index,
                            isRequired,
                            drawable,
                            stringResId,
                            orderNumber
                    );
                } else {
                    ControlsMenuDataLoader.log.logbackError("Did not find control object for ".concat(id));
                    menu = null;
                }
                if (menu != null) {
                    destination.add(menu);
                }
            }
            controlsListOfDTO = destination;
        }

        List items = controlsListOfDTO == null ? kotlin.collections.CollectionsKt.emptyList() : controlsListOfDTO;
        return new BrabeZoMenuDTO(items, new java.util.ArrayList(), new java.util.ArrayList());
    }

    public static HashMap toMap(BrabeZoMenuEachItemDTO item) {
        String id = item.getId();
        kotlin.Pair idPair = new kotlin.Pair("id", id);
        // 255 is turned back into a null index, so an entry parsed without "index" is written out
        // with "index" mapped to null.
        Integer index = item.getIndex() != 255 ? Integer.valueOf(item.getIndex()) : null;
        kotlin.Pair[] pairs = new kotlin.Pair[3];
        pairs[0] = idPair;
        pairs[1] = new kotlin.Pair("index", index);
        Boolean required = item.isRequired();
        pairs[2] = new kotlin.Pair("required", required);

        return kotlin.collections.MapsKt.hashMapOf(pairs);
    }
}
