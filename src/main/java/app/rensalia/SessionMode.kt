// Device-protocol stand-in: the session modes that a GFDI auth handler offers in getConfiguration. Every handler in the code offers none, and the modes' names and wire codes are shown nowhere, so none is declared.
package app.rensalia

enum class SessionMode
