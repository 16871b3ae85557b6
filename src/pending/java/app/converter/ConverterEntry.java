/*
 * Immutable triple that pairs a Converter with an input class and an output class, all set once in
 * the constructor.
 */
package app.converter;

public final class ConverterEntry {
    public final Class inputType;
    public final Class outputType;
    public final Converter converter;

    public ConverterEntry(Class inputType, Class outputType, Converter converter) {
        this.inputType = inputType;
        this.outputType = outputType;
        this.converter = converter;
    }
}
