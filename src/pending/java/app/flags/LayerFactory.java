/*
 * Builds a Layer from a LogConfigurator; single method, so a lambda can implement it.
 */
package app.flags;

import app.logging.LogConfigurator;

import layers.Layer;

public interface LayerFactory {
    Layer createLayer(LogConfigurator configurator);
}
