package app.notification2

/**
 * Subclassing records Map<String, String> as the generic supertype, readable through reflection.
 */
class StringMapTypeToken : md.a_2<Map<String, String>>()
