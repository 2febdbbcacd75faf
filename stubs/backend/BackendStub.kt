/*
 * Stand-in for the app's REST backend, which can't be had here: a small HTTP server on this machine
 * that keeps records in memory and serves every endpoint that MService, HoseService and CmsService
 * declare (paths and form fields read from the interfaces themselves). What an add/save/insert
 * request sends is stored; list/get/query/select/detail requests answer from the store with the
 * paging and filters their fields ask for; update and delete requests change the store.
 * Sign-in (SMS code, registration, CAS-style tickets, user info) is a plain stand-in; payment
 * endpoints answer unpaid, and only a test's own call (setPaid) marks an order paid.
 * It also stands in for the OSS file store: an object PUT at /bucket/key is kept and served back there,
 * with getOssToken answering a token.
 * The app reaches it through the system properties healthy_plus.base_url (see RetrofitClient) and
 * healthy_plus.oss_endpoint (see OssFileClient).
 */
package stubs.backend

import app.network.services.CmsService
import app.network.services.HoseService
import app.network.services.MService
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class BackendStub {

    /** One endpoint of the interfaces: its path and the Retrofit method. */
    private class Endpoint(val path: String, val method: Method) {
        val name: String get() = method.name
    }

    private val gson = Gson()
    private val ids = AtomicLong(1000)
    private val endpoints = listOf(MService::class.java, HoseService::class.java, CmsService::class.java)
        .flatMap { it.methods.toList() }
        .mapNotNull { m ->
            val path = m.getAnnotation(POST::class.java)?.value ?: m.getAnnotation(GET::class.java)?.value
            path?.takeIf { it.isNotEmpty() }?.let { Endpoint(it.trimStart('/'), m) }
        }

    /** The records, by table (named after the endpoints' nouns). */
    val tables = HashMap<String, MutableList<MutableMap<String, Any?>>>()
    /** OSS objects by "bucket/key". */
    val objects = HashMap<String, ByteArray>()

    /** The endpoints asked for, in order. */
    val received = ArrayList<String>()
    /** The SMS codes sent, by phone (what the user reads on the phone). */
    val smsCodes = HashMap<String, String>()
    private val tickets = HashMap<String, String>()
    private var server: HttpServer? = null
    /** The account last signed in here: the session (the app can't send back the ticket it could not decrypt). */
    private var signedIn: String? = null

    /** Starts on a free port of 127.0.0.1 and answers the base URL to give the app. */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { exchange -> exchange.use { handle(it) } }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    fun stop() {
        server?.stop(0)
    }

    /** Only a test's own call marks an order paid. */
    @Synchronized
    fun setPaid(orderNo: String) {
        table("order").filter { it["orderNo"] == orderNo }.forEach { it["payStatus"] = "paid" }
    }

    /** A chat message the chat server relayed, kept as a row of "msg" as the chat history reads it (msgType as the app asks for it). */
    @Synchronized
    fun keepMsg(msg: Map<String, Any?>) {
        table("msg").add(HashMap(msg).also { it["msgType"] = (msg["msgType"] as? Number)?.toInt()?.toString() })
    }

    @Synchronized
    fun table(name: String): MutableList<MutableMap<String, Any?>> = tables.getOrPut(name) { ArrayList() }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val bytes = exchange.requestBody.readBytes()
        // OSS: an object is PUT at /bucket/key and served back there
        if (exchange.requestMethod == "PUT" || exchange.requestMethod == "GET" && objects.containsKey(path)) {
            if (exchange.requestMethod == "PUT") synchronized(this) { objects[path] = bytes }
            val answer = if (exchange.requestMethod == "PUT") ByteArray(0) else objects.getValue(path)
            exchange.responseHeaders.add("ETag", "\"${answer.contentHashCode()}\"")
            exchange.responseHeaders.add("x-oss-request-id", UUID.randomUUID().toString())
            exchange.sendResponseHeaders(200, if (answer.isEmpty()) -1 else answer.size.toLong())
            exchange.responseBody.write(answer)
            return
        }
        val body = bytes.toString(Charsets.UTF_8)
        val fields = parseForm(body) + parseForm(exchange.requestURI.rawQuery ?: "")
        var status = 200
        val answer: String = synchronized(this) {
            val endpoint = endpoints.firstOrNull { it.path == path }
            if (endpoint == null) {
                status = 404
                return@synchronized "no endpoint $path"
            }
            received.add(endpoint.name)
            when (endpoint.name) {
                "login" -> login(fields).also { status = it.first }.second
                "getBill" -> if (tickets.containsKey(fields["tgt"])) "ST-" + UUID.randomUUID() else "".also { status = 404 }
                "getStatus" -> if (tickets.containsKey(fields["tgt"])) "ok" else "".also { status = 404 }
                else -> gson.toJson(answer(endpoint, fields))
            }
        }
        val out = answer.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", if (answer.startsWith("{")) "application/json" else "text/plain")
        exchange.sendResponseHeaders(status, out.size.toLong())
        exchange.responseBody.write(out)
    }

    private fun parseForm(text: String): Map<String, String> = text.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun ok(data: Any?) = mapOf("code" to 200, "message" to "ok", "data" to data)

    private fun fail(message: String) = mapOf("code" to 400, "message" to message, "data" to null)

    private fun user(phone: String?) = table("user").firstOrNull { it["userName"] == phone }

    /** CAS-style ticket: 401 with the exception's name for an unknown account or a wrong password. */
    private fun login(p: Map<String, String>): Pair<Int, String> {
        val user = user(p["username"]) ?: return 401 to "AccountNotFoundException"
        val byCode = p["loginType"] == "1"
        val right = if (byCode) smsCodes[p["username"]] == p["password"] else user["password"] == p["password"]
        if (!right) return 401 to "FailedLoginException"
        val tgt = "TGT-" + UUID.randomUUID()
        tickets[tgt] = user["userName"] as String
        signedIn = tickets[tgt]
        return 201 to tgt
    }

    private fun answer(endpoint: Endpoint, p: Map<String, String>): Any? {
        val name = endpoint.name
        return when (name) {
            "getCode" -> (100000 + (Math.random() * 900000).toInt()).toString()
                .also { smsCodes[p["sendPhones"] ?: ""] = it }.let { ok(mapOf("code" to it)) }
            "checkSMS" -> if (smsCodes[p["phone"] ?: p["sendPhones"]] == p["code"]) ok(true) else fail("验证码错误")
            "adds" -> register(p)
            "getUserInfo", "loginViaUpLoadPhone" -> user(p["account"] ?: p["phone"])?.let { ok(it) } ?: fail("用户不存在")
            "charge", "chargeForSelf", "chargeForOther", "payOrderThird" -> ok(order(name, p))
            "donate", "healthCoinToPoint", "integralToPurse", "payOrder", "tip" -> user(signedIn)?.let { wallet(name, p, it) } ?: fail("请先登录")
            "getOrderRecordForApp" -> read(endpoint, table("bill").filter { it["userName"] == signedIn }, p)
            "listIntegralDetails" -> read(endpoint, table("integraldetails")
                .filter { it["userName"] == signedIn && "${it["createTime"]}".startsWith(p["createTime"] ?: "") }, p - "createTime")
            "insertUmrBatch", "saveUsrBatch", "insertUsrBatch" -> {
                // a day's records are sent whole: they replace what the day had; they are the signed-in user's
                val me = user(signedIn)?.get("userId")?.toString()
                val rows = table(noun(name))
                rows.removeAll { it["dateStr"] == p["dateStr"] && owner(it, me) }
                generic(endpoint, p + listOfNotNull(me?.let { "userId" to it }))
            }
            "saveUserIngredients" -> generic(endpoint, p + listOfNotNull(user(signedIn)?.get("userId")?.let { "userId" to "$it" }))
            // a user's meals of a day (selectUmrList's startDate), each food of what insertUmrBatch stored, its energy the key1 it was sent with
            "selectUmrList" -> table("umr").filter { day(it["dateStr"]) == day(p["startDate"]) && owner(it, p["userId"]) }
                .flatMap { entries(it["foods"]) }.flatMap { (it["foods"] as? List<*>).orEmpty() }.filterIsInstance<Map<String, Any?>>()
                .map { f -> f + ("energyCount" to (f["energyCount"] ?: f["key1"])) }.let { ok(mapOf("total" to it.size, "list" to it)) }
            // a patient's records as the doctor lists them: the days (latest first, 10 a page) with what was recorded on each,
            // meals (1), exercise (2) and weight (3), and when
            "patientRecord" -> listOf("umr" to 1, "usr" to 2, "ingredients" to 3).flatMap { (t, type) -> table(t).filter { owner(it, p["userId"]) }
                .map { r -> day(r["dateStr"] ?: r["createdTime"]) to mapOf("recordType" to type, "createdTime" to r["createdTime"]) } }
                .groupBy({ it.first }, { it.second }).toSortedMap(compareByDescending { it }).map { (d, l) -> mapOf("date" to d, "list" to l) }
                .drop(((p["pageNo"]?.toIntOrNull() ?: 1) - 1) * 10).take(10).let { ok(it) }
            // a patient's archive (detailWebArchive) is the one the doctor's patient list has
            "detailWebArchive" -> ok(table("docarchive").firstOrNull { it["archiveId"] == p["archiveId"] })
            "getMealRecord" -> ok(mealRecord(p["dateStr"], p["userId"]))
            // a day's weight trend: its last weight less the one before (none before: the archive's weight), as "trend"; no weight that day: null
            "getPregWeightTrend" -> table("ingredients").filter { owner(it, user(signedIn)?.get("userId")?.toString()) && "${day(it["createdTime"])}" <= "${day(p["dateStr"])}" }.let { r ->
                val before = r.dropLast(1).lastOrNull()?.get("weight") ?: table("archive").firstOrNull { it["archiveId"] == user(signedIn)?.get("archiveId") }?.get("weight")
                ok(r.lastOrNull()?.takeIf { day(it["createdTime"]) == day(p["dateStr"]) }?.let { w -> mapOf("trend" to java.math.BigDecimal("${w["weight"]}".toDouble() -
                    "${before ?: w["weight"]}".toDouble()).setScale(1, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()) }) }
            // the days on which the signed-in user recorded meals, exercise or weight
            "recordDateList" -> ok(listOf("umr", "usr", "ingredients").flatMap { t -> table(t).filter { owner(it, user(signedIn)?.get("userId")?.toString()) &&
                (it["foods"] ?: it["sport"]) != "[]" }.mapNotNull { day(it["dateStr"] ?: it["createdTime"]) } }.distinct().sorted())
            // the user's own record changes (the generic store would file them under their own nouns)
            "updateUsersNickName", "updateUsersImage" -> table("user").filter { it["userId"] == p["userId"] }
                .onEach { u -> p["nickName"]?.let { u["nickName"] = it }; p["imgUrl"]?.let { u["userImg"] = it } }.let { ok(it.firstOrNull()) }
            "modifyPassword", "UpdateMobilePwd", "updatePassword" -> if (smsCodes[p["phone"]] != p["code"]) fail("验证码错误")
                else user(p["phone"])?.let { it["password"] = p["password"] ?: p["encryptedPassword"]; ok(null) } ?: fail("用户不存在")
            // push messages: the signed-in user's, of the kinds listed in msgType ("1,4,5"); read ones have isRead 1
            "queryPushMsgList" -> read(endpoint, pushMsgs(p["msgType"]), p - "msgType")
            "updatePushMsgAll" -> ok(pushMsgs(p["msgType"]).onEach { it["isRead"] = 1 }.size)
            "updatePushMsg" -> ok(table("pushmsg").filter { it["id"] == p["msgId"] }.onEach { it["isRead"] = 1 }.size)
            "queryPushMsgCount" -> ok(listOf("system" to "1,4,5", "likeAndComment" to "100,101,102,103,201,202", "check" to "300,301")
                .flatMap { (kind, types) ->
                    val unread = pushMsgs(types).filter { it["isRead"] != 1 }
                    val last = unread.maxOfOrNull { (it["createTime"] as Number).toLong() }
                    listOf("${kind}Count" to unread.size, "${kind}Time" to last?.let { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date(it)) })
                }.toMap())
            // the target weight is the one last set (addUserContrast's cWeight; none set yet: 0); the weight curve, the weights recorded by day
            "getUserContrast" -> ok(table("contrast").lastOrNull()?.let { it + ("targetWeight" to "${it["cWeight"]}".toDoubleOrNull()) } ?: emptyMap<String, Any?>())
            // (of the user asked, if any); userIngredients are the same weights by pregnancy week: the week the patient's archive
            // is in now (gweeks), less the weeks since the record; the band's lines (downLine, upLIine) are those of table "gainline"
            "getGainCurve" -> table("ingredients").filter { owner(it, p["userId"]) }.let { r ->
                val weeks = "${table("docarchive").firstOrNull { it["userId"] == p["userId"] }?.get("gweeks") ?: 0}".toDouble().toInt()
                val band = table("gainline").firstOrNull { it["typeValue"] == p["typeValue"] }.orEmpty()
                ok(mapOf("dates" to r.map { "${it["createdTime"]}".take(10) }, "weights" to r.map { "${it["weight"]}".toDouble() },
                    "userIngredients" to r.map { mapOf("typeValue" to "${it["weight"]}".toDouble(), "week" to (weeks -
                        java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(day(it["createdTime"]) ?: "${java.time.LocalDate.now()}"), java.time.LocalDate.now()) / 7).coerceAtLeast(0L)) },
                    "downLine" to (band["downLine"] ?: ""), "upLIine" to (band["upLIine"] ?: ""))) }
            // an appointment comes as one JSON field; it is listed (myAppointmentList) as to visit, not yet reviewed
            "saveHospitalAppointmentApp" -> hashMapOf<String, Any?>("appointmentId" to ids.incrementAndGet().toString(),
                "appointmentStatus" to "0", "isComments" to "0").also { it.putAll(gson.fromJson(p["param"], Map::class.java) as Map<String, Any?>) }
                .also { table("appointment").add(it) }.let { ok(it) }
            // signing up for an activity marks it signed up
            "activitySignUp" -> generic(endpoint, p).also { table("educationactivity").filter { it["activityId"] == p["activityId"] }.forEach { it["signUp"] = 1 } }
            // the home modules the user chose (updateUserHomeList's JSON), named as the role menu names them
            "updateUserHomeList" -> homeModules(p["smap"])
            "getUserHomeByUserId" -> ok(table("home").filter { it["userId"] == user(signedIn)?.get("userId") })
            // switching role: the account looked up as a user or as a doctor
            "getUsersBaseByUserName", "getDocsBaseByUserName" -> user(p["userName"])?.let { ok(it) } ?: fail("用户不存在")
            // a package is bought as an order, unpaid until a test's setPaid; a department's chat is open (1) once an order
            // of one of its packages is paid, else 0 (buy a package first)
            "buyPackage" -> ok(order(name, p))
            "isChat" -> ok(if (table("order").any { o -> o["payStatus"] == "paid" &&
                table("package").any { it["packageId"] == o["packageId"] && it["orgId"] == p["orgId"] } }) 1 else 0)
            // following: a row of "attention" per follower (the signed-in user) and followed (forId); isAttention answers 1 or 0
            "userAttentions" -> ok(null).also { val me = user(signedIn)?.get("userId")
                table("attention").removeAll { it["forId"] == p["forId"] && it["userId"] == me }
                if (p["isAttention"] == "1") table("attention").add(hashMapOf("forId" to p["forId"], "userId" to me)) }
            "isAttention" -> ok(table("attention").count { it["forId"] == p["forId"] && it["userId"] == user(signedIn)?.get("userId") })
            // a user's page header (userId's): whom they follow, their fans, and whether the signed-in user follows them
            "getAttentionUsers" -> ok(table("user").firstOrNull { it["userId"] == p["userId"] }?.let { u -> u + mapOf(
                "attentions" to table("attention").count { it["userId"] == p["userId"] }, "fans" to table("attention").count { it["forId"] == p["userId"] },
                "isAttention" to table("attention").count { it["forId"] == p["userId"] && it["userId"] == user(signedIn)?.get("userId") }) })
            // the follows listed (getAttentions): the rows of "attention" of the user asked, named after the user or doctor followed;
            // the fans (getFansList): the rows whose forId is the user, named after the follower; isAttention 1 where the signed-in user follows that person
            "getAttentions", "getFansList" -> (if (name == "getFansList") "forId" to "userId" else "userId" to "forId").let { (of, who) ->
                read(endpoint, table("attention").filter { it[of] == p["userId"] }.map { a -> mapOf("forId" to a[who],
                "isAttention" to table("attention").count { it["forId"] == a[who] && it["userId"] == user(signedIn)?.get("userId") },
                "attName" to (table("user").firstOrNull { it["userId"] == a[who] }?.get("nickName") ?: table("doctorinfo").firstOrNull { it["doctorId"] == a[who] }?.get("docName"))) }, emptyMap()) }
            // collecting (see collect); getCollectResByUserId lists the signed-in user's collections by kind
            "updateVideoCollect" -> ok(null).also { collect(name, p) }
            "getCollectResByUserId" -> read(endpoint, table("collectres").filter { it["userId"] == user(signedIn)?.get("userId") }, p - "name")
            // the shop: a catalog's goods (catalog 0: all of them) holding the keyword, in a page as getGoods reads it; the cart's item count
            "getGoods" -> ok(mapOf("pageInfo" to mapOf("list" to table("goods").filter { g -> (p["catalog"] == "0" || "${g["catalog"]}" == p["catalog"]) &&
                "${g["goodsName"]}".contains(p["keyword"] ?: "") })))
            "cartItemAmount" -> ok(mapOf("cartItemAmount" to table("cartitem").size))
            // chat history as the chat server keeps it (table "msg"): a private chat's messages both ways (or a group's),
            // of the kind asked, holding the words asked
            "queryPrivateHisMsg", "queryGroupHisMsg" -> user(signedIn)?.get("userId").let { me -> read(endpoint, table("msg").filter { m ->
                if (name == "queryGroupHisMsg") m["groupId"] == p["groupId"] else setOf(m["fromId"], m["toId"]) == setOf(me, p["toId"]) },
                p - "toId" - "groupId" - "keywords" + ("keyword" to (p["keywords"] ?: ""))) }
            // a user's base record (detailUsersBase: the chat's other side when not among the contacts)
            "detailUsersBase" -> ok(table("user").firstOrNull { it["userId"] == p["userId"] })
            // the daily check-in: a row of "signin" per user and day; isSignIn once the user signed in today, signIn records today,
            // signInList the days signed in all (signCount) and this week's seven days from Monday, each signed (1) or not (0)
            "isSignIn", "signIn", "signInList" -> user(signedIn)?.get("userId").let { me ->
                val today = java.time.LocalDate.now()
                val days = table("signin").filter { it["userId"] == me }.map { "${it["day"]}" }
                when (name) {
                    "isSignIn" -> ok("$today" in days)
                    "signIn" -> ok(null).also { if ("$today" !in days) table("signin").add(hashMapOf("userId" to me, "day" to "$today")) }
                    else -> ok(mapOf("signCount" to days.size, "list" to (0L..6L).map { today.with(java.time.DayOfWeek.MONDAY).plusDays(it) }
                        .map { mapOf("days" to "$it", "isSignIn" to if ("$it" in days) 1 else 0) }))
                }
            }
            "getOssToken" -> ok(mapOf("akId" to "STS.stub", "akSecret" to UUID.randomUUID().toString(),
                "token" to UUID.randomUUID().toString(),
                "expiration" to java.time.Instant.now().plusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString()))
            // exercises: the detail, collecting, comments with their replies under them, liking a comment
            "getSportDetail" -> ok(table("sports").firstOrNull { it["sportId"] == p["sportId"] })
            "updateSportCollects" -> ok(toggle(table("sports").filter { it["sportId"] == p["sportId"] }, "collectStatus", "collectsCount", p["type"])).also { collect(name, p) }
            "updateSportLike" -> ok(toggle(table("sportcomments").filter { it["id"] == p["forId"] }, "likeStatus", "likes", p["action"]))
            "addSportComments" -> generic(endpoint, p + mapOf("createdBy" to user(signedIn)?.get("userId"), "userName" to user(signedIn)?.get("nickName"),
                "key2Name" to table("user").firstOrNull { it["userId"] == p["answeredId"] }?.get("nickName")).filterValues { it != null }.mapValues { "${it.value}" })
            "listSportComments" -> ok(table("sportcomments").filter { it["forId"] == p["forId"] && it["perentId"] == "0" }.map { sportComment(it) })
            "detailSportComments" -> ok(table("sportcomments").firstOrNull { it["id"] == p["commentId"] }?.let { sportComment(it) })
            // the exercises listed: those whose name holds searchStr, each in the user's basket or not (basketStatus)
            "userSportsList" -> read(endpoint, table("sports").filter { "${it["sportName"]}".contains(p["searchStr"].orEmpty()) }
                .map { s -> s + ("basketStatus" to basket().count { it["sportId"] == s["sportId"] }) }, p.filterValues { it.isNotEmpty() } - "searchStr")
            // the user's basket (我的运动宝典): a row of "sportbasket" per exercise, added on actionType 1, removed on 0; listed and counted
            "addOrDelUserSportbasket" -> ok(null).also { val me = user(signedIn)?.get("userId")
                table("sportbasket").removeAll { it["userId"] == me && it["sportId"] == p["sportId"] }
                if (p["actionType"] == "1") table("sportbasket").add(hashMapOf("sbasketId" to "${ids.incrementAndGet()}", "userId" to me, "sportId" to p["sportId"])) }
            "listUserSportsByUserId" -> ok(basket().mapNotNull { b -> table("sports").firstOrNull { it["sportId"] == b["sportId"] }
                ?.let { it + mapOf("sbasketId" to b["sbasketId"], "basketStatus" to 1) } })
            "querySportCount" -> ok(basket().size)
            // an exercise the user creates (with its sportId: a change of it) is kept with the exercises, its cover and steps as they are read
            "addUserSports" -> (table("sports").firstOrNull { p["sportId"] != null && it["sportId"] == p["sportId"] }
                ?: hashMapOf<String, Any?>("sportId" to "${ids.incrementAndGet()}").also { table("sports").add(it) })
                .also { it.putAll(p - "sportId"); it["sportImg"] = p["recipeImg"]; it["sportStepsList"] = entries(p["list"]) }.let { ok(it) }
            // a day's exercise plan (entries {sportId, duration, energy} sent as json) and the days that have one
            "coverUserSportPlans" -> table("sportplan").apply { removeAll { it["planDate"] == p["planDate"] } }
                .add(hashMapOf("id" to "${ids.incrementAndGet()}", "planDate" to p["planDate"], "json" to p["datas"])).let { ok(null) }
            "listUsersportPlan" -> ok(mapOf("planList" to mapOf("list" to table("sportplan").filter { it["planDate"] == p["date"] }.flatMap { row ->
                entries(row["json"]).map { e -> table("sports").firstOrNull { it["sportId"] == e["sportId"] }.orEmpty() + e +
                    mapOf("splanId" to row["id"], "energyCount" to e["energy"]) } })))
            "planDateList" -> ok((table("sportplan").map { it["planDate"] } + table("recipeplan").map { it["date"] }).distinct())
            // a day's exercise records: the lists saveUsrBatch stored for the day (and stage); energyCount is the day's target,
            // the energy of the day's exercise prescription (table "prescription1", the user's)
            "selectUsrList" -> table("usr").filter { day(it["dateStr"]) == day(p["dateStr"] ?: p["startDate"]) && (p["key2"] == null || it["pageType"] == p["key2"]) && owner(it, p["userId"]) }
                .flatMap { entries(it["sport"]) }.let { ok(mapOf("list" to it, "energyCount" to (table("prescription1").lastOrNull { r -> day(r["dateStr"]) == day(p["dateStr"] ?: p["startDate"]) &&
                    owner(r, p["userId"] ?: user(signedIn)?.get("userId")?.toString()) }?.get("energy") ?: 0))) }
            // the doctor's own introduction or specialty: the signed-in doctor's row of "doctorinfo"
            "updateDoctorInfo" -> ok(table("doctorinfo").filter { it["doctorId"] == user(signedIn)?.get("userId") }.onEach { it.putAll(p) }.firstOrNull())
            // videos (of createdBy, if asked); isAttention is the viewer's: 1 asks for the videos of those the signed-in user follows
            "getReVideos" -> read(endpoint, table("revideos").filter { v -> p["isAttention"] != "1" ||
                table("attention").any { it["userId"] == user(signedIn)?.get("userId") && it["forId"] == v["createdBy"] } }, p - "isAttention")
            // a doctor's review, with the name of the user who wrote it
            "addHospitalComments" -> generic(endpoint, p + ("userName" to "${user(signedIn)?.get("nickName")}"))
            // a doctor's patients: searchValue finds them by any of their words (name, symptom)
            "getDocArchiveList" -> read(endpoint, table("docarchive"), p.filterKeys { it != "searchValue" } + (p["searchValue"]?.let { mapOf("keyword" to it) } ?: emptyMap()))
            // a video's comments (perentId "0") with their replies, each with its id as commentId, the name of the user who wrote it
            // and of the one answered; liking one (updateVideoCommentPraise's type) sets its state, its count following
            "addVideoComments" -> generic(endpoint, p + mapOf("userName" to "${user(signedIn)?.get("nickName")}", "createdBy" to "${user(signedIn)?.get("userId")}",
                "key2Name" to "${table("user").firstOrNull { it["userId"] == p["answeredId"] }?.get("nickName") ?: ""}"))
            "listVideoComments" -> ok(table("videocomments").filter { it["forId"] == p["videoId"] && it["perentId"] == "0" }.map { c -> c + mapOf("commentId" to c["id"],
                "videoCommentsList" to table("videocomments").filter { it["perentId"] == c["id"] }.map { it + ("commentId" to it["id"]) }) })
            "updateVideoCommentPraise" -> ok(null).also { toggle(table("videocomments").filter { it["id"] == p["videoCommentId"] }, "likeStatus", "likes", p["type"]) }
            // the recipes listed (getRecipes: a recipe's id is its foodId) are the ones a detail shows (detailRecipe's recipeId);
            // a recipe's like (addRecipeLike's action) and collect (updateRecipeCollects' type): its state set, its count following
            "detailRecipe" -> ok(recipe(p["recipeId"]).firstOrNull())
            "addRecipeLike" -> ok(toggle(recipe(p["forId"]), "likeStatus", "clicksCount", p["action"]))
            "updateRecipeCollects" -> ok(toggle(recipe(p["forId"]), "collectStatus", "collectsCount", p["type"])).also { collect(name, p) }
            // a recipe the user writes (with its recipeId: a change of it) is kept with the user's recipes, its foods (f2) and steps (f3) as its detail has them,
            // its id, name, cover and energy (its foods' from the food library) as the list and detail read them; getRecipes leaves drafts out
            "plusUserRecipe" -> (table("recipes").firstOrNull { p["recipeId"] != null && it["recipeId"] == p["recipeId"] }
                ?: hashMapOf<String, Any?>("recipeId" to ids.incrementAndGet().toString()).also { table("recipes").add(it) })
                .also { it.putAll(p - "recipeId"); it["foodSet"] = p["f2"]; it["recipeStepsList"] = entries(p["f3"])
                    it.putAll(mapOf("foodId" to it["recipeId"], "foodName" to p["recipeName"], "foodImg" to p["coverUrl"], "recipeImg" to p["coverUrl"],
                        "calori" to entries(p["f2"]).sumOf { f -> "${table("foods").firstOrNull { "${it["foodId"]}" == "${(f["foodId"] as? Number)?.toInt()}" }?.get("calori") ?: 0}".toDouble() * "${f["amount"]}".toDouble() / 100 })) }.let { ok(1) }
            "getRecipes" -> read(endpoint, table("recipes").filter { "${it["isDraft"]}" != "1" }, p)
            // a day's diet plan: a meal's foods set anew (coverUserRecipePlan) next to those added (addUserrecipePlan, stored as they come);
            // listUserRecipePlan answers the six meals of the day, each food named and its energy counted from the food library
            "coverUserRecipePlan" -> table("recipeplan").apply { removeAll { it["date"] == p["planDate"] && it["foodMeals"] == p["foodMeals"] } }
                .add(hashMapOf("date" to p["planDate"], "foodMeals" to p["foodMeals"], "list" to p["recipePlans"])).let { ok(null) }
            "listUserRecipePlan" -> (1..6).map { meal -> table("recipeplan").filter { it["date"] == p["queryDate"] && it["foodMeals"] == "$meal" }
                .flatMap { entries(it["list"]) }.map { e -> val f = table("foods").firstOrNull { it["foodId"] == e["foodId"] }.orEmpty()
                    mapOf("foodId" to e["foodId"], "recipeName" to f["foodName"], "amount" to e["amount"], "planType" to e["type"], "checkStatus" to (f["checkStatus"] ?: 1),
                        "energyCount" to "${f["calori"] ?: 0}".toDouble() * "${e["amount"]}".toDouble() / 100) } }
                .let { ok(mapOf("foodMealsList" to it.map { l -> mapOf("planList" to l) }, "sumEnergyCount" to it.flatten().sumOf { e -> e["energyCount"] as Double })) }
            // global search: each kind's records whose name holds the keyword, 10 a page (searchLabels 2: exercises only, 7: videos only)
            "globalSearch" -> ok(mapOf("userRecipes" to "recipes:recipeName", "userSportsList" to "sports:sportName", "peVideoList" to "revideos:videoName",
                "reportList" to "report:category", "userRequiresList" to "requires:requireName", "goodsSkuList" to "goods:spuName")
                .filterKeys { p["searchLabels"] !in setOf("2", "7") || it == (if (p["searchLabels"] == "2") "userSportsList" else "peVideoList") }
                .mapValues { (_, at) -> at.split(':').let { (t, f) -> table(t).filter { "${it[f]}".contains(p["keyword"].orEmpty()) } }
                    .drop(((p["pageNo"]?.toIntOrNull() ?: 1) - 1) * 10).take(10) })
            else -> generic(endpoint, p)
        }
    }

    private fun homeModules(smap: String?): Any {
        val choice = gson.fromJson(smap, Map::class.java)
        val names = table("rolemenu").flatMap { (it["childList"] as? List<*>).orEmpty() + it }.filterIsInstance<Map<*, *>>()
            .associate { "${it["moduleId"]}" to it["moduleName"] }
        table("home").removeAll { it["userId"] == choice["userId"] }
        (choice["modules"] as List<*>).filterIsInstance<Map<*, *>>().forEach { m ->
            table("home").add(hashMapOf("userId" to choice["userId"], "moduleId" to "${m["moduleId"]}",
                "moduleName" to names["${m["moduleId"]}"], "isLocked" to (m["isLocked"] as Number).toInt()))
        }
        return ok(null)
    }

    private fun basket() = table("sportbasket").filter { it["userId"] == user(signedIn)?.get("userId") }

    private fun pushMsgs(types: String?): List<MutableMap<String, Any?>> = table("pushmsg")
        .filter { it["userId"] == user(signedIn)?.get("userId") && it["msgType"].toString() in types.orEmpty().split(',') }

    /** A record is the user's (userId) if it names that user, or names none (records put there without one). */
    private fun owner(row: Map<String, Any?>, userId: String?) = userId == null || row["userId"] == null || "${row["userId"]}" == userId

    /** A day as yyyy-MM-dd, from "2026-12-5" or "2026-12-05 10:00:00" alike. */
    private fun day(text: Any?): String? = text?.toString()?.substringBefore(' ')?.split('-')?.mapNotNull { it.toIntOrNull() }
        ?.takeIf { it.size == 3 }?.let { String.format("%d-%02d-%02d", it[0], it[1], it[2]) }

    private fun entries(json: Any?): List<Map<String, Any?>> =
        gson.fromJson(json as? String ?: "[]", List::class.java).filterIsInstance<Map<String, Any?>>()

    /** Sets a record's state field to [state] ("1" on, "0" off), its count following; answers how many changed. */
    private fun recipe(id: String?) = table("recipes").filter { it["recipeId"] == id || it["foodId"] == id }

    private fun toggle(rows: List<MutableMap<String, Any?>>, stateField: String, countField: String, state: String?): Int = rows.onEach {
        if ("${it[stateField] ?: 0}" != state) it[countField] = ("${it[countField] ?: 0}".toDouble().toInt()) + if (state == "1") 1 else -1
        it[stateField] = state?.toInt()
    }.size

    /** A comment on an exercise, with its id as scommentId and its replies as sportCommentsList. */
    private fun sportComment(c: Map<String, Any?>): Map<String, Any?> = c + mapOf("scommentId" to c["id"],
        "sportCommentsList" to table("sportcomments").filter { it["perentId"] == c["id"] }.map { it + ("scommentId" to it["id"]) })

    /** Collecting a recipe, sport or video (type 1; else removing it): a row of "collectres" of the signed-in user, of its kind
     *  (0 recipe, 1 sport, 3 video), named after the item collected. */
    private fun collect(name: String, p: Map<String, String>) {
        val me = user(signedIn)?.get("userId")
        val id = p["forId"] ?: p["sportId"] ?: p["videoId"]
        val kind = "${listOf("updateRecipeCollects", "updateSportCollects", "", "updateVideoCollect").indexOf(name)}"
        val item = tables.filterKeys { it != "collectres" }.values.flatten().firstOrNull { it.values.contains(id) }
        table("collectres").removeAll { it["userId"] == me && it["forId"] == id && it["type"] == kind }
        if (p["type"] == "1") table("collectres").add(hashMapOf("userId" to me, "type" to kind, "forId" to id,
            "name" to listOf("foodName", "recipeName", "sportName", "title").firstNotNullOfOrNull { item?.get(it) }))
    }

    private fun register(p: Map<String, String>): Any {
        val phone = p["sendPhones"] ?: ""
        if (smsCodes[phone] != p["code"]) return fail("验证码错误")
        if (user(phone) != null) return fail("该手机号已注册")
        val user = hashMapOf<String, Any?>(
            "userId" to ids.incrementAndGet().toString(), "userName" to phone, "telephone" to phone, "userMobile" to phone,
            "password" to p["password"], "nickName" to phone
        )
        table("user").add(user)
        return ok(user)
    }

    /** The day's foods (of the meals insertUmrBatch stored) and the day's targets from the user's prescription of the day (getPrescription's):
     *  its energy (sumCalori) and each meal's (sixMap: the meal's last calori in the day's menu, the recipeUrl JSON on the file store). */
    private fun mealRecord(dateStr: String?, userId: String?): Map<String, Any?> {
        val foods = table("umr").filter { it["dateStr"] == dateStr }
            .flatMap { gson.fromJson(it["foods"] as String, List::class.java) }
            .filterIsInstance<Map<*, *>>().flatMap { (it["foods"] as? List<*>).orEmpty() }.filterIsInstance<Map<*, *>>()
        val plan = table("prescription").lastOrNull { (it["dateStr"] == null || day(it["dateStr"]) == day(dateStr)) && owner(it, userId) }
        val menu = objects["${plan?.get("recipeUrl")}".substringAfter("://").substringAfter('/')]
            ?.let { gson.fromJson(String(it), Map::class.java)[day(dateStr)] as? Map<*, *> }.orEmpty()
        val sixMap = plan?.let { (1..6).associate { meal -> "$meal" to "${((menu["$meal"] as? List<*>)?.lastOrNull() as? Map<*, *>)?.get("calori")}".toDoubleOrNull() } }
        return mapOf("list" to foods, "sumCalori" to plan?.get("energy"), "sixMap" to sixMap)
    }

    /** A payment order: always unpaid until a test calls setPaid. */
    private fun order(name: String, p: Map<String, String>): Map<String, Any?> {
        val order = table("order").firstOrNull { it["orderNo"] == p["orderNo"] }
            ?: hashMapOf<String, Any?>("orderNo" to (p["orderNo"] ?: "NO" + ids.incrementAndGet()), "payStatus" to "unpaid")
                .also { o -> o.putAll(p); table("order").add(o) }
        order["requestedBy"] = name
        // what the app hands the pay SDK: WeChat's prepay fields and Alipay's order string, made from the order
        val no = order["orderNo"].toString()
        order["wxPay"] = mapOf("partnerid" to "stub", "prepayid" to no, "package" to "prepay_id=$no",
            "noncestr" to no.hashCode().toString(), "timestamp" to (System.currentTimeMillis() / 1000).toString(), "sign" to no.reversed())
        order["aliPay"] = "out_trade_no=$no&total_amount=${order["amount"]}"
        return order
    }

    /**
     * Coins (over) and points (integral; 100 points to a coin) moving for the signed-in user [me]: giving coins,
     * tipping a doctor, the two exchanges, paying an order with coins or points (its type 2). Each move is an entry of its owner's
     * coin bill (table "bill") or points details ("integraldetails").
     */
    private fun wallet(name: String, p: Map<String, String>, me: MutableMap<String, Any?>): Any? {
        fun has(u: Map<String, Any?>, key: String) = "${u[key] ?: 0}".toDouble().toLong()
        fun entry(u: MutableMap<String, Any?>, key: String, add: Long, cut: Long, desc: String) {
            u[key] = has(u, key) + add - cut
            val now = java.time.LocalDateTime.now().toString().replace('T', ' ').substringBefore('.')
            table(if (key == "over") "bill" else "integraldetails").add(hashMapOf("detailId" to ids.incrementAndGet(), "userName" to u["userName"],
                "ym" to now.take(7), "year" to now.take(4), "createTime" to now, "detailDesc" to desc, "addSum" to add, "cutSum" to cut))
        }
        val n = (p["amount"] ?: p["num"] ?: p["integral"])?.toLongOrNull() ?: 0
        when (name) {
            "donate" -> {
                val other = user(p["otherUserName"]) ?: return fail("转赠账户不存在")
                if (n <= 0 || has(me, "over") < n) return fail("健康币余额不足")
                entry(me, "over", 0, n, "转赠给${other["userName"]}")
                entry(other, "over", n, 0, "${me["userName"]}转赠")
            }
            "healthCoinToPoint" -> {
                if (n <= 0 || has(me, "over") < n) return fail("健康币余额不足")
                entry(me, "over", 0, n, "兑换积分")
                entry(me, "integral", n * 100, 0, "健康币兑换")
            }
            "integralToPurse" -> {
                if (n <= 0 || has(me, "integral") < n * 100) return fail("积分不足")
                entry(me, "integral", 0, n * 100, "兑换健康币")
                entry(me, "over", n, 0, "积分兑换")
            }
            "tip" -> {
                val doctor = table("user").firstOrNull { it["userId"] == p["docId"] } ?: return fail("医生不存在")
                if (n <= 0 || has(me, "over") < n) return fail("健康币余额不足")
                entry(me, "over", 0, n, "打赏医生")
                entry(doctor, "over", n, 0, "${me["userName"]}打赏")
            }
            "payOrder" -> {
                val order = table("order").firstOrNull { it["orderNo"] == p["orderNo"] } ?: return fail("订单不存在")
                val key = if ("${order["type"]}" == "2") "integral" else "over"
                val price = has(order, "price")
                if (order["payStatus"] == "paid") return fail("订单已支付")
                if (has(me, key) < price) return fail("余额不足")
                entry(me, key, 0, price, "支付订单${order["orderNo"]}")
                order["payStatus"] = "paid"
            }
        }
        return ok(null)
    }

    /** The noun an endpoint works on: addRecipeComments and listRecipeComments share "recipecomments". */
    private fun noun(name: String): String {
        var n = name.replace(Regex("^(addOrDel|adds?|insertSelective|insert|saveOrUpdate|save|submit|plus|publish|bind|" +
            "deleteUser|delete|del|update|cover|change|modify|detail|list|getAll|get|query|select|find|search|recordDate|" +
            "is|my)"), "")
        n = n.replace(Regex("(ForApplets|ForApp|ForUser|ByUserId|ByArchiveId|ByParentId|ByIds|ById|ByDate|WithFilters|" +
            "Search|DateList|Count|List|Batch|Base|All|Record|Detail)+$"), "")
        return n.lowercase().removePrefix("user").removePrefix("sys").ifEmpty { name.lowercase() }
    }

    private fun generic(endpoint: Endpoint, p: Map<String, String>): Any? {
        val name = endpoint.name
        val rows = table(noun(name))
        val id = p.entries.firstOrNull { it.key == "id" || it.key.endsWith("Id") && rows.any { r -> r[it.key] == it.value } }
        fun matching() = rows.filter { r -> id == null || r[id.key] == id.value || r["id"] == id.value }
        return when {
            Regex("^(add|insert|save|submit|plus|publish|bind|activitySignUp|tip|donate|healthCoinToPoint|integralToPurse)").containsMatchIn(name) -> {
                val existing = if (name.startsWith("saveOrUpdate") && id != null) matching().firstOrNull() else null
                val row = existing ?: hashMapOf<String, Any?>("id" to ids.incrementAndGet().toString()).also { rows.add(it) }
                row.putAll(p)
                row.putIfAbsent("createdTime", java.time.LocalDateTime.now().toString().replace('T', ' ').substringBefore('.'))
                ok(row)
            }
            Regex("^(delete|del)").containsMatchIn(name) -> {
                val gone = if (id == null && name.endsWith("All")) rows.toList() else matching()
                rows.removeAll(gone)
                ok(gone.size)
            }
            Regex("^(update|cover|change|modify|addOrDel)").containsMatchIn(name) -> {
                matching().forEach { it.putAll(p) }
                ok(matching().firstOrNull())
            }
            else -> read(endpoint, rows, p)
        }
    }

    /** Lists, pages, single records, counts and flags, as the method's declared result asks. */
    private fun read(endpoint: Endpoint, rows: List<Map<String, Any?>>, p: Map<String, String>): Any? {
        val filters = p.filterKeys { it !in setOf("pageNo", "pageSize", "keyword", "keywords", "sortType") }
        val found = rows.filter { r -> filters.all { (k, v) -> !r.containsKey(k) || r[k] == v } }
            .filter { r -> p["keyword"]?.let { k -> r.values.any { it.toString().contains(k) } } ?: true }
        val data = dataType(endpoint.method)
        val raw = (data as? ParameterizedType)?.rawType ?: data
        return when {
            raw == Boolean::class.javaObjectType || raw == Boolean::class.javaPrimitiveType -> ok(found.isNotEmpty())
            raw == Int::class.javaObjectType || raw == Int::class.javaPrimitiveType -> ok(found.size)
            raw is Class<*> && List::class.java.isAssignableFrom(raw) -> ok(found)
            raw is Class<*> && raw.simpleName == "BaseListBean" -> {
                val size = p["pageSize"]?.toIntOrNull() ?: 10
                val page = p["pageNo"]?.toIntOrNull() ?: 1
                ok(mapOf("total" to found.size, "list" to found.drop((page - 1) * size).take(size)))
            }
            else -> ok(found.lastOrNull())
        }
    }

    /** T of BaseResult<T> (or of Call<BaseResult<T>>). */
    private fun dataType(m: Method): Type? {
        var t: Type? = m.genericReturnType
        if (t is ParameterizedType && t.rawType == Call::class.java) t = t.actualTypeArguments[0]
        if (t is ParameterizedType) return t.actualTypeArguments[0]
        // a suspend method's result is the type argument of its Continuation parameter
        val cont = m.genericParameterTypes.lastOrNull() as? ParameterizedType ?: return null
        val res = (cont.actualTypeArguments[0] as? java.lang.reflect.WildcardType)?.lowerBounds?.firstOrNull() ?: cont.actualTypeArguments[0]
        return (res as? ParameterizedType)?.actualTypeArguments?.get(0)
    }
}
