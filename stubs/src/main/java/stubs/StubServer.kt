// Stand-in for the settings server and the praise server: one HTTP server on 127.0.0.1, on a port
// chosen at start. It serves the settings data section it was started with, answers the praise status with
// code 100 until a choice is reported for that app, and records the reported choices.
package stubs

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

class StubServer(data: String) {
    /** The reported choices, each as its posted fields. */
    val reports = CopyOnWriteArrayList<Map<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url = "http://127.0.0.1:${server.address.port}"

    init {
        route("/service/settings/v3/") { """{"isSuccess":true,"data":$data}""" }
        route("/praise/status") { params ->
            """{"code":${if (reports.any { it["from"] == params["app_id"] }) 0 else 100}}"""
        }
        route("/praise/report") { params ->
            reports += params
            """{"code":0}"""
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun route(path: String, answer: (Map<String, String>) -> String) = server.createContext(path) { exchange ->
        val params = (exchange.requestURI.rawQuery.orEmpty() + "&" + exchange.requestBody.readBytes().decodeToString())
            .split('&').filter { '=' in it }
            .associate { it.split('=', limit = 2).map { part -> URLDecoder.decode(part, "UTF-8") }.let { (k, v) -> k to v } }
        val body = answer(params).toByteArray()
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }
}
