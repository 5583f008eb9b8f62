// Stand-in for the HTTP client behind the host's IRetrofit: it makes an API interface from its
// annotations and runs real requests with HttpURLConnection; a String body is given as is, others by Gson.
package com.bytedance.retrofit2

import app.main.CommonParams
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HeaderMap
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Url
import com.bytedance.ttgame.framework.module.network.IRetrofit
import com.google.gson.Gson
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Turns annotated API methods into blocking HTTP calls; a String result gets the raw text and any
 * other type is parsed by Gson, with none of Retrofit's converter setup.
 */
class Retrofit(private val baseUrl: String) : IRetrofit {

    override fun <T> create(service: Class<T>): T = service.cast(
        Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { _, method, args -> call(method, args) }
    )

    @Suppress("UNCHECKED_CAST")
    private fun call(method: Method, args: Array<Any?>): Call<Any?> {
        val post = method.getAnnotation(POST::class.java)
        var url = post?.value ?: method.getAnnotation(GET::class.java).value
        val query = LinkedHashMap<String, String>()
        var fields = emptyMap<String, String>()
        var headers = emptyMap<String, String>()
        method.parameterAnnotations.forEachIndexed { i, annotations ->
            when (annotations.firstOrNull()) {
                is Url -> url = args[i] as String
                is AddCommonParam -> if (args[i] == true) CommonParams.putCommonParams(query, false)
                is FieldMap -> fields = args[i] as Map<String, String>
                is HeaderMap -> headers = args[i] as Map<String, String>
            }
        }
        if (!url.startsWith("http")) url = baseUrl.trimEnd('/') + url
        if (query.isNotEmpty()) url += (if ('?' in url) "&" else "?") + form(query)
        val type = (method.genericReturnType as ParameterizedType).actualTypeArguments[0]
        return Call {
            val connection = URL(url).openConnection() as HttpURLConnection
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (post != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(form(fields).toByteArray()) }
            }
            // An HTTP error status makes this read throw, whereas Retrofit returns a Response for
            // it.
            val text = connection.inputStream.bufferedReader().use { it.readText() }
            Response(if (type == String::class.java) text else Gson().fromJson<Any>(text, type))
        }
    }

    private fun form(params: Map<String, String>) =
        params.entries.joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8") }
}
