package com.dorlevik.mobilefieldwork.http

import android.net.Uri
import app.util.Md5Utils
import http.HttpRequest.RequestBuilder

/**
 * 请求签名：按参数名排序拼接后连同请求路径、时间戳做 MD5，放入 sign 参数
 */
class RequestSigner {
    companion object {
        fun sign(builder: RequestBuilder, signUrl: String?) {
            val timestamp = System.currentTimeMillis().toString()
            builder.addParam("timestamp", timestamp)
            val path = Uri.parse(if (signUrl.isNullOrEmpty()) builder.url else signUrl).path ?: ""
            val content = StringBuilder(path)
            for (key in builder.params.keys.sorted()) {
                if (key == "sign") continue
                val value = builder.params[key] ?: continue
                content.append('&').append(key).append('=').append(value)
            }
            builder.addParam("sign", Md5Utils.md5(content.toString()))
        }
    }
}
