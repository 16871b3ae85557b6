// A stand-in for the app's servers (there are none here): one HTTPS server, the sign-in stand-in's
// (signinstub.SignInServer), at the host that the host setting (dive.server.host) names. It keeps the account's data in
// memory (Store): it starts from a JSON file given at its start (the run's input: the account that signs in, the
// diver's dives, sites, gear and so on), keeps what the app sends and answers every call from that store as the
// request asks. The calls are served by the parts of this package, each adding its REST routes and GraphQL fields in
// the form that the app's DTOs and parse code read; a path that no part serves goes on to the sign-in stand-in, which
// answers 404 for what it does not serve either.
package appserver

import com.sun.net.httpserver.HttpExchange
import org.json.JSONArray
import org.json.JSONObject
import signinstub.SignInServer
import java.io.File
import java.net.URLDecoder
import java.security.cert.X509Certificate

class AppServer(input: File, hostName: String = "localhost") {

    /** The account's data, read from [input]. */
    val store = Store(JSONObject(input.readText()))

    /** The GraphQL endpoint that the app's Apollo client posts to. */
    val graphQl = GraphQl()

    private val routes = mutableListOf<Route>()
    private val signIn = store.root.getJSONObject("account").let {
        SignInServer(hostName, it.getString("username"), it.getString("password"), it.optString("fullName"),
            it.optString("country"), ::serve)
    }

    /** host:port, the value for the host setting. */
    val host: String get() = signIn.host

    /** The certificate the server presents. */
    val certificate: X509Certificate get() = signIn.certificate

    init {
        on("POST", "/diving/graphql/query") { it.respond(200, graphQl.execute(it.json())) }
        serveDives()
        serveMedia()
        serveDevices()
        serveSoftware()
        serveDeviceSettings()
        serveSites()
        serveProfile()
        serveGear()
        serveBadges()
        serveConsents()
        serveSettings()
        serveOnboarding()
    }

    fun start() = signIn.start()

    fun stop() = signIn.stop()

    /** Serves [method] requests whose path matches [path], in which `{name}` stands for one path segment. */
    fun on(method: String, path: String, handler: (Call) -> Unit) {
        val names = Regex("\\{(\\w+)}").findAll(path).map { it.groupValues[1] }.toList()
        val pattern = Regex(path.split(Regex("\\{\\w+}")).joinToString("([^/]+)") { Regex.escape(it) })
        routes += Route(method, pattern, names, handler)
    }

    private fun serve(exchange: HttpExchange): Boolean {
        val path = exchange.requestURI.rawPath
        for (route in routes) {
            if (route.method != exchange.requestMethod) continue
            val match = route.pattern.matchEntire(path) ?: continue
            val call = Call(exchange, route.names.zip(match.groupValues.drop(1).map { URLDecoder.decode(it, "UTF-8") }).toMap())
            try {
                synchronized(store) { route.handler(call) }
            } catch (e: Exception) {
                System.err.println("app-server stand-in: ${exchange.requestMethod} ${exchange.requestURI}: $e")
                if (!call.answered) call.respond(500, JSONObject().put("message", e.toString()))
            } finally {
                exchange.close()
            }
            return true
        }
        return false
    }

    private class Route(val method: String, val pattern: Regex, val names: List<String>, val handler: (Call) -> Unit)

    /** One request: its path parameters, query, body, and its answer. */
    class Call(val exchange: HttpExchange, private val params: Map<String, String>) {

        var answered = false
            private set

        private val queries: Map<String, List<String>> = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .groupBy({ URLDecoder.decode(it.substringBefore("="), "UTF-8") }, { URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") })

        val body: ByteArray by lazy { exchange.requestBody.readBytes() }

        /** The path parameter [name]. */
        fun path(name: String): String = params.getValue(name)

        /** The first value of the query parameter [name], or null. */
        fun query(name: String): String? = queries[name]?.firstOrNull()

        /** Every value of the query parameter [name]. */
        fun queries(name: String): List<String> = queries[name].orEmpty()

        fun text(): String = body.toString(Charsets.UTF_8)

        fun json(): JSONObject = JSONObject(text())

        fun jsonArray(): JSONArray = JSONArray(text())

        /** Answers [code] with [body] as JSON (an object, array, string or number), or with no body. */
        fun respond(code: Int, body: Any? = null) =
            if (body == null) send(code, null, null)
            else send(code, "application/json", (if (body is String) JSONObject.quote(body) else body.toString()).toByteArray())

        fun send(code: Int, type: String?, bytes: ByteArray?) {
            answered = true
            if (type != null) exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(code, if (bytes == null || bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes != null && bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        }
    }
}
