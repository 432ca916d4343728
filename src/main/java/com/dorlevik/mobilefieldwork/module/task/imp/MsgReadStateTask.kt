/*
 * Supplies the message ids and read flag to MsgReadRequest. When the request finishes, it opens
 * the message url in a web page, whether or not the request succeeded.
 */
package com.dorlevik.mobilefieldwork.module.task.imp

import b6.MsgReadCallback

class MsgReadStateTask(
    private val fkId: String,
    private val msgId: String,
    private val task: AlertMessageTask,
    private val url: String
) : MsgReadCallback {
    override fun getFkId(): String = fkId

    override fun getMsgId(): String = msgId

    override fun getReadFlag(): String = "0"

    override fun onResult(isSuccess: Boolean) {
        task.launchWebViewActivity(url)
    }
}
