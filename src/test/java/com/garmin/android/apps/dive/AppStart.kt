package com.garmin.android.apps.dive

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import app.auth.ui.AuthAction
import appserver.AppServer
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.onboarding.SetFullNameActivity
import com.garmin.account.onboarding.ui.OnboardingSettingsActivity
import com.garmin.android.apps.dive.ui.StartupActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.SignInWebFrag
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.garmin.android.library.mobileauth.ui.WelcomeFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWebView
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.time.Duration
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

/**
 * The start (README): the app as a new user starts it. Robolectric creates DiveApp from the manifest; the launcher,
 * StartupActivity, is started, and so is each screen that the one before starts; each screen's visible texts are
 * printed and a screenshot of it written to app/target/screenshots. A new user reaches the sign-in screen's Welcome
 * page and signs in there: the app's servers are the stand-in (stubs/appserver, with the sign-in stand-in of
 * stubs/signinstub), started with the start's input (stubs/appserver/start.json: the account and its dives), which the
 * host setting points the app at; the WebView shows no web pages here, so the login page is filled in here and its
 * redirect handed to the WebView's client, as the WebView would. Then the screens after signing in follow: the new
 * diver types a full name and saves it, the onboarding steps follow, up to Main's Home tab and the feed of the dives.
 * Run alone (README):
 * mvn -B test -Dtest=AppStart
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private var named = false

    @Test
    fun start() {
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        // The app's servers are the stand-in, started with the start's input (the account and its dives): the host
        // setting points the app at it, and the phone trusts it and is online.
        val server = AppServer(File("../stubs/appserver/start.json")).apply { start() }
        val account = server.store.obj("account")
        System.setProperty("dive.server.host", server.host)
        val factory = HttpsURLConnection.getDefaultSSLSocketFactory()
        HttpsURLConnection.setDefaultSSLSocketFactory(trusting(server.certificate))
        // OkHttp builds its trust from the JVM's trust store, read from this setting
        val trustStore = File.createTempFile("stand-in", ".p12").apply { deleteOnExit() }
        trustStore.outputStream().use { store(server.certificate).store(it, "stand-in".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        // The phone has a WebView (Robolectric's shows no pages).
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        ShadowChoreographer.setPaused(true) // some screens animate forever: frames only as time advances
        StandIn.online()
        try {
            // each screen above the one that started it
            val screens = mutableListOf<ActivityController<out Activity>>(Robolectric.buildActivity(StartupActivity::class.java).setup())
            for (step in 1..16) {
                val screen = screens.last().get()
                if (screen is MainActivity) {
                    // the end of the start: the diver taps the Home tab (a skipped pairing opens Explore), which
                    // shows the feed of the diver's dives
                    if (screen.getNavigationView().selectedItemId != R.id.navHome) {
                        show(step, screen, dir)
                        screen.getNavigationView().selectedItemId = R.id.navHome
                        screens += screens.last() // shown again as the next step
                        continue
                    }
                    val names = server.store.items("dives").map { it.getString("name") }
                    val empty = screen.getString(R.string.dive_no_docs_header) // the empty feed's card, until its removal is drawn
                    within15s { texts(screen).takeIf { shown -> empty !in shown && names.all { name -> shown.any { it.endsWith(name) } } } }
                    show(step, screen, dir)
                    return
                }
                val next = startedBy(screen)
                show(step, screen, dir)
                if (next != null) {
                    @Suppress("UNCHECKED_CAST")
                    val type = Class.forName(next.component!!.className) as Class<Activity>
                    // The onboarding screens turn themselves dark, recreating themselves once for it; Robolectric
                    // recreates with the old configuration, so they would do so again and again: the phone is dark.
                    if (type.simpleName in setOf("SetFullNameActivity", "OnboardingSettingsActivity")) RuntimeEnvironment.setQualifiers("+night")
                    screens += Robolectric.buildActivity(type, next).setup()
                } else if (screen.isFinishing && screens.size > 1) {
                    // back to the screen that started it, with the result
                    screens.removeAt(screens.size - 1)
                    shadowOf(screens.last().get()).receiveResult(screen.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
                    screens.last().pause().resume()
                } else if (screen is AuthenticationActivity && screen.currentFlow == AuthAction.WELCOME) {
                    signIn(screen, server, account.getString("username"), account.getString("password"))
                } else if (screen is SetFullNameActivity && !named) {
                    named = true
                    // the new diver types a name and saves it
                    compose(screen) { nodes -> nodes.first { SemanticsActions.SetText in it.config } }
                        .config[SemanticsActions.SetText].action!!(AnnotatedString(account.getString("fullName")))
                    tap(screen, screen.getString(R.string.continue_string))
                } else if (screen is OnboardingSettingsActivity && !screen.isFinishing) {
                    // the new diver has no device at hand: skips the pairing step
                    tap(screen, screen.getString(R.string.TOOLTIP_SKIP))
                } else {
                    return
                }
            }
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(factory)
            System.clearProperty("dive.server.host")
            listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword", "javax.net.ssl.trustStoreType").forEach(System::clearProperty)
            server.stop()
        }
    }

    /** What the user does on the Welcome page: taps Sign In, accepts the terms and signs in on the web page. */
    private fun signIn(screen: AuthenticationActivity, server: AppServer, username: String, password: String) {
        (page(screen, AuthAction.WELCOME) as WelcomeFrag).signInBtn.performClick()
        val terms = page(screen, AuthAction.TERMS_OF_USE) as TermsOfUseFrag
        terms.eulaCheckBox.isChecked = true
        terms.ageCheckBox.isChecked = true
        assertTrue(terms.buttonNext.isEnabled)
        terms.buttonNext.performClick()
        val web = page(screen, AuthAction.SIGN_IN) as SignInWebFrag
        val login = URL(web.pageUrl).openConnection() as HttpURLConnection
        val action = Regex("action=\"([^\"]+)\"").find(login.inputStream.reader().readText())!!.groupValues[1]
        val form = URL(action).openConnection() as HttpURLConnection
        form.instanceFollowRedirects = false
        form.doOutput = true
        form.outputStream.write("username=$username&password=$password".toByteArray())
        assertEquals(302, form.responseCode)
        val redirect = form.getHeaderField("Location")
        println("  signed in at ${server.host} as $username, redirected to $redirect")
        // as the WebView does when the redirect loads
        val client = shadowOf(web.webView).webViewClient
        client.onPageStarted(web.webView, redirect, null)
        client.onLoadResource(web.webView, redirect)
    }

    private fun page(screen: AuthenticationActivity, flow: AuthAction): Fragment =
        within15s { screen.supportFragmentManager.findFragmentByTag(flow.name)?.takeIf { it.isResumed } }
            ?: throw AssertionError("no ${flow.name} page")

    private fun trusting(certificate: X509Certificate): SSLSocketFactory {
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store(certificate)) }
        return SSLContext.getInstance("TLS").apply { init(null, trust.trustManagers, null) }.socketFactory
    }

    private fun store(certificate: X509Certificate) =
        KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("stand-in", certificate) }

    /** The screen that [screen] starts, or null when it finishes, shows the Welcome page or 15 s pass. */
    private fun startedBy(screen: Activity): Intent? = within15s {
        // every start, for a result or not (the list of starts for a result holds them a second time)
        shadowOf(screen).nextStartedActivity ?: if (screen.isFinishing ||
            (screen as? AuthenticationActivity)?.supportFragmentManager?.findFragmentByTag("WELCOME")?.isResumed == true) Intent() else null
    }?.takeIf { it.component != null }

    /** Runs the main looper, in step with real time (the app's routing runs in the background), for up to 15 s. */
    private fun <T : Any> within15s(probe: () -> T?): T? {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** The visible texts of [screen], its Compose views' included. */
    private fun texts(screen: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            // a Compose screen: the texts of its semantics tree
            if (view is RootForTest) {
                fun node(n: SemanticsNode) {
                    n.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) texts += it.text }
                    n.children.forEach { node(it) }
                }
                node(view.semanticsOwner.unmergedRootSemanticsNode)
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(screen.window.decorView)
        return texts
    }

    /** The node of [screen]'s Compose view that [pick] picks from all of them, once there is one. */
    private fun compose(screen: Activity, pick: (List<SemanticsNode>) -> SemanticsNode?): SemanticsNode = within15s {
        fun root(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }
        root(screen.window.decorView)?.let { pick(it.semanticsOwner.getAllSemanticsNodes(false)) }
    } ?: throw AssertionError("nothing to act on, on ${screen.javaClass.simpleName}")

    /** Taps what shows [text] on [screen]: a view's nearest clickable ancestor, else a Compose node's nearest clickable one. */
    private fun tap(screen: Activity, text: String) {
        fun view(v: View): View? = if (v.visibility != View.VISIBLE) null
            else if (v is TextView && v.text.toString().equals(text, true)) v
            else (v as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { view(group.getChildAt(it)) } }
        view(screen.window.decorView)?.let { shown -> return generateSequence(shown) { it.parent as? View }.first { it.isClickable }.let { it.performClick() } }
        val shown = compose(screen) { nodes -> nodes.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.equals(text, true) } == true } }
        generateSequence(shown) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    private fun show(step: Int, screen: Activity, dir: File) {
        val root = screen.window.decorView
        val texts = texts(screen)
        println("Screen $step: ${screen.javaClass.simpleName} \"${screen.title}\"")
        texts.forEach { println("  $it") }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(step, screen.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $file")
    }
}
