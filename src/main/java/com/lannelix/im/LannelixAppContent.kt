/*
 * Root composable that picks one screen from the session and selection states: login first, then a
 * direct chat, then a group chat, then home. An update dialog and the lock screen are overlaid on
 * top. Push token registration is keyed on the session token, so it reruns only when that token
 * changes.
 */
package com.lannelix.im

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

internal class LannelixAppContent(
    private val initialStoreScreen: String,
    private val performLogout: () -> Unit,
    private val sessionState: MutableState<Session?>,
    private val selectedConversationState: MutableState<Conversation?>,
    private val sessionStore: SessionStore,
    private val selectedGroupState: MutableState<GroupConversation?>,
    private val updateInfoState: MutableState<AppVersionInfo?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val currentSession = sessionState.value
        // With a null session the key is null and the effect body does nothing; logging in changes
        // the key and triggers registration.
        LaunchedEffect(currentSession?.token) {
            currentSession?.let { PushTokenRegistrar.register(it) }
        }
        val conversation = selectedConversationState.value
        // A direct conversation wins over a selected group when both are set.
        if (currentSession == null) {
            LoginScreen(
                onLoggedIn = {
                    sessionStore.save(it)
                    sessionState.value = it
                }
            )
        } else if (conversation != null) {
            ALOChatScreen(
                session = currentSession,
                conversation = conversation,
                onBack = { selectedConversationState.value = null }
            )
        } else if (selectedGroupState.value != null) {
            ALOGroupChatScreen(
                session = currentSession,
                conversation = selectedGroupState.value!!,
                onBack = { selectedGroupState.value = null }
            )
        } else {
            ALOHomeScreen(
                session = currentSession,
                onOpenConversation = { selectedConversationState.value = it },
                onOpenGroup = { selectedGroupState.value = it },
                initialAccountScreen = initialStoreScreen == "account-deletion",
                onLoggedOut = performLogout
            )
        }
        updateInfoState.value?.let { info ->
            AppUpdateDialog(
                info = info,
                onLater = if (!info.forceUpdate) {
                    { updateInfoState.value = null }
                } else null
            )
        }
        // App Lock 锁屏，绘制在其余内容之上
        if (AppLock.locked) {
            LockScreen()
        }
    }
}
