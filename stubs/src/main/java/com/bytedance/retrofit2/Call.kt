// Stand-in for the HTTP client: a Call runs its request on the calling thread and gives the body.
package com.bytedance.retrofit2

fun interface Call<T> {
    fun execute(): Response<T>
}

class Response<T>(private val body: T?) {
    fun body(): T? = body
}
