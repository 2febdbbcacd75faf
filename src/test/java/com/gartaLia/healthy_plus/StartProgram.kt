package com.gartaLia.healthy_plus

import android.app.Activity
import android.content.Intent
import com.gartaLia.healthy_plus.ui.activity.LoginActivity
import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The host's part (README's start command): starts the backend stand-in, points the app at it, then
 * Robolectric starts App and the launcher (LoginActivity, the sign-in), and this prints what the screen shows.

 * With -Dscreen=<class> (from com.gartaLia.healthy_plus) it signs in first (-Dphone, -Dpassword), starts
 * that screen with the extras -Dextra.<name>=<value> (int:, long: or bool: before a value that the
 * screen reads as such), types -Dinput=<id>=<text>[;...] and clicks -Dclick=<id>[,<id>...] in order,
 * printing the screen (or the one a click opened) after each; a screen a click closes gives way to the one below it (resumed),
 * wait:<s> in place of an id lets that many seconds pass, and <list id>:<n>[:<id>] clicks item n of a list (or the view <id> in it).
 * -Dseed.<table>=<JSON list> puts those records on the stand-in first, -Dobject.<bucket/key>=<text> that file on its file store; -Dover/-Dintegral give the user coins/points.
 * Not a test: Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    private val host = Host()

    @Test
    fun start() {
        host.start()
        // -Dseed.<table>=<JSON list>: records the stand-in starts with (what others put there: doctors, their events, ...)
        System.getProperties().stringPropertyNames().filter { it.startsWith("seed.") }.forEach { key ->
            val rows: List<HashMap<String, Any?>> = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(System.getProperty(key), object : TypeToken<List<HashMap<String, Any?>>>() {}.type)
            // Seeding comes before register and before any launch, so the first requests already
            // see the records.
            host.stub.table(key.removePrefix("seed.")).addAll(rows)
        }
        System.getProperties().stringPropertyNames().filter { it.startsWith("object.") }.forEach { host.stub.objects[it.removePrefix("object.")] = System.getProperty(it).toByteArray() }
        val screen = System.getProperty("screen")
        // the user (-Dphone / -Dpassword) on the stand-in; -Dover / -Dintegral: the user's coins and points there
        host.register(System.getProperty("phone", "13800000001"), System.getProperty("password", "abc12345"),
            extra = listOf("over", "integral").filter { System.getProperty(it) != null }.associateWith { System.getProperty(it).toLong() })
        if (screen != null) host.signIn(System.getProperty("phone", "13800000001"), System.getProperty("password", "abc12345"))
            .let { println("signed in as ${it.userName} (userId ${it.userId})") }
        @Suppress("UNCHECKED_CAST")
        val cls = if (screen == null) LoginActivity::class.java else Class.forName("com.gartaLia.healthy_plus.$screen") as Class<Activity>

        val intent = Intent(host.app, cls)
        System.getProperties().stringPropertyNames().filter { it.startsWith("extra.") }.forEach { key ->
            val name = key.removePrefix("extra.")
            val value = System.getProperty(key)
            when (value.substringBefore(':', "")) {
                "int" -> intent.putExtra(name, value.substringAfter(':').toInt())
                "long" -> intent.putExtra(name, value.substringAfter(':').toLong())
                "bool" -> intent.putExtra(name, value.substringAfter(':').toBoolean())
                else -> intent.putExtra(name, value)
            }
        }
        // the user grants the location permissions the main screen asks for
        org.robolectric.Shadows.shadowOf(host.app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
        var current: Activity = host.launch(cls, intent)
        show(current)
        // Entries without '=' are skipped, and only the first '=' splits, so later ones stay in
        // the text.
        System.getProperty("input")?.split(';')?.filter { it.contains('=') }?.forEach {
            host.type(current, it.substringBefore('='), it.substringAfter('='))
        }
        val below = ArrayList<Activity>()
        System.getProperty("click")?.split(',')?.filter { it.isNotBlank() }?.forEach { id ->
            println("-- click $id")
            // wait:3 lets 3 × 1000 = 3000 ms pass.
            if (id.startsWith("wait:")) host.pass(id.substringAfter(':').toLong() * 1000)
            else if (id.contains(':')) id.trim().split(':').let { host.clickItem(current, it[0], it[1].toInt(), it.getOrNull(2)) }
            else host.click(current, id.trim())
            host.opened(current)?.let { below.add(current); current = it }
            // A closed screen is printed once more before the one below it is resumed, and the
            // first screen stays current when nothing is below.
            if (current.isFinishing && below.isNotEmpty()) { show(current); val closed = current; current = below.removeAt(below.size - 1); host.resume(current, closed) }
            show(current)
        }
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}" + if (activity.isFinishing) " (closed)" else "")
        host.texts(activity).forEach(::println)
        host.dialog()?.let { d -> println("-- dialog"); d.window?.decorView?.let { host.texts(it).forEach(::println) } }
        // This is the latest toast of the whole run, so it can repeat one from an earlier step.
        ShadowToast.getTextOfLatestToast()?.let { println("-- toast: $it") }
    }
}
