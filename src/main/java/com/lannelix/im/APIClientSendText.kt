/*
 * Builds a JSON body from the recipient, text and client message id, posts it with the token, and
 * returns the messageId from the response's data object.
 */
package com.lannelix.im

import org.json.JSONObject

suspend fun APIClient.sendTextBody(
    toUserId: Long,
    content: String,
    clientMessageId: String,
    token: String,
): SendTextResponse {
    val body = JSONObject()
        .put("toUserId", toUserId)
        .put("content", content)
        .put("clientMessageId", clientMessageId)
    val data = post("/api/message/user/text", token, body)
        .getJSONObject("data")
    return SendTextResponse(data.getString("messageId"))
}
