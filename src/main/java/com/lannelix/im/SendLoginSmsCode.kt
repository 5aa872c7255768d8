/*
 * Requests a login SMS code for the trimmed phone while isLoading is set. When the response
 * carries mockCode, the message shows that code instead of the sent notice.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.sendLoginSmsCode(
    isLoading: MutableState<Boolean>,
    message: MutableState<String?>,
    client: APIClient,
    phone: MutableState<String>
) {
    isLoading.value = true
    message.value = "正在发送验证码..."
    runCatching {
        client.sendSmsCode(phone.value.trim(), "login")
    }.onSuccess {
        message.value = it.mockCode?.let { "验证码：$it" } ?: "验证码已发送"
    }.onFailure {
        message.value = it.message ?: "验证码发送失败"
    }
    isLoading.value = false
}
