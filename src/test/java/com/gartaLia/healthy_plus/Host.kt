package com.gartaLia.healthy_plus

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.viewpager.widget.ViewPager
import com.gartaLia.healthy_plus.net.entity.UserBean
import com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel
import com.gartalia.baselibrary.utils.EncryptUtil
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.gartalia.baselibrary.socket.SocketClient
import java.time.Duration
import stubs.backend.BackendStub
import stubs.chatsocket.ChatSocketStub

/**
 * What the tests and the host's part (StartProgram) share: the backend stand-in started and the app
 * pointed at it, a user registered there and signed in through the app's own login, a screen started
 * with its Intent, views found by id name, and the main looper run while background work finishes.
 */
class Host {

    val stub = BackendStub()
    val chat = ChatSocketStub(stub::keepMsg)
    lateinit var base: String
    val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every screen launched here is kept so that stop can tear it down.
     */
    private val started = ArrayList<ActivityController<out Activity>>()

    fun start(): Host {
        base = stub.start()
        // These properties must be set before any screen or view model builds its clients. The OSS
        // endpoint is the base URL without its trailing slash.
        System.setProperty("healthy_plus.base_url", base)
        System.setProperty("healthy_plus.oss_endpoint", base.trimEnd('/'))
        System.setProperty("healthy_plus.socket_url", chat.start())
        return this
    }

    fun stop() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stub.stop()
        SocketClient.getInstance().close()
        chat.stop()
        System.clearProperty("healthy_plus.socket_url")
        System.clearProperty("healthy_plus.base_url")
        System.clearProperty("healthy_plus.oss_endpoint")
    }

    /** A user on the stand-in (password stored as the app sends it), without signing in. */
    fun register(phone: String, password: String, nickName: String = "Li", extra: Map<String, Any?> = emptyMap()): MutableMap<String, Any?> =
        stub.table("user").firstOrNull { it["userName"] == phone } ?: hashMapOf<String, Any?>(
            "userId" to (100 + stub.table("user").size).toString(), "userName" to phone, "telephone" to phone, "userMobile" to phone,
            "nickName" to nickName, "password" to EncryptUtil.getInstance()!!.md5Decode32(password)
        ).also { it.putAll(extra); stub.table("user").add(it) }

    /** Registers the user and signs in as the login screen does (UserViewModel.login); answers App's user. */
    fun signIn(phone: String = "13800000001", password: String = "abc12345", nickName: String = "Li"): UserBean {
        // register returns the existing row when the phone is already there, so signing in twice
        // with one phone adds no second user.
        register(phone, password, nickName)
        val vm = UserViewModel()
        vm.login(phone, password)
        // If login never succeeds, loginUser stays null and the wait fails after 10 s.
        await(vm.loginUser)
        return App.currentUser
    }

    /** Runs the main looper until [data] holds what [done] wants. */
    fun <T> await(data: LiveData<T>, done: (T?) -> Boolean = { it != null }): T? {
        until { done(data.value) }
        return data.value
    }

    /** Runs the main looper (and lets background work run) until [done], at most [ms]. */
    fun until(ms: Long = 10_000, done: () -> Boolean) {
        // Each round runs the main looper, then checks; the 20 ms sleep gives background threads
        // time to answer.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        fail("not done in time")
    }

    /** Runs the main looper until no request reached the stand-in for [quietMs] (background work done). */
    fun settle(quietMs: Long = 400, maxMs: Long = 10_000) {
        val end = System.currentTimeMillis() + maxMs
        // count starts at -1 so the first round always records the current count and restarts the
        // quiet period.
        var count = -1
        var since = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = synchronized(stub) { stub.received.size }
            if (now != count) { count = now; since = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - since >= quietMs) break
            Thread.sleep(20)
        }
        // One last run delivers results posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets [ms] pass, on the main looper's clock (delayed posts) and in real time (timers). */
    fun pass(ms: Long) {
        // Runs in 20 ms steps: pass(1500) is 75 steps, and anything under 20 ms only settles.
        repeat((ms / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        settle()
    }

    /** Starts the screen with [intent] (created, started, resumed) and lets its first requests finish. */
    fun <A : Activity> launch(cls: Class<A>, intent: Intent = Intent(app, cls)): A {
        // setClass gives a bare Intent() its target, so callers can pass only extras.
        val controller = Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup()
        started.add(controller)
        settle()
        return controller.get()
    }

    /** The screen [activity] shows again, as when the one above it ([closed]) closed (paused, resumed), and lets what it asked for finish. */
    fun resume(activity: Activity, closed: Activity? = null) {
        // The screen above is paused first, as it would be on closing.
        started.firstOrNull { it.get() === closed }?.pause()
        started.first { it.get() === activity }.pause().resume()
        settle()
    }

    /** The screen that [from] asked to start last, started with its Intent; null if it started none. */
    fun opened(from: Activity): Activity? {
        // Each call takes the next started Intent from the queue, so two calls in a row see two
        // different starts.
        val next = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(next.component!!.className) as Class<Activity>, next)
    }

    /** The view [idName] on the screen: where several views have it (the pages of a ViewPager), the one on the pages chosen. */
    fun <V : View> view(activity: Activity, idName: String): V {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        // Collects every view with the id, depth first, from the whole tree.
        fun found(v: View): List<View> = listOfNotNull(v.takeIf { it.id == id }) + if (v is ViewGroup) (0 until v.childCount).flatMap { found(v.getChildAt(it)) } else emptyList()
        // A view counts as chosen only if each ViewPager above it has it on the current page. For
        // example, with width 1080, no margin and currentItem 2, the page's left edge minus the
        // padding must be 2160.
        fun chosen(v: View): Boolean = (v.parent as? View)?.let { p ->
            (p !is ViewPager || v.left - p.paddingLeft == p.currentItem * (p.width + p.pageMargin)) && chosen(p) } ?: true
        val all = found(activity.window.decorView)
        @Suppress("UNCHECKED_CAST")
        return (all.firstOrNull(::chosen) ?: all.firstOrNull() ?: error("no view $idName on ${activity.javaClass.simpleName}")) as V
    }

    fun type(activity: Activity, idName: String, text: String) = view<EditText>(activity, idName).setText(text)

    /** Clicks the view, then lets what it asked for finish. */
    fun click(activity: Activity, idName: String) {
        view<View>(activity, idName).performClick()
        settle()
    }

    /** Clicks item [position] of the list [listId] (a RecyclerView), or the view [childId] in it, then lets what it asked for finish. */
    fun clickItem(activity: Activity, listId: String, position: Int, childId: String? = null) {
        // The item must be laid out, or the !! throws.
        val item = view<androidx.recyclerview.widget.RecyclerView>(activity, listId).findViewHolderForAdapterPosition(position)!!.itemView
        (childId?.let { item.findViewById<View>(activity.resources.getIdentifier(it, "id", activity.packageName)) } ?: item).performClick()
        settle()
    }

    /** The texts a view tree shows, in order. */
    fun texts(view: View): List<String> {
        // A hidden view hides its whole subtree; TextViews with no text add nothing.
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotEmpty()) listOf(view.text.toString()) else emptyList()
        return own + if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The dialog showing last, if one still shows. */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    companion object {
        /** OssFileClient makes its OSS client once a process, with the endpoint of the first test: points it at this test's stand-in. */
        fun renewOssClient() {
            val oss = app.msg.OssFileClient.instance
            app.msg.OssFileClient::class.java.getDeclaredField("ossClient").apply { isAccessible = true }.set(oss,
                app.msg.OssFileClient::class.java.getDeclaredMethod("createOssClient").apply { isAccessible = true }.invoke(oss))
        }
    }
}
