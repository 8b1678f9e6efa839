/*
 * Adds the stored API token as an authorization header to each outgoing OkHttp request, then hands
 * the request down the chain and returns the response as received. An IOException from the call is
 * rethrown to the caller.
 */
package com.sytaria.utils

import com.sytaria.data.BaseApplication
import com.sytaria.data.preference.PreferenceHelper
import com.sytaria.data.preference.getValue

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class CustomHttpInterceptor:Interceptor {
    private val preference = PreferenceHelper(BaseApplication.getBaseApplication())

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
                .addHeader("authorization", preference.getValue("API_TOKEN","") as String)

        val request = requestBuilder.build()

        val t1 = System.currentTimeMillis()
        if (request.body() != null)
        request.body()!!.contentLength()

        var response: Response? = null
        try {
        response = chain.proceed(request)
        }catch (e:IOException){
            val t11 = System.currentTimeMillis()
            throw e
        }

        val t2 = System.currentTimeMillis()

        if (response!!.body() != null)
        response.body()!!.contentLength()

        return response!!
    }
}
