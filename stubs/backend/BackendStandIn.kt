// Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
// that serves data.json (the JSON shape of app.model.AppData) at the app's data path and the
// mod images under /img/. Run by the start command and by the tests.
// It also stands in for the ad mediation's config server: /cas/config answers every config
// request with cas-config.json (the JSON shape of com.velvovik.internal.RemoteConfig), and for
// the networks' bid servers: /bid/<host>/... answers an OpenRTB bid request with a bid at the
// host's price in bids.json, or no bid (204) when it has none or it is under the floor, and for
// the public address lookup: /ip/... answers with the address the request came from.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress

object BackendStandIn {
    const val PORT = 8089
    private val root = File(System.getProperty("backend.dir", "stubs/backend"))
    private var server: HttpServer? = null

    /** What the data path answers instead of data.json, when set: a status and a body. */
    var answer: Pair<Int, String>? = null

    /** The requests served so far, as "METHOD path X-BUNDLE X-LANGUAGE". */
    val requests = mutableListOf<String>()

    /** The mediation config served at /cas/config; a test may serve another file. */
    var casConfig = File(root, "cas-config.json")

    /** The bid servers' prices by host; a test may serve another file. */
    var bids = File(root, "bids.json")

    /** The bid requests served so far: the host and the request. */
    val bidRequests = mutableListOf<Pair<String, JSONObject>>()

    fun start() {
        if (server != null) return
        // Another run on this machine may still hold the port for a while.
        var http: HttpServer? = null
        for (attempt in 1..120) {
            try {
                http = HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
                break
            } catch (e: java.net.BindException) {
                Thread.sleep(1000)
            }
        }
        http ?: throw IllegalStateException("port $PORT is busy")
        http.createContext("/api/data") { exchange ->
            synchronized(requests) {
                requests.add(
                    "${exchange.requestMethod} ${exchange.requestURI.path} " +
                        "${exchange.requestHeaders.getFirst("X-BUNDLE")} ${exchange.requestHeaders.getFirst("X-LANGUAGE")}"
                )
            }
            val (status, text) = answer ?: (200 to File(root, "data.json").readText())
            send(exchange, status, text.toByteArray(), JSON)
        }
        http.createContext("/cas/config") { exchange ->
            synchronized(requests) {
                requests.add("${exchange.requestMethod} ${exchange.requestURI.path}")
            }
            exchange.requestBody.use { it.readBytes() }
            send(exchange, 200, casConfig.readBytes(), JSON)
        }
        http.createContext("/ip/") { exchange ->
            synchronized(requests) {
                requests.add("${exchange.requestMethod} ${exchange.requestURI.path}")
            }
            send(exchange, 200, (exchange.remoteAddress.address.hostAddress + "\n").toByteArray(), "text/plain")
        }
        http.createContext("/bid/") { exchange ->
            val path = exchange.requestURI.path.removePrefix("/bid/")
            val host = path.substringBefore('/')
            val request = JSONObject(exchange.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8))
            synchronized(requests) {
                requests.add("${exchange.requestMethod} /bid/$path")
                bidRequests.add(host to request)
            }
            val answer = bid(host, request)
            if (answer == null) {
                exchange.sendResponseHeaders(204, -1)
                exchange.close()
            } else {
                send(exchange, 200, answer.toString().toByteArray(), JSON)
            }
        }
        http.createContext("/img/") { exchange ->
            val file = File(root, "img/" + File(exchange.requestURI.path).name)
            if (file.isFile) {
                send(exchange, 200, file.readBytes(), "image/png")
            } else {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
            }
        }
        http.start()
        server = http
    }

    private const val JSON = "application/json; charset=UTF-8"

    /**
     * The host's bid for the request's impression: its price, unless that is under the floor, and
     * markup that says what was asked (banner and its size, video or native).
     */
    private fun bid(host: String, request: JSONObject): JSONObject? {
        val price = JSONObject(bids.readText()).optDouble(host, 0.0)
        val imp = request.getJSONArray("imp").getJSONObject(0)
        if (price <= 0.0 || price < imp.optDouble("bidfloor", 0.0)) return null
        val markup = JSONObject().put("tagid", imp.optString("tagid"))
        when {
            imp.has("native") -> markup.put("format", "native")
            imp.has("video") -> markup.put("format", "video")
            else -> imp.getJSONObject("banner").let {
                markup.put("format", "banner").put("w", it.optInt("w")).put("h", it.optInt("h"))
            }
        }
        val bid = JSONObject().put("id", "1").put("impid", imp.optString("id")).put("price", price)
            .put("adm", markup.toString())
            .put("burl", "http://127.0.0.1:$PORT/bid/win?auction=\${AUCTION_ID}&price=\${AUCTION_PRICE}")
        return JSONObject().put("id", request.optString("id")).put("cur", "USD")
            .put("seatbid", JSONArray().put(JSONObject().put("seat", host).put("bid", JSONArray().put(bid))))
    }

    private fun send(exchange: HttpExchange, status: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("Backend stand-in on http://127.0.0.1:$PORT/")
    }
}
