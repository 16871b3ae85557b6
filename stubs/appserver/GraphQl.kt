// The GraphQL endpoint of the app-server stand-in (see AppServer): it reads the operation that the app's Apollo client
// posts (its document, operation name and variables), asks the resolver of each root field that a part of the stand-in
// registered for the field's value, worked out from the store and the field's arguments, and answers with the fields
// that the operation selects, through its fragments, from that value. A field without a resolver of its own is the
// stored object's entry of that name; the type of an object is its "__typename" entry. A fragment's fields are all
// answered whatever its type condition (Apollo reads those of the object's own type and ignores the rest).
package appserver

import org.json.JSONArray
import org.json.JSONObject

/** A resolver's refusal that names its error code (the error's extensions.code), as the app's servers name one. */
class GraphQlError(message: String, val code: String) : Exception(message)

class GraphQl {

    private val roots = HashMap<String, (JSONObject) -> Any?>()
    private val fields = HashMap<String, (JSONObject, JSONObject) -> Any?>()

    /** Resolves the root field (of a query or mutation) [name] from its arguments. */
    fun root(name: String, resolver: (args: JSONObject) -> Any?) {
        roots[name] = resolver
    }

    /** Resolves the field [name] of objects of [type] from the object and the field's arguments. */
    fun field(type: String, name: String, resolver: (parent: JSONObject, args: JSONObject) -> Any?) {
        fields["$type.$name"] = resolver
    }

    fun execute(request: JSONObject): JSONObject {
        val document = Parser(request.getString("query")).document()
        val name = request.optString("operationName")
        val operation = document.operations.firstOrNull { it.name == name } ?: document.operations.first()
        val variables = JSONObject()
        operation.defaults.forEach { (key, value) -> variables.put(key, json(value, variables)) }
        request.optJSONObject("variables")?.let { given -> given.keys().forEach { variables.put(it, given.get(it)) } }
        val run = Run(document, variables)
        val data = JSONObject()
        val errors = JSONArray()
        for ((key, selected) in run.collect(operation.selections)) {
            val field = selected.first()
            try {
                val resolver = roots[field.name] ?: throw IllegalArgumentException("no field ${field.name}")
                data.put(key, run.project(resolver(run.arguments(field)), selected.flatMap { it.selections }))
            } catch (e: Exception) {
                data.put(key, JSONObject.NULL)
                errors.put(JSONObject().put("message", e.message ?: e.toString()).put("path", JSONArray().put(key))
                    .apply { if (e is GraphQlError) put("extensions", JSONObject().put("code", e.code)) })
            }
        }
        return JSONObject().put("data", data).apply { if (errors.length() > 0) put("errors", errors) }
    }

    private inner class Run(val document: Document, val variables: JSONObject) {

        /** The fields of [selections] by their response keys, fragments spread and directives applied. */
        fun collect(selections: List<Selection>, into: MutableMap<String, MutableList<Field>> = LinkedHashMap()): Map<String, List<Field>> {
            for (selection in selections) {
                if (!included(selection.directives)) continue
                when (selection) {
                    is Field -> into.getOrPut(selection.alias ?: selection.name) { mutableListOf() } += selection
                    is Spread -> collect(document.fragments.getValue(selection.name), into)
                    is Inline -> collect(selection.selections, into)
                }
            }
            return into
        }

        fun project(value: Any?, selections: List<Selection>): Any = when {
            value == null || value == JSONObject.NULL -> JSONObject.NULL
            selections.isEmpty() -> value
            value is JSONArray -> JSONArray().also { out -> for (i in 0 until value.length()) out.put(project(value.get(i), selections)) }
            value is Iterable<*> -> JSONArray().also { out -> value.forEach { out.put(project(it, selections)) } }
            value is JSONObject -> JSONObject().also { out ->
                for ((key, selected) in collect(selections)) {
                    val field = selected.first()
                    val resolver = fields["${value.optString("__typename")}.${field.name}"]
                    val child = if (resolver != null && field.name != "__typename") resolver(value, arguments(field)) else value.opt(field.name)
                    out.put(key, project(child, selected.flatMap { it.selections }))
                }
            }
            else -> value
        }

        fun arguments(field: Field) = JSONObject().also { out -> field.arguments.forEach { (key, value) -> out.put(key, json(value, variables)) } }

        private fun included(directives: Map<String, Map<String, Any?>>): Boolean {
            directives["skip"]?.let { if (json(it["if"], variables) == true) return false }
            directives["include"]?.let { if (json(it["if"], variables) == false) return false }
            return true
        }
    }

    /** A value of the document as JSON, its variables read from [variables]. */
    private fun json(value: Any?, variables: JSONObject): Any = when (value) {
        null -> JSONObject.NULL
        is Variable -> variables.opt(value.name) ?: JSONObject.NULL
        is List<*> -> JSONArray().also { out -> value.forEach { out.put(json(it, variables)) } }
        is Map<*, *> -> JSONObject().also { out -> value.forEach { (key, item) -> out.put(key as String, json(item, variables)) } }
        else -> value
    }

    private class Variable(val name: String)
    private sealed class Selection(val directives: Map<String, Map<String, Any?>>)
    private class Field(val alias: String?, val name: String, val arguments: Map<String, Any?>, directives: Map<String, Map<String, Any?>>,
                        val selections: List<Selection>) : Selection(directives)
    private class Spread(val name: String, directives: Map<String, Map<String, Any?>>) : Selection(directives)
    private class Inline(directives: Map<String, Map<String, Any?>>, val selections: List<Selection>) : Selection(directives)
    private class Operation(val name: String?, val defaults: Map<String, Any?>, val selections: List<Selection>)
    private class Document(val operations: List<Operation>, val fragments: Map<String, List<Selection>>)

    /** Reads a GraphQL document (the executable part of the language: operations, fragments, values). */
    private class Parser(private val text: String) {
        private var at = 0

        fun document(): Document {
            val operations = mutableListOf<Operation>()
            val fragments = HashMap<String, List<Selection>>()
            while (peek() != null) {
                if (peek() == "{") {
                    operations += Operation(null, emptyMap(), selections())
                    continue
                }
                when (val keyword = name()) {
                    "fragment" -> {
                        val fragment = name()
                        expect("on"); name()
                        directives()
                        fragments[fragment] = selections()
                    }
                    "query", "mutation", "subscription" -> {
                        val operation = if (peek()?.first()?.isLetter() == true || peek() == "_") name() else null
                        val defaults = HashMap<String, Any?>()
                        if (take("(")) {
                            while (!take(")")) {
                                expect("$")
                                val variable = name()
                                expect(":")
                                type()
                                if (take("=")) defaults[variable] = value()
                                directives()
                            }
                        }
                        directives()
                        operations += Operation(operation, defaults, selections())
                    }
                    else -> error("unexpected $keyword")
                }
            }
            return Document(operations, fragments)
        }

        private fun selections(): List<Selection> {
            expect("{")
            val list = mutableListOf<Selection>()
            while (!take("}")) {
                list += if (take("...")) {
                    if (peek() == "on") {
                        name(); name()
                        Inline(directives(), selections())
                    } else if (peek() == "{" || peek() == "@") {
                        Inline(directives(), selections())
                    } else {
                        Spread(name(), directives())
                    }
                } else {
                    var name = name()
                    var alias: String? = null
                    if (take(":")) {
                        alias = name
                        name = name()
                    }
                    val arguments = arguments()
                    val directives = directives()
                    Field(alias, name, arguments, directives, if (peek() == "{") selections() else emptyList())
                }
            }
            return list
        }

        private fun arguments(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            if (take("(")) {
                while (!take(")")) {
                    val key = name()
                    expect(":")
                    map[key] = value()
                }
            }
            return map
        }

        private fun directives(): Map<String, Map<String, Any?>> {
            val map = HashMap<String, Map<String, Any?>>()
            while (take("@")) map[name()] = arguments()
            return map
        }

        private fun type() {
            if (take("[")) {
                type()
                expect("]")
            } else {
                name()
            }
            take("!")
        }

        private fun value(): Any? {
            val token = peek() ?: error("value expected")
            return when {
                take("$") -> Variable(name())
                take("[") -> mutableListOf<Any?>().also { while (!take("]")) it += value() }
                take("{") -> LinkedHashMap<String, Any?>().also {
                    while (!take("}")) {
                        val key = name()
                        expect(":")
                        it[key] = value()
                    }
                }
                token.startsWith("\"") -> JSONArray("[${next()}]").get(0)
                token.first() == '-' || token.first().isDigit() -> next().let { it.toLongOrNull() ?: it.toDouble() }
                else -> when (val word = name()) {
                    "true" -> true
                    "false" -> false
                    "null" -> null
                    else -> word // an enum value
                }
            }
        }

        private fun name(): String = next().also { require(it.first() == '_' || it.first().isLetter()) { "name expected, not $it" } }

        private fun expect(token: String) = require(take(token)) { "$token expected at $at" }

        private fun take(token: String): Boolean = (peek() == token).also { if (it) next() }

        private fun next(): String = peek()?.also { at = end } ?: error("unexpected end")

        private var end = 0

        /** The token at [at] (its end in [end]), or null at the end of the text. */
        private fun peek(): String? {
            while (at < text.length && (text[at].isWhitespace() || text[at] == ',')) at++
            if (at == text.length) return null
            val c = text[at]
            end = when {
                text.startsWith("...", at) -> at + 3
                c == '"' -> {
                    var i = at + 1
                    while (text[i] != '"') i += if (text[i] == '\\') 2 else 1
                    i + 1
                }
                c == '_' || c.isLetter() -> (at until text.length).firstOrNull { !(text[it] == '_' || text[it].isLetterOrDigit()) } ?: text.length
                c == '-' || c.isDigit() -> (at + 1 until text.length).firstOrNull { !(text[it].isLetterOrDigit() || text[it] in ".+-") } ?: text.length
                else -> at + 1
            }
            return text.substring(at, end)
        }
    }
}
