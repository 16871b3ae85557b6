package config

/**
 * The type of the shared holder field app.view2.ViewVisibility.sharedConfig. No file reads a member
 * of it, so it holds none.
 */
class SharedConfig
