package app.util2

import java.util.HashMap

/**
 * Empty subclass so List<HashMap<String, Any>> stays in its supertype's generic signature.
 */
class HashMapListTypeToken : md.a_2<List<HashMap<String, Any>>>()
