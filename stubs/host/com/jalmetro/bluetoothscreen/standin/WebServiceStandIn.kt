package com.jalmetro.bluetoothscreen.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Stand-in for the maker's web service, on 127.0.0.1 at a free port, answering from [data]
 * (by default web-service.json beside this file):
 * - GET /bluetooth/get_newest_version_info/?app_type=&company_type= -> the version listed for
 *   that app and company (status 200), else status 404 with a message;
 * - GET /sale/bluetooth/config/user/?product_sn= -> exist 1 with the product's conf when the
 *   machine code is listed, else exist 0;
 * - GET /sale/bluetooth/config/admin/?password= -> exist 1 with the admin conf for the data's
 *   password, else status 401 with a message.
 * The app is pointed at it by the system property bluetoothscreen.service.url ([url]).
 */
class WebServiceStandIn(val data: JsonObject = load()) : AutoCloseable {
    companion object {
        const val URL_PROPERTY = "bluetoothscreen.service.url"

        fun load(): JsonObject = WebServiceStandIn::class.java.getResourceAsStream("web-service.json")!!
            .reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/bluetooth/get_newest_version_info/") { exchange ->
            val query = query(exchange)
            val version = data.getAsJsonArray("versions").map { it.asJsonObject }.firstOrNull {
                it["app_type"].asString == query["app_type"] && it["company_type"].asString == query["company_type"]
            }
            if (version == null) answer(exchange, 404, "no version for ${query["app_type"]}/${query["company_type"]}", null)
            else answer(exchange, 200, "ok", version)
        }
        server.createContext("/sale/bluetooth/config/user/") { exchange ->
            val product = data.getAsJsonArray("products").map { it.asJsonObject }
                .firstOrNull { it["product_sn"].asString == query(exchange)["product_sn"] }
            answer(exchange, 200, "ok", config(product, product != null))
        }
        server.createContext("/sale/bluetooth/config/admin/") { exchange ->
            val admin = data.getAsJsonObject("admin")
            if (admin["password"].asString == query(exchange)["password"]) answer(exchange, 200, "ok", config(admin, true))
            else answer(exchange, 401, "管理员密码错误", null)
        }
        server.start()
    }

    private fun config(entry: JsonObject?, exist: Boolean) = JsonObject().apply {
        addProperty("exist", if (exist) 1 else 0)
        addProperty("id", entry?.get("id")?.asInt ?: 0)
        if (exist) add("conf", entry!!["conf"])
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (key, value) = it.split("=", limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }

    private fun answer(exchange: HttpExchange, status: Int, message: String, value: JsonObject?) {
        val body = Gson().toJson(JsonObject().apply {
            addProperty("status", status)
            addProperty("message", message)
            add("value", value)
        }).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)
}
