// A stand-in for the sign-in service (there is none here): a small HTTPS server, with a self-signed certificate made at
// its start, that serves the requests of the app's web sign-in as the app's own request and parse code shows them. Its
// one account signs in on the SSO login page with the username and password the server was started with; the login
// redirects to the service URL with a ticket, the DI token endpoint exchanges that ticket once for tokens, and the
// social profile answers to those tokens; the where-am-I lookup that the sign-in screen makes first names no country.
// After signing in, the app's user profile calls get the account's country and name. Every other path goes to the
// app's other servers' stand-in (appserver.AppServer) when it runs on this server, else answers 404. Its key pair is
// made once per process, so that every server of a run presents the certificate the client was told to trust. Point
// the app at it with ServerEnvironment's host setting.
package signinstub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class SignInServer(
    private val hostName: String, private val username: String, private val password: String, private val fullName: String,
    private val country: String, private val others: ((HttpExchange) -> Boolean)? = null,
) {

    private val random = SecureRandom()
    private val guid = UUID.randomUUID().toString()
    private val tickets = ConcurrentHashMap<String, String>() // ticket -> the service URL it was issued for
    private val accessTokens = ConcurrentHashMap.newKeySet<String>()
    private val server: HttpsServer = HttpsServer.create(InetSocketAddress(hostName, 0), 0)

    /** The certificate the server presents; a client that is to reach it trusts this one. */
    val certificate: X509Certificate

    /** host:port, the value for the host setting. */
    val host: String get() = "$hostName:${server.address.port}"

    init {
        val (keyStore, pass) = keys.getOrPut(hostName) {
            val pass = token().toCharArray()
            val file = File.createTempFile("signin-stand-in", ".p12").apply { delete(); deleteOnExit() }
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val made = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "server", "-keyalg", "EC", "-dname", "CN=$hostName", "-ext", "san=dns:$hostName",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", file.path, "-storepass", String(pass)
            ).redirectErrorStream(true).start()
            check(made.waitFor() == 0) { made.inputStream.bufferedReader().readText() }
            KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, pass) } } to pass
        }
        certificate = keyStore.getCertificate("server") as X509Certificate
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, pass) }.keyManagers
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) })
        server.createContext("/") { exchange -> try { serve(exchange) } finally { exchange.close() } }
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun serve(exchange: HttpExchange) {
        if (others?.invoke(exchange) == true) return
        val path = exchange.requestURI.path
        val serviceUrl = "https://$host/sso/embed"
        when {
            // The login page: the embedded sign-in widget the app's web page shows (and the service page a ticket
            // returns to).
            exchange.requestMethod == "GET" && path == "/sso/embed" ->
                if (exchange.requestURI.query.orEmpty().startsWith("ticket=")) page(exchange, 200, "Signing in")
                else page(exchange, 200, loginForm(""))
            exchange.requestMethod == "POST" && path == "/sso/signin" -> {
                val form = form(exchange)
                if (form["username"] != username || form["password"] != password) {
                    page(exchange, 401, loginForm("<p>The username or password is wrong.</p>"))
                } else {
                    val ticket = "ST-" + token()
                    tickets[ticket] = serviceUrl
                    exchange.responseHeaders.add("Location", "$serviceUrl?ticket=$ticket")
                    exchange.sendResponseHeaders(302, -1)
                }
            }
            // DiOAuth2TicketOrRefreshRequest: a service ticket, once, for the service URL it was issued for.
            exchange.requestMethod == "POST" && path == "/di-oauth2-service/oauth/token" -> {
                val form = form(exchange)
                val ticket = form["service_ticket"]
                if (!form["grant_type"].orEmpty().endsWith("/grant/service_ticket") || ticket == null ||
                    !tickets.remove(ticket, form["service_url"])) {
                    json(exchange, 400, JSONObject().put("error", "invalid_grant"))
                } else {
                    val access = token()
                    accessTokens += access
                    json(exchange, 200, JSONObject().put("access_token", access).put("refresh_token", token())
                        .put("token_type", "bearer").put("expires_in", 3600).put("refresh_token_expires_in", 86400))
                }
            }
            // AuthRequest's profile retriever (read by UserProfileFetcher).
            exchange.requestMethod == "GET" && path == "/userprofile-service/socialProfile" ->
                if (exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") !in accessTokens) {
                    json(exchange, 401, JSONObject().put("error", "invalid_token"))
                } else {
                    json(exchange, 200, JSONObject().put("profileId", 1).put("displayName", username).put("garminGUID", guid)
                        .put("userProfileFullName", fullName).put("userRoles", JSONArray()))
                }
            // The geolocation where-am-I lookup the sign-in screen makes before its Welcome page: the stand-in can't place
            // the caller, so its answer holds no country (the app then takes the SIM's).
            exchange.requestMethod == "GET" && path == "/geolocation/whereami/akamai" -> json(exchange, 200, JSONObject())
            // GcUserProfileApi's calls that the start makes after signing in (the account holds no OAuth1 token to sign
            // them with): the profile location, whose country the start stores, and the social profile, whose name the
            // stand-in has approved none of.
            exchange.requestMethod == "GET" && path == "/userprofile-service/userprofile/location" ->
                json(exchange, 200, JSONObject().put("countryCode", country).put("countryCodeVerified", false).put("userProfileId", 1))
            exchange.requestMethod == "GET" && path == "/userprofile-service/socialProfile/v2" ->
                json(exchange, 200, JSONObject().put("profileId", 1).put("displayName", username).put("fullName", fullName)
                    .put("userProfileFullName", fullName).put("nameApproved", false))
            else -> exchange.sendResponseHeaders(404, -1)
        }
    }

    private companion object {
        /** The key pair of each host name, made at the first start in this process. */
        val keys = ConcurrentHashMap<String, Pair<KeyStore, CharArray>>()
    }

    private fun loginForm(message: String) =
        "<h1>Sign in</h1>$message<form method=\"post\" action=\"https://$host/sso/signin\">" +
            "<input name=\"username\"><input name=\"password\" type=\"password\"><button>Sign in</button></form>"

    private fun token() = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun form(exchange: HttpExchange): Map<String, String> =
        exchange.requestBody.readBytes().toString(Charsets.UTF_8).split("&").filter { "=" in it }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    private fun page(exchange: HttpExchange, code: Int, body: String) =
        send(exchange, code, "text/html; charset=utf-8", "<!DOCTYPE html><html><body>$body</body></html>")

    private fun json(exchange: HttpExchange, code: Int, body: JSONObject) = send(exchange, code, "application/json", body.toString())

    private fun send(exchange: HttpExchange, code: Int, type: String, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
