/*
 * A value key made of a name and a directory-style path; both are normalized in init, and equality
 * and hashing use both fields.
 */
package app.logging2

import app.logging.LogConfigurator

class ResourcePath(name: String, path: String) {
    var name: String = name
    var path: String = path

    init {
        LogConfigurator.normalizeLoggerName(name)
        // A non-empty path always ends with a separator
        if (this.path.isNotEmpty() and !this.path.endsWith("/")) {
            // For example "logs" becomes "logs/", while an empty path stays empty.
            this.path = this.path + "/"
        }
        // A trailing marker cuts the name at its first '#'
        if (name.endsWith("#")) {
            // Example: "a#b#" becomes "a".
            this.name = name.substring(0, name.indexOf('#'))
        }
    }

    public override fun equals(obj: Any?): Boolean {
        if (obj is ResourcePath) {
            val resourcePath = obj
            if (name == resourcePath.name &&
                path == resourcePath.path
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Both fields are vars, so changing either after the object is stored as a hash key makes it
     * unreachable there.
     */
    public override fun hashCode(): Int {
        return name.hashCode() * 31 + path.hashCode()
    }
}
