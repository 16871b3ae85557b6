package app.charclass

/** A class of characters that a JsonParser is matched against. */
interface CharClass
