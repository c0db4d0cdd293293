// Stand-in for the app's backend API server (/api/v2/), for tests and local runs.
package backendstub

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.Executors

fun main(args: Array<String>) {
    println("Backend stub listening on " + BackendStub.start(args.firstOrNull()?.toInt() ?: 8080).url)
}

class BackendStub private constructor(http: HttpServer) {
    val url = "http://127.0.0.1:" + http.address.port

    /** The server's clock; tests may replace it (transfer expiry, heart days). */
    @Volatile
    var now: () -> ZonedDateTime = { ZonedDateTime.now() }

    private class User(val id: Int, var name: String, val token: String, var uuid: String?) {
        var pair: Pair? = null
        var fcm: String? = null
    }

    private class Pair(val id: Int, val inviter: User, val invitee: User) {
        val hearts = ArrayList<Heart>()
        fun partnerOf(u: User) = if (u === inviter) invitee else inviter
    }

    private class Heart(val id: Int, val n: Int, val sender: User, val receiver: User, val at: ZonedDateTime)
    private class Code(val code: String, val user: User, val at: ZonedDateTime) { var used = false }
    private class Reply(val status: Int, val body: Any?)

    private val byToken = HashMap<String, User>()
    private val byUuid = HashMap<String, User>()
    private val invitations = HashMap<String, Code>()
    private val transfers = HashMap<String, Code>()
    private var lastId = 0
    private val json = ObjectMapper()
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss xxx")

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val form = params(String(ex.requestBody.readBytes(), Charsets.UTF_8)) + params(ex.requestURI.rawQuery)
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Token token=")
            val path = ex.requestURI.path
            if (!path.startsWith("/api/v2/")) err(404)
            else synchronized(this) { route(ex.requestMethod, path.removePrefix("/api/v2/"), form, token) }
        } catch (e: Exception) {
            e.printStackTrace()
            err(500)
        }
        val bytes = json.writeValueAsBytes(reply.body)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun params(s: String?): Map<String, String> = if (s.isNullOrEmpty()) emptyMap() else
        s.split('&').filter { it.isNotEmpty() }.associate {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }

    private fun route(method: String, path: String, f: Map<String, String>, token: String?): Reply {
        when ("$method $path") {
            "POST users" -> {
                val name = f["name"]
                val uuid = f["uuid"]
                if (name == null || !validName(name) || uuid.isNullOrEmpty()) return err(400)
                byUuid[uuid]?.uuid = null
                val u = User(++lastId, name, UUID.randomUUID().toString().replace("-", ""), uuid)
                byToken[u.token] = u
                byUuid[uuid] = u
                return ok(mapOf("id" to u.id, "name" to u.name, "token" to u.token))
            }
            "POST auth" -> {
                val u = byUuid[f["uuid"]] ?: return err(404)
                val p = u.pair
                return ok(mapOf("id" to u.id, "name" to u.name, "token" to u.token,
                    "pair" to p?.let { pairJson(it, u) }, "invited" to (p?.invitee === u)))
            }
            "GET transfers" -> {
                val t = transfers[f["code"]] ?: return err(404)
                return if (expired(t)) err(400) else ok(transferJson(t))
            }
        }
        if (method == "POST" && path.startsWith("transfers/")) {
            val t = transfers[path.removePrefix("transfers/")] ?: return err(404)
            val uuid = f["uuid"]
            if (expired(t) || uuid.isNullOrEmpty()) return err(400)
            val u = t.user
            t.used = true
            u.uuid?.let { byUuid.remove(it) }
            byUuid[uuid]?.uuid = null
            u.uuid = uuid
            byUuid[uuid] = u
            val p = u.pair
            return ok(mapOf("user" to user(u), "partner" to p?.let { user(it.partnerOf(u)) }, "invited" to (p?.invitee === u)))
        }
        val known = path in setOf("me", "fcm", "invitations", "pairs", "transfers", "my_pair", "my_pair/latest_heart", "my_pair/hearts", "my_pair/heart_logs")
        val me = token?.let { byToken[it] } ?: return if (known) err(401) else err(404)
        val pair = me.pair
        when ("$method $path") {
            "PUT me" -> {
                val name = f["name"]
                if (name == null || !validName(name)) return err(400)
                me.name = name
                return ok(user(me))
            }
            "PUT fcm" -> {
                me.fcm = f["registration_token"]
                return ok(mapOf("result" to true))
            }
            "POST invitations" -> {
                val inv = invitations.values.firstOrNull { it.user === me && !it.used }
                    ?: Code(newCode(), me, now()).also { invitations[it.code] = it }
                return ok(invitationJson(inv))
            }
            "GET invitations" -> {
                val inv = invitations[f["code"]]?.takeIf { !it.used } ?: return err(404)
                return if (inv.user === me) err(409) else ok(invitationJson(inv))
            }
            "POST pairs" -> {
                val inv = invitations[f["code"]]?.takeIf { !it.used } ?: return err(404)
                if (inv.user === me || pair != null || inv.user.pair != null) return err(409)
                inv.used = true
                val p = Pair(++lastId, inv.user, me)
                me.pair = p
                inv.user.pair = p
                return ok(mapOf("exists" to true, "invited" to true, "partner" to user(inv.user)))
            }
            "POST transfers" -> {
                val t = Code(newCode(), me, now())
                transfers[t.code] = t
                return ok(transferJson(t))
            }
            "GET my_pair" -> return if (pair == null) err(404) else ok(pairJson(pair, me))
            "DELETE my_pair" -> {
                if (pair == null) return err(404)
                pair.inviter.pair = null
                pair.invitee.pair = null
                return ok(mapOf("result" to true))
            }
        }
        if (!path.startsWith("my_pair/")) return err(404)
        if (pair == null) return Reply(400, mapOf("status" to 400, "code" to 1))
        val hearts = pair.hearts
        when ("$method $path") {
            "GET my_pair/latest_heart" -> {
                if (hearts.isEmpty()) return Reply(404, mapOf("status" to 404,
                    "is_allowed_to_send_first" to (pair.invitee === me), "event" to mapOf("name" to "default", "stage" to 0)))
                return ok(counts(hearts.size) + mapOf("pairing" to mapOf("id" to pair.id),
                    "hearts" to hearts.takeLast(10).asReversed().map { heartJson(it) }))
            }
            "POST my_pair/hearts" -> {
                val expected = if (hearts.isEmpty()) pair.invitee else hearts.last().receiver
                if (expected !== me) return Reply(400, mapOf("status" to 400, "code" to 2))
                val h = Heart(++lastId, hearts.size + 1, me, pair.partnerOf(me), now())
                hearts.add(h)
                return ok(counts(h.n) + mapOf("sender" to user(me), "pairing" to mapOf("id" to pair.id), "id" to h.id))
            }
            "GET my_pair/heart_logs" -> {
                val days = hearts.groupBy { it.at.toLocalDate() }.entries.reversed()
                val set = days.map { it.key }.toSet()
                var running = 0
                var d = days.firstOrNull()?.key
                while (d != null && d in set) { running++; d = d.minusDays(1) }
                val dates = days.map { (date, list) ->
                    mapOf("count" to (list.size + 1) / 2, "date" to date.toString(), "round_count" to round(list.last().n),
                        "hearts" to list.asReversed().map { heartJson(it) }, "event" to event(list.last().n))
                }
                return ok(mapOf("all_count" to hearts.size, "round_count" to (if (hearts.isEmpty()) 0 else round(hearts.size)),
                    "dates" to dates, "running_days" to running))
            }
        }
        return err(404)
    }

    // The n-th heart (1-based) of a pair: two hearts a round, 100 rounds a stage, 10 stages a cycle.
    private fun cycle(n: Int) = ((n + 1) / 2 - 1) % 1000
    private fun round(n: Int) = cycle(n) % 100 + 1
    private fun event(n: Int) = mapOf("name" to (if (round(n) == 100) "count_100" else "default"), "stage" to cycle(n) / 100 + 1)
    private fun counts(n: Int) = mapOf("round_count" to round(n), "all_count" to n, "event" to event(n))

    private fun heartJson(h: Heart) = mapOf("id" to h.id, "event_log" to event(h.n), "created_at" to h.at.format(time),
        "sender" to user(h.sender), "receiver" to user(h.receiver))

    private fun validName(n: String) = n.isNotEmpty() && !n.contains(' ') && !n.contains('\u3000') &&
        if (n.all { it.code < 128 }) n.length <= 14 else n.codePointCount(0, n.length) <= 11

    private fun expired(t: Code) = t.used || Duration.between(t.at, now()) > Duration.ofHours(24)
    private fun newCode() = UUID.randomUUID().toString().replace("-", "").take(8)
    private fun user(u: User) = mapOf("id" to u.id, "name" to u.name)
    private fun pairJson(p: Pair, me: User) = mapOf("id" to p.id, "user" to user(p.partnerOf(me)))
    private fun invitationJson(i: Code) = mapOf("code" to i.code, "user" to user(i.user))
    private fun transferJson(t: Code) = mapOf("code" to t.code, "user" to user(t.user), "partner" to t.user.pair?.let { user(it.partnerOf(t.user)) })
    private fun ok(body: Any?) = Reply(200, body)
    private fun err(status: Int) = Reply(status, mapOf("status" to status))

    companion object {
        /** Starts on 127.0.0.1:[port] (0 = any free port). */
        @JvmStatic
        fun start(port: Int): BackendStub {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val stub = BackendStub(http)
            http.createContext("/") { stub.handle(it) }
            http.executor = Executors.newFixedThreadPool(4)
            http.start()
            return stub
        }
    }
}
