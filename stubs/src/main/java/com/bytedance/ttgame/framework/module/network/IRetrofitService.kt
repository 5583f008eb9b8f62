// Stand-in for the host SDK's network service: it hands out an HTTP client on a base URL.
package com.bytedance.ttgame.framework.module.network

fun interface IRetrofitService {
    fun createNewRetrofit(baseUrl: String): IRetrofit
}

interface IRetrofit {
    fun <T> create(service: Class<T>): T
}
