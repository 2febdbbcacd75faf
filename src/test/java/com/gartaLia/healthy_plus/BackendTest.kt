/*
 * Runs the app's view models, token interceptor, service locator and OSS file client under
 * Robolectric, against a BackendStub server started before each test. The server's address goes
 * into the healthy_plus.base_url and healthy_plus.oss_endpoint system properties. Both are cleared
 * afterwards, so no test sees another test's server. Tests seed the stub's tables or objects,
 * drive a view model and wait on its LiveData through await. They then check values,
 * App.currentUser, toasts and the endpoint names in stub.received.
 */
package com.gartaLia.healthy_plus

import android.os.Looper
import app.msg.OssFileClient
import androidx.lifecycle.LiveData
import com.alibaba.sdk.android.oss.ClientException
import com.gartaLia.healthy_plus.entity.Foods
import com.gartaLia.healthy_plus.entity.MealRecordBean
import com.gartaLia.healthy_plus.net.CmsViewModel
import com.gartaLia.healthy_plus.net.HosViewModel
import com.gartaLia.healthy_plus.net.UserViewModel
import app.network.services.ServiceLocator
import com.gartalia.baselibrary.network.RefreshTokenInterceptor
import com.gartalia.baselibrary.utils.EncryptUtil
import com.gartalia.baselibrary.utils.SpUtil
import com.sun.net.httpserver.HttpServer
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStub
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The view models as the screens call them, against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class BackendTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own BackendStub with
     * empty tables.
     */
    private val stub = BackendStub()

    private lateinit var base: String

    @Before
    fun start() {
        base = stub.start()
        System.setProperty("healthy_plus.base_url", base)
        // base is joined directly with paths such as getBanner, so it is expected to end in a
        // slash, which the OSS endpoint has trimmed off.
        System.setProperty("healthy_plus.oss_endpoint", base.trimEnd('/'))
    }

    @After
    fun stop() {
        stub.stop()
        System.clearProperty("healthy_plus.base_url")
        System.clearProperty("healthy_plus.oss_endpoint")
    }

    /** Runs the main looper until [data] holds what [done] wants (the request runs on an IO thread). */
    private fun <T> await(data: LiveData<T>, done: (T?) -> Boolean = { it != null }): T? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Running queued main-looper work lets values posted from background threads reach the
            // LiveData.
            shadowOf(Looper.getMainLooper()).idle()
            if (done(data.value)) return data.value
            Thread.sleep(20)
        }
        // fail throws an AssertionError, so the return after it only satisfies the return type.
        fail("no answer in time; last value ${data.value}")
        return null
    }

    /**
     * Seeds a user row whose password is the 32-character MD5 hex of the plain password, as
     * EncryptUtil computes it.
     */
    private fun registered(phone: String, password: String) = stub.table("user").add(
        hashMapOf("userId" to "7", "userName" to phone, "nickName" to "Li",
            "password" to EncryptUtil.getInstance()!!.md5Decode32(password))
    )

    @Test
    fun loginWithTheRightPasswordGivesTheUserAndKeepsItInApp() {
        registered("13800000001", "abc12345")
        val vm = UserViewModel()
        vm.login("13800000001", "abc12345", type = 1)
        assertEquals("Li", await(vm.userInfo)!!.nickName)
        assertEquals("7", App.currentUser.userId)
        // getBill calls are filtered out so the check holds whether or not one is made. login and
        // getUserInfo must arrive once each, in this order.
        assertEquals(listOf("login", "getUserInfo"), stub.received.filter { it != "getBill" })
    }

    @Test
    fun aWrongPasswordAndAnUnknownPhoneGiveTheCodesOwnMessages() {
        registered("13800000001", "abc12345")
        val vm = UserViewModel()
        vm.login("13800000001", "abc99999", type = 1)
        assertEquals("密码错误", await(vm.defUI.toastEvent))
        // Clearing the event makes the next await wait for the second login's message instead of
        // returning the first.
        vm.defUI.toastEvent.value = null
        vm.login("13900000009", "abc12345", type = 1)
        assertEquals("手机号未注册", await(vm.defUI.toastEvent))
        assertEquals("", App.currentUser.userId)
    }

    @Test
    fun aLoginTheServerFailsGivesAnErrorMessageInBothVersions() {
        // Port 0 lets the system pick a free port, and every path answers 500 with no body.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        failing.createContext("/") { it.sendResponseHeaders(500, -1); it.close() }
        failing.start()
        // This overrides the base url set before the test, and stop clears the property
        // afterwards.
        System.setProperty("healthy_plus.base_url", "http://127.0.0.1:${failing.address.port}/")
        try {
            val a = UserViewModel()
            a.login("13800000001", "abc12345", type = 1)
            assertEquals("资源访问失败", await(a.defUI.toastEvent))
            // The ui.viewmodel UserViewModel logs in without a type and must turn the same server
            // error into the same message.
            val b = com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel()
            b.login("13800000001", "abc12345")
            assertEquals("资源访问失败", await(b.defUI.toastEvent))
        } finally {
            // Stopping the server in finally frees it even when an assertion fails.
            failing.stop(0)
        }
    }

    @Test
    fun theTokenGoesWithTheCallersHeadersAndAnAnswerThatIsNoJsonPassesAsItIs() {
        SpUtil.saveValue("tgt", "TGT-1")
        // These are the keys that SpUtil.getTgt and getBill read.
        SpUtil.saveValue("bill", "ST-1")
        // a request with a header of its own, as the interceptor hands it on
        var sent: Request? = null
        // Interceptors run in the order added. The second one sees the request after the token
        // interceptor and answers it with a fixed 200 JSON body, so the call never reaches the
        // network.
        val client = OkHttpClient.Builder().addInterceptor(RefreshTokenInterceptor.instance).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":200}")).build()
        }.build()
        client.newCall(Request.Builder().url(base + "getBanner").header("X-Device", "phone").build()).execute().close()
        assertEquals("phone", sent!!.header("X-Device"))
        assertTrue(sent!!.header("X-Requested-Token")!!.startsWith("Bearer "))
        // a file on the file store read through the app's service: plain text, no JSON
        stub.objects["sayes-data-files/menu.txt"] = "早餐：燕麦粥".toByteArray()
        // getJson is given the full object address, and the body must come back as the stored
        // text, not parsed.
        val file = ServiceLocator(false).hoseService.getJson(base + "sayes-data-files/menu.txt").execute()
        assertEquals("早餐：燕麦粥", file.body()!!.string())
    }

    @Test
    fun registrationWithTheSmsCodeThenLogin() {
        val vm = com.gartaLia.healthy_plus.ui.viewmodel.UserViewModel()
        vm.sendSms("13800000002")
        // The code the view model exposes after sendSms is sent back for checking and then used to
        // register.
        val code = await(vm.code)!!
        vm.checkSMS("13800000002", code)
        assertEquals(true, await(vm.smsChecked))
        vm.addUsersBase("13800000002", code, "abc12345", "abc12345")
        assertEquals("13800000002", await(vm.registeredUser)!!.userName)
        // loginUser fills after addUsersBase alone, and the current user takes the registered id.
        assertEquals("13800000002", await(vm.loginUser)!!.userName)
        assertEquals(await(vm.registeredUser)!!.userId, App.currentUser.userId)
    }

    @Test
    fun sendVerifyCodeRejectsAMalformedPhoneWithoutARequest() {
        val vm = UserViewModel()
        vm.sendVerifyCode("1380000")
        // Idling the looper delivers the toast posted for the malformed number before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("手机号码不正确，请重新输入", ShadowToast.getTextOfLatestToast())
        // A seven-digit number is turned away before any request reaches the stub.
        assertTrue(stub.received.isEmpty())
        vm.sendVerifyCode("13800000001")
        assertEquals(6, await(vm.verifyCode)!!.length)
    }

    @Test
    fun aRecipeCommentIsAddedThenListed() {
        val vm = CmsViewModel()
        vm.addRecipeComment("少放盐更好", "recipe-1", "", "")
        assertEquals(true, await(vm.commentAdded))
        vm.loadRecipeComments("recipe-1")
        assertEquals(listOf("少放盐更好"), await(vm.comments)!!.map { it.context })
        vm.loadRecipeComments("recipe-2")
        // The recipe-1 list is still in comments, so the default non-null check would return at
        // once. The predicate waits for an empty list instead.
        assertEquals(0, await(vm.comments) { it != null && it.isEmpty() }!!.size)
    }

    @Test
    fun aSavedMealRecordIsReadBackForItsDate() {
        val vm = HosViewModel()
        val day = Triple(2026, 12, 10)
        val breakfast = MealRecordBean("早餐", 1, arrayListOf(Foods(1, "鸡蛋", "", 80f, 50), Foods(1, "牛奶", "", 120f, 250)))
        val lunch = MealRecordBean("午餐", 3, arrayListOf(Foods(3, "米饭", "", 200f, 150)))
        vm.saveMealRecord(day, arrayListOf(breakfast, lunch))
        val record = await(vm.mealRecordLiveData())!!
        // The foods of both meals come back as one list, in the order they were saved.
        assertEquals(listOf("鸡蛋", "牛奶", "米饭"), record.list.map { it.foodName })
        // Clearing the LiveData makes the next await wait for the following day's answer.
        vm.mealRecordLiveData().value = null
        vm.getMealRecord(Triple(2026, 12, 11))
        // A day with nothing saved gives a record with an empty list, not null.
        assertTrue(await(vm.mealRecordLiveData())!!.list.isEmpty())
    }

    @Test
    fun anUploadedPictureIsStoredAndServedBack() {
        // renewOssClient runs after each change of the endpoint property and before
        // OssFileClient.instance is used.
        Host.renewOssClient()
        val picture = File.createTempFile("head", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val url = OssFileClient.instance.uploadUserPic(picture.path)
        assertTrue(url, url.startsWith("http://user-pics.files.example/") && url.endsWith(picture.name))
        // The public address ends in the object key, and the stub serves that key under the
        // sayes-user-pics path with the uploaded bytes.
        val key = url.removePrefix("http://user-pics.files.example/")
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), URL(base + "sayes-user-pics/" + key).readBytes())
    }

    @Test
    fun anUploadedFileDownloadsByItsAddressAndAFailedUploadAnswersNoAddress() {
        Host.renewOssClient()
        val report = File.createTempFile("report", ".pdf").apply { writeBytes(byteArrayOf(5, 6, 7)) }
        val percents = ArrayList<Int>()
        val url = OssFileClient.instance.uploadDataFile(report.path, object : OssFileClient.UploadListener {
            override fun onProgress(progress: Int) { percents.add(progress) }
        })
        // the upload's progress is a percentage: it ends at 100
        assertEquals(100, percents.last())
        val copy = File.createTempFile("copy", ".pdf")
        // downloadFile answers through its listener, so the test waits on a queue polled for up to
        // 10 seconds. A timeout returns null and fails the check.
        val answers = LinkedBlockingQueue<String>()
        OssFileClient.instance.downloadFile(url, copy.path, object : OssFileClient.DownloadListener {
            override fun onProgress(progress: Int) {}
            override fun onSuccess() { answers.add("success") }
            override fun onFailure() { answers.add("failure") }
        })
        assertEquals("success", answers.poll(10, TimeUnit.SECONDS))
        assertArrayEquals(byteArrayOf(5, 6, 7), copy.readBytes())
        // the file store can't be reached: the upload fails instead of answering the address of a file that isn't there
        System.setProperty("healthy_plus.oss_endpoint", "http://127.0.0.1:9")
        Host.renewOssClient()
        // This call passes no listener, and the failure surfaces as a thrown ClientException.
        assertThrows(ClientException::class.java) { OssFileClient.instance.uploadDataFile(report.path) }
    }
}
