package com.garmin.android.apps.dive.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.util.List;

/**
 * The criteria of a dive site search (SearchPoisV2Query's $criteria). Fields left unset in the
 * builder are not written.
 */
public final class SiteSearchInput implements InputType {
    public final Input<ObjectPairKey> searchArea;
    public final Input<Integer> minResultScore;
    public final Input<List<POIType>> typeFilter;
    public final Input<List<POIVisibilityType>> poiVisibilityFilter;
    public final Input<Coordinate> referenceLocation;
    public final Input<String> name;
    public final Input<NineFieldKey> parameterOverrides;

    SiteSearchInput(Input<ObjectPairKey> searchArea, Input<Integer> minResultScore,
            Input<List<POIType>> typeFilter, Input<List<POIVisibilityType>> poiVisibilityFilter,
            Input<Coordinate> referenceLocation, Input<String> name,
            Input<NineFieldKey> parameterOverrides) {
        this.searchArea = searchArea;
        this.minResultScore = minResultScore;
        this.typeFilter = typeFilter;
        this.poiVisibilityFilter = poiVisibilityFilter;
        this.referenceLocation = referenceLocation;
        this.name = name;
        this.parameterOverrides = parameterOverrides;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws java.io.IOException {
                if (searchArea.defined) {
                    writer.writeObject("searchArea", searchArea.value != null ? searchArea.value.marshaller() : null);
                }
                if (minResultScore.defined) {
                    writer.writeInt("minResultScore", minResultScore.value);
                }
                if (typeFilter.defined) {
                    final List<POIType> types = typeFilter.value;
                    writer.writeList("typeFilter", types == null ? null : (InputFieldWriter.ListWriter) listItemWriter -> {
                        for (POIType type : types) {
                            listItemWriter.writeString(type != null ? type.getRawValue() : null);
                        }
                    });
                }
                if (poiVisibilityFilter.defined) {
                    final List<POIVisibilityType> visibilities = poiVisibilityFilter.value;
                    writer.writeList("poiVisibilityFilter", visibilities == null ? null : (InputFieldWriter.ListWriter) listItemWriter -> {
                        for (POIVisibilityType visibility : visibilities) {
                            listItemWriter.writeString(visibility != null ? visibility.getRawValue() : null);
                        }
                    });
                }
                if (referenceLocation.defined) {
                    writer.writeObject("referenceLocation", referenceLocation.value != null ? referenceLocation.value.marshaller() : null);
                }
                if (name.defined) {
                    writer.writeString("name", name.value);
                }
                if (parameterOverrides.defined) {
                    writer.writeObject("parameterOverrides", parameterOverrides.value != null ? parameterOverrides.value.marshaller() : null);
                }
            }
        };
    }

    public static final class Builder {
        private Input<ObjectPairKey> searchArea = Input.absent();
        private Input<Integer> minResultScore = Input.absent();
        private Input<List<POIType>> typeFilter = Input.absent();
        private Input<List<POIVisibilityType>> poiVisibilityFilter = Input.absent();
        private Input<Coordinate> referenceLocation = Input.absent();
        private Input<String> name = Input.absent();
        private Input<NineFieldKey> parameterOverrides = Input.absent();

        Builder() {
        }

        public Builder searchArea(ObjectPairKey searchArea) {
            this.searchArea = Input.fromNullable(searchArea);
            return this;
        }

        public Builder minResultScore(Integer minResultScore) {
            this.minResultScore = Input.fromNullable(minResultScore);
            return this;
        }

        public Builder typeFilter(List<POIType> typeFilter) {
            this.typeFilter = Input.fromNullable(typeFilter);
            return this;
        }

        public Builder poiVisibilityFilter(List<POIVisibilityType> poiVisibilityFilter) {
            this.poiVisibilityFilter = Input.fromNullable(poiVisibilityFilter);
            return this;
        }

        public Builder referenceLocation(Coordinate referenceLocation) {
            this.referenceLocation = Input.fromNullable(referenceLocation);
            return this;
        }

        public Builder name(String name) {
            this.name = Input.fromNullable(name);
            return this;
        }

        public Builder parameterOverrides(NineFieldKey parameterOverrides) {
            this.parameterOverrides = Input.fromNullable(parameterOverrides);
            return this;
        }

        public SiteSearchInput build() {
            return new SiteSearchInput(searchArea, minResultScore, typeFilter, poiVisibilityFilter,
                    referenceLocation, name, parameterOverrides);
        }
    }
}
