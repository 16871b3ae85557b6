/*
 * Holds the three Input values of an operation and the map of GraphQL variable names to values
 * that the runtime sends. The variant chooses which names the three inputs take, and it also
 * chooses the writer that marshaller() returns. Only inputs whose defined flag is set enter the
 * map, so an absent input is left out, while a defined null becomes a null entry.
 * ManageImagesForPoiMutation builds it with variant 0, which uses the default branch.
 */
package app.adapters;

import app.dispatch2.MultiRoleHandler;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation.Variables;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class OperationVariables extends Variables {
    public final int variant;
    /**
     * Filled only in the constructor, in the order first, second, third, and LinkedHashMap keeps
     * that order.
     */
    public final transient LinkedHashMap valueMap;
    public final Input firstInput;
    public final Input secondInput;
    public final Input thirdInput;

    public OperationVariables(Input firstInput, Input secondInput, Input thirdInput, int variant) {
        this.variant = variant;
        // Example: variant 3 with first defined as "abc", second absent and third defined as 20
        // gives {poiUUID=abc, resultsPerPage=20}.
        switch (this.variant) {
            case 1: {
                this.valueMap = new LinkedHashMap();
                this.firstInput = firstInput;
                this.secondInput = secondInput;
                this.thirdInput = thirdInput;
                // A null Input here throws NullPointerException, so callers must pass
                // Input.absent() rather than null.
                if (firstInput.defined) {
                    this.valueMap.put("addedVideos", firstInput.value);
                }

                if (secondInput.defined) {
                    this.valueMap.put("deletedVideos", secondInput.value);
                }

                if (thirdInput.defined) {
                    this.valueMap.put("uuid", thirdInput.value);
                }
                break;
            }
            case 2: {
                this.valueMap = new LinkedHashMap();
                this.firstInput = firstInput;
                this.secondInput = secondInput;
                this.thirdInput = thirdInput;
                if (firstInput.defined) {
                    this.valueMap.put("requestedPage", firstInput.value);
                }

                if (secondInput.defined) {
                    this.valueMap.put("resultsPerPage", secondInput.value);
                }

                if (thirdInput.defined) {
                    this.valueMap.put("visibility", thirdInput.value);
                }
                break;
            }
            case 3: {
                this.valueMap = new LinkedHashMap();
                this.firstInput = firstInput;
                this.secondInput = secondInput;
                this.thirdInput = thirdInput;
                if (firstInput.defined) {
                    this.valueMap.put("poiUUID", firstInput.value);
                }

                if (secondInput.defined) {
                    this.valueMap.put("requestedPage", secondInput.value);
                }

                if (thirdInput.defined) {
                    this.valueMap.put("resultsPerPage", thirdInput.value);
                }
                break;
            }
            // Covers variant 0 and any value other than 1, 2 or 3.
            default: {
                this.valueMap = new LinkedHashMap();
                this.firstInput = firstInput;
                this.secondInput = secondInput;
                this.thirdInput = thirdInput;
                if (firstInput.defined) {
                    this.valueMap.put("addedImages", firstInput.value);
                }

                if (secondInput.defined) {
                    this.valueMap.put("deletedImages", secondInput.value);
                }

                if (thirdInput.defined) {
                    this.valueMap.put("uuid", thirdInput.value);
                }

            }
        }

    }

    @Override
    public InputFieldMarshaller marshaller() {
        com.apollographql.apollo.api.internal.InputFieldMarshaller writer;
        // This switch groups the variants differently from the constructor. Variant 0 shares the
        // default key names but gets its own writer, while variant 3 has its own keys but falls to
        // the MultiAdapter writer.
        switch (this.variant) {
            case 0:
                writer = new MultiRoleHandler(this, 16);
                break;
            case 1:
                writer = new DiveVideoAdapter(this, 16);
                break;
            case 2:
                writer = new DiveVideoAdapter(this, 25);
                break;
            default:
                writer = new MultiAdapter(this, 5);
        }

        return writer;
    }

    @Override
    public Map valueMap() {
        Map values;
        // Every branch returns the same read-only view of the one map, so callers cannot change
        // it, but the view still reflects the map.
        switch (this.variant) {
            case 0:
                values = Collections.unmodifiableMap(this.valueMap);
                break;
            case 1:
                values = Collections.unmodifiableMap(this.valueMap);
                break;
            case 2:
                values = Collections.unmodifiableMap(this.valueMap);
                break;
            default:
                values = Collections.unmodifiableMap(this.valueMap);
        }

        return values;
    }
}
