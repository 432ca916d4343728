package contract

/** 按参数查询，返回服务端原始 json */
interface QueryCallback {
    fun getQueryParam(): String

    fun onResponse(response: String?)
}
