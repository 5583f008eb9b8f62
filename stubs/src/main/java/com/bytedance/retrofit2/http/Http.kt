// Stand-in for the HTTP client's request annotations, read by Retrofit.
package com.bytedance.retrofit2.http

annotation class GET(val value: String = "")

annotation class POST(val value: String = "")

/** When the argument is true, the common params are added to the query. */
annotation class AddCommonParam

/** The request's URL: absolute, or a path on the base URL. */
annotation class Url

/** The form fields of a POST. */
annotation class FieldMap

annotation class HeaderMap
