/*
 * Marker interface for providers that DoubleCheckProvider.of wraps.
 */
package app.di;

public interface ScopedProvider extends javax.inject.Provider
{
}
