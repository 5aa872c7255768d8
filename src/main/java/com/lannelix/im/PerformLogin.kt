/*
 * Sets isLoading around a login call that trims the account and SMS code but not the password. On
 * success it passes a Session to onLogin; on failure it shows the exception message or a fallback.
 */
package com.lannelix.im

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.performLogin(
    isLoading: MutableState<Boolean>,
    message: MutableState<String?>,
    client: APIClient,
    account: MutableState<String>,
    password: MutableState<String>,
    smsCode: MutableState<String>,
    onLogin: (Session) -> Unit
) {
    isLoading.value = true
    message.value = "正在登录..."
    runCatching {
        client.login(
            account.value.trim(),
            password.value,
            smsCode.value.trim()
        )
    }.onSuccess {
        onLogin(Session(it.account, it.userId, it.token))
    }.onFailure {
        message.value = it.message ?: "登录失败"
    }
    isLoading.value = false
}
