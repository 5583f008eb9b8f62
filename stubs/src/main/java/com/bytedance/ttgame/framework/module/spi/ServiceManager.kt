// Stand-in for the host SDK's service registry, holding the network service, and its releasable services.
package com.bytedance.ttgame.framework.module.spi

import com.bytedance.retrofit2.Retrofit
import com.bytedance.ttgame.framework.module.network.IRetrofitService

class ServiceManager private constructor() {
    private val services = mapOf<Class<*>, Any>(IRetrofitService::class.java to IRetrofitService(::Retrofit))

    fun <T> getService(service: Class<T>): T? = service.cast(services[service])

    companion object {
        private val instance = ServiceManager()

        @JvmStatic
        fun get() = instance
    }
}

interface IReleasable {
    fun onRelease()
}
