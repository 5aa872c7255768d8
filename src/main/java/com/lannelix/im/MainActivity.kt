/*
 * Builds the Compose UI of the messaging app, from the root that owns session and selection state
 * down to the rows and bubbles. LannelixApp keeps the session, selected chat and pending update in
 * remembered state, starts realtime, checks the app version, asks for notification permission and
 * installs the AppLock hard-lockout handler. The home, one-to-one and group screens keep their
 * state in remembered MutableState holders and pass those holders to action objects and loaders.
 * Those launch coroutines on the screen's scope, do store work on Dispatchers.IO and write results
 * back. Both chat loaders render the local MessageStore first, then fetch and save history, resend
 * queued outbox entries and fetch history again only if entries were queued.
 */
package com.lannelix.im

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Fixes the JVM getter name so Java code can call getKakaoInk().
 */
@get:JvmName("getKakaoInk")
val KakaoInk = Color(0xFF2B2620)

/**
 * Same fixed getter name for Java callers as KakaoInk.
 */
@get:JvmName("getKakaoDanger")
val KakaoDanger = Color(0xFFB3261E)

val KakaoSubtle = Color(0xFF8A8275)

private val KakaoYellow = Color(0xFFFEE500)
private val KakaoBackground = Color(0xFFF7F3EA)

// 协议页面（用户协议、隐私政策、帮助与支持）所在的站点。
private const val LegalPagesBase = "https://lannelix.im/legal"

// 本文件中不捕获任何值的 Compose lambda 都是 ComposableSingletons$MainActivityKt 里的单例。
private val singletons = `ComposableSingletons$MainActivityKt`.INSTANCE

/**
 * Unchecked cast: nothing is verified here, so the type the caller expects must match what the
 * singleton getter returns.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> composableSingleton(lambda: Any): T = lambda as T

/**
 * Root composable. The session, the selected direct and group chats and any pending update live in
 * state remembered here; LannelixAppContent(...) receives them with the logout callback, and its
 * result is invoked at once inside MaterialTheme.
 */
@Composable
fun LannelixApp(sessionStore: SessionStore, initialStoreScreen: String = "") {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val apiClient = remember { APIClient() }
    // sessionStore.load() runs only on the first composition; later logins and logouts change
    // sessionState, not the store read.
    val sessionState = remember { mutableStateOf(sessionStore.load()) }
    val selectedConversationState = remember { mutableStateOf<Conversation?>(null) }
    val selectedGroupState = remember { mutableStateOf<GroupConversation?>(null) }
    val updateInfoState = remember { mutableStateOf<AppVersionInfo?>(null) }
    // With a session present, the server logout is launched on scope with the old token but not
    // awaited, realtime stops and that user's MessageStore closes. The stored session, both
    // selections and sessionState are then cleared in every case, so the UI leaves the session at
    // once.
    val performLogout: () -> Unit = {
        sessionState.value?.let { session ->
            scope.launch { performLogoutRequest(apiClient, session.token) }
            RealtimeManager.stop(context)
            MessageStore.close(session.userId)
        }
        sessionStore.clear()
        selectedConversationState.value = null
        selectedGroupState.value = null
        sessionState.value = null
    }
    val session = sessionState.value
    // Keyed on the session value: a new login restarts the effect and starts realtime for it,
    // while a null session after logout starts nothing.
    LaunchedEffect(session) {
        if (session != null) RealtimeManager.start(context, session)
    }
    LaunchedEffect(Unit) {
        // A null versionName is sent as an empty string. Any failure of the check is swallowed by
        // runCatching, and the state is only ever set here, never cleared, and only when
        // updateAvailable is true.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        runCatching { apiClient.appVersion(version) }.onSuccess {
            if (it.updateAvailable) updateInfoState.value = it
        }
    }
    // 连续输错密码触发硬锁定时退出登录。
    DisposableEffect(Unit) {
        // AppLock is a single process-wide object, so the handler is installed when this root
        // enters composition; AppLockDisposeEffect() is the result returned for disposal.
        AppLock.onHardLockout = PerformLogoutAction(performLogout)
        AppLockDisposeEffect()
    }
    // The launcher is registered during composition, before the effect below may launch it;
    // NotificationLauncherCallback receives the grant result.
    val notificationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), NotificationLauncherCallback)
    LaunchedEffect(Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip the request, as do devices where it is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
    MaterialTheme {
        LannelixAppContent(
            initialStoreScreen,
            performLogout,
            sessionState,
            selectedConversationState,
            sessionStore,
            selectedGroupState,
            updateInfoState
        )()
    }
}

/**
 * Login form whose fields are plain remembered strings. The coroutines launched on scope receive
 * the holders themselves, so they read current field values when they run and write loading and
 * message back. isLoading is shared by the SMS button and the login button, so either request
 * disables both.
 */
@Composable
fun LoginScreen(onLoggedIn: (Session) -> Unit) {
    val scope = rememberCoroutineScope()
    val client = remember { APIClient() }
    val account = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val smsCode = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    Column(
        modifier = Modifier.fillMaxSize().background(KakaoBackground).padding(24.dp),
        verticalArrangement = Arrangement.Center
    ) {
        Text("Lannelix", color = KakaoInk, fontSize = 28.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(24.dp))
        OutlinedTextField(
            value = account.value,
            onValueChange = { account.value = it },
            label = composableSingleton(singletons.`getLambda_8$app_release`()),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            label = composableSingleton(singletons.`getLambda_9$app_release`()),
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = phone.value,
            onValueChange = { phone.value = it },
            label = composableSingleton(singletons.`getLambda_10$app_release`()),
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = smsCode.value,
                onValueChange = { smsCode.value = it },
                label = composableSingleton(singletons.`getLambda_48$app_release`()),
                singleLine = true,
                modifier = Modifier.weight(1f)
            )
            // Enabled only while no request runs and the phone field has non-whitespace text.
            TextButton(
                onClick = { scope.launch { sendLoginSmsCode(isLoading, message, client, phone) } },
                enabled = !isLoading.value && phone.value.isNotBlank()
            ) {
                // Reads the shared loading flag, so this label also shows the waiting text while a
                // login request runs.
                Text(if (isLoading.value) "请稍候" else "获取验证码")
            }
        }
        Spacer(Modifier.height(16.dp))
        // performLogin gets the account, password and SMS code holders together with onLoggedIn,
        // so the login flow reads all three fields itself.
        Button(
            onClick = { scope.launch { performLogin(isLoading, message, client, account, password, smsCode, onLoggedIn) } },
            enabled = !isLoading.value,
            colors = ButtonDefaults.buttonColors(containerColor = KakaoYellow, contentColor = KakaoInk),
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(if (isLoading.value) "请稍候" else "登录")
        }
        // message starts null, so the spacer and text appear only after a request has set it.
        message.value?.let {
            Spacer(Modifier.height(12.dp))
            Text(it, color = KakaoSubtle)
        }
    }
}

/**
 * Three-tab home screen. selectedTab holds chats, contacts or any other string, which renders the
 * me tab; initialAccountScreen opens the me tab with the delete-account dialog already showing.
 * Groups and conversations are loaded by the reload action whenever the token changes, and the
 * contacts tab shows the same conversation list.
 */
@Composable
fun ALOHomeScreen(
    session: Session,
    onOpenConversation: (Conversation) -> Unit,
    onOpenGroup: (GroupConversation) -> Unit,
    initialAccountScreen: Boolean,
    onLoggedOut: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val apiClient = remember { APIClient() }
    // Tabs are compared as plain strings everywhere below; any key other than chats and contacts
    // falls through to the else branch.
    val selectedTab = remember { mutableStateOf(if (initialAccountScreen) "me" else "chats") }
    val isLoading = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf("") }
    val conversations = remember { mutableStateOf<List<Conversation>>(emptyList()) }
    val groups = remember { mutableStateOf<List<GroupConversation>>(emptyList()) }
    val toast = remember { mutableStateOf("") }
    val showAddFriend = remember { mutableStateOf(false) }
    // Starts true when initialAccountScreen is set, so the delete dialog shows on the first frame.
    val showDeleteDialog = remember { mutableStateOf(initialAccountScreen) }
    val deletePassword = remember { mutableStateOf("") }
    // Not remembered: a new action is built on every recomposition, wrapping the same holders,
    // scope and session.
    val reload = HomeScreenReloadAction(scope, isLoading, status, apiClient, session, conversations, groups)
    // Keyed on the token, so recompositions do not reload but a new session does.
    LaunchedEffect(session.token) { reload() }
    Box(Modifier.fillMaxSize().background(KakaoBackground)) {
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    when (aloHomeScreenSelectedTab(selectedTab)) {
                        "chats" -> "聊天"
                        "contacts" -> "通讯录"
                        else -> "我的"
                    },
                    modifier = Modifier.weight(1f),
                    color = KakaoInk,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                if (isLoading.value) CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                // Only the contacts tab shows the add-friend icon and only the chats tab shows the
                // reload icon; the me tab has neither.
                if (aloHomeScreenSelectedTab(selectedTab) == "contacts") {
                    IconButton(
                        onClick = HomeScreenContactsAction(selectedTab, showAddFriend),
                        content = composableSingleton(singletons.`getLambda_46$app_release`())
                    )
                }
                if (aloHomeScreenSelectedTab(selectedTab) == "chats") {
                    IconButton(onClick = reload, content = composableSingleton(singletons.`getLambda_22$app_release`()))
                }
            }
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(16.dp)) {
                when (aloHomeScreenSelectedTab(selectedTab)) {
                    "chats" -> {
                        val groupList = groups.value
                        val conversationList = conversations.value
                        // The group header, rows and trailing item are emitted only when at least
                        // one group exists.
                        if (groupList.isNotEmpty()) {
                            item(content = composableSingleton(singletons.`getLambda_23$app_release`()))
                            // Group ids are the LazyColumn keys, so two groups with the same id in
                            // groupList would make the list throw on the duplicate key.
                            items(
                                groupList.size,
                                key = ALOChatsTabItemKey({ (it as GroupConversation).id }, groupList),
                                contentType = ALOChatsTabItemContentType(ALOChatsTabItemsContentTypeDefault, groupList)
                            ) { index ->
                                val group = groupList[index]
                                // Groups pass an empty badge, so no count bubble is drawn; isGroup
                                // true picks the group avatar color, and a null last message falls
                                // back to the placeholder preview.
                                ALOConversationRow(
                                    group.name,
                                    group.lastContent ?: "暂无消息",
                                    "",
                                    messageTag(group.lastMessageType),
                                    true,
                                    false,
                                    ALOChatsTabOpenGroup(onOpenGroup, group),
                                )
                            }
                            item(content = composableSingleton(singletons.`getLambda_25$app_release`()))
                        }
                        item(content = composableSingleton(singletons.`getLambda_24$app_release`()))
                        // Order matters: an error status wins, then an empty list counts as empty
                        // only after loading ends; an empty list while loading falls to the items
                        // branch with size 0 and shows no rows.
                        if (status.value.isNotBlank()) {
                            item { AloChatsTabErrorItem(reload) }
                        } else if (conversationList.isEmpty() && !isLoading.value) {
                            item { AloChatsTabEmptyItem(reload) }
                        } else {
                            items(
                                conversationList.size,
                                key = ALOChatsTabItemKeyAlt({ (it as Conversation).remoteUserId }, conversationList),
                                contentType = ALOChatsTabItemContentTypeAlt(ALOChatsTabItemsContentTypeDefaultAlt, conversationList)
                            ) { index ->
                                AloChatsTabConversationItem(index, conversationList, onOpenConversation)
                            }
                        }
                    }
                    "contacts" -> {
                        // Reuses the list loaded for the chats tab; no separate contacts request
                        // is made.
                        val contacts = conversations.value
                        item {
                            // The card passes the clicked title to onClick, but this callback
                            // ignores it, since the card has a single row.
                            ALOSettingsCard(listOf("添加好友" to "按账号搜索")) { HomeScreenShowAddFriendAction(showAddFriend)() }
                        }
                        items(contacts.size) { index ->
                            val contact = contacts[index]
                            // Falls back to the account when the remote name is blank, with no
                            // badge and no tag.
                            ALOConversationRow(
                                contact.remoteName.ifBlank { contact.remoteAccount },
                                contact.remoteAccount,
                                "",
                                "",
                                false,
                                false,
                            ) { onOpenConversation(contact) }
                        }
                    }
                    else -> {
                        // Built once per composition of the me tab and shared by the blocked-users
                        // and legal-link items, so both write to the same toast state.
                        val firstToast = HomeScreenFirstToast(scope, toast)
                        item { ALOMeTabAccountHeader(session) }
                        item(content = composableSingleton(singletons.`getLambda_26$app_release`()))
                        item(content = composableSingleton(singletons.`getLambda_28$app_release`()))
                        item(content = composableSingleton(singletons.`getLambda_27$app_release`()))
                        item { ALOMeTabBlockedUsers(session, firstToast) }
                        item(content = composableSingleton(singletons.`getLambda_29$app_release`()))
                        item(content = composableSingleton(singletons.`getLambda_30$app_release`()))
                        item { ALOMeTabLegalLinks(context, LegalPagesBase, firstToast) }
                        item(content = composableSingleton(singletons.`getLambda_31$app_release`()))
                        item { ALOMeTabVersionInfo(session) }
                        item {
                            Spacer(Modifier.height(14.dp))
                            // onLoggedOut is wrapped in PerformLogoutAction, and the second action
                            // gets showDeleteDialog, the flag that opens the delete dialog below.
                            with(ALOMeTabDeleteItem(PerformLogoutAction(onLoggedOut), HomeScreenShowDeleteAction(showDeleteDialog))) { Content() }
                        }
                    }
                }
            }
            // HomeScreenNavigationTabs(selectedTab) returns a lambda taking RowScope, invoked here
            // with this Row as receiver.
            Row(Modifier.fillMaxWidth().background(Color.White)) { HomeScreenNavigationTabs(selectedTab)(this) }
        }
        // Drawn after the Column in the same Box, so the toast sits on top of the list and tabs.
        if (toast.value.isNotEmpty()) ToastBox(toast.value)
    }
    if (showAddFriend.value) {
        // onAdded hides the dialog first, then reloads groups and conversations through its own
        // action with the same holders.
        AddFriendDialog(
            apiClient = apiClient,
            token = session.token,
            showToast = HomeScreenSecondToast(scope, toast),
            onDismiss = { aloHomeScreenSetShowAddFriend(showAddFriend, false) },
            onAdded = {
                aloHomeScreenSetShowAddFriend(showAddFriend, false)
                HomeScreenReloadFromDialog(scope, isLoading, status, apiClient, session, conversations, groups)()
            }
        )
    }
    if (showDeleteDialog.value) {
        // Dismissing and cancelling share ALOHomeScreenDismissAction, which also gets
        // deletePassword; confirming gets the password holder, onLoggedOut and the toast.
        AlertDialog(
            onDismissRequest = ALOHomeScreenDismissAction(showDeleteDialog, deletePassword),
            title = composableSingleton(singletons.`getLambda_52$app_release`()),
            text = {
                OutlinedTextField(
                    value = aloHomeScreenDeletePassword(deletePassword),
                    onValueChange = ALOHomeScreenPasswordChange(deletePassword),
                    label = composableSingleton(singletons.`getLambda_53$app_release`()),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation()
                )
            },
            confirmButton = {
                Button(
                    onClick = ALOHomeScreenDeleteAction(scope, apiClient, session, deletePassword, onLoggedOut, showDeleteDialog, toast),
                    colors = ButtonDefaults.buttonColors(containerColor = KakaoDanger),
                    content = composableSingleton(singletons.`getLambda_50$app_release`())
                )
            },
            dismissButton = {
                TextButton(
                    onClick = ALOHomeScreenDismissAction(showDeleteDialog, deletePassword),
                    content = composableSingleton(singletons.`getLambda_51$app_release`())
                )
            }
        )
    }
}

/**
 * Two-step dialog: the search action fills found and hint, and the result row with its add button
 * appears only while found is non-null. working is shared by both buttons, so a running search or
 * add request disables the other. Closing is left to onDismiss and onAdded from the caller.
 */
@Composable
private fun AddFriendDialog(
    apiClient: APIClient,
    token: String,
    showToast: (String) -> Unit,
    onDismiss: () -> Unit,
    onAdded: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val account = remember { mutableStateOf("") }
    val found = remember { mutableStateOf<SearchedUser?>(null) }
    val hint = remember { mutableStateOf("") }
    val working = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = composableSingleton(singletons.`getLambda_20$app_release`()),
        text = {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = account.value,
                        onValueChange = AddFriendAccountInput(account),
                        label = composableSingleton(singletons.`getLambda_21$app_release`()),
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(8.dp))
                    // Enabled only when no request runs and the account field holds non-whitespace
                    // text.
                    Button(
                        onClick = AddFriendSearchAction(scope, apiClient, token, account, found, hint, working),
                        enabled = !working.value && account.value.isNotBlank(),
                        content = composableSingleton(singletons.`getLambda_54$app_release`())
                    )
                }
                found.value?.let { user ->
                    Spacer(Modifier.height(12.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        KakaoAvatar(user.displayName, Modifier.size(40.dp), Color(0xFFC8A24B))
                        Spacer(Modifier.width(10.dp))
                        Column(Modifier.weight(1f)) {
                            Text(user.displayName, color = KakaoInk, fontWeight = FontWeight.SemiBold)
                            Text(user.account, color = KakaoSubtle, fontSize = 12.sp)
                        }
                        Button(
                            onClick = AddFriendRequestAction(scope, working, apiClient, token, user, showToast, onAdded),
                            enabled = !working.value,
                            content = composableSingleton(singletons.`getLambda_18$app_release`())
                        )
                    }
                }
                if (hint.value.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Text(hint.value, color = KakaoSubtle)
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss, content = composableSingleton(singletons.`getLambda_19$app_release`()))
        }
    )
}

/**
 * One-to-one chat. The list is filled from MessageStore for convKey: loaders write network results
 * to the store and read the list back from it. The first load keys on remoteUserId, and each
 * RealtimeManager.revision change reloads once any realtime event has arrived. Block state is kept
 * locally in BlockedStore and disables sending.
 */
@Composable
fun ALOChatScreen(session: Session, conversation: Conversation, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val apiClient = remember { APIClient() }
    // Keyed on userId, so a different logged-in user gets that user's store; the blocked store
    // below is keyed the same way.
    val store = remember(session.userId) { MessageStore.get(context, session.userId) }
    val blockedStore = remember(session.userId) { BlockedStore.get(context, session.userId) }
    // Not remembered: recomputed on each composition from remoteUserId, so it stays in step with
    // the conversation.
    val convKey = MessageStore.directKey(conversation.remoteUserId)
    val messages = remember { mutableStateOf<List<StoredMessage>>(emptyList()) }
    val isLoading = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf("") }
    val toast = remember { mutableStateOf<String?>(null) }
    val draft = remember { mutableStateOf("") }
    val pendingSend = remember { mutableStateOf<Pair<String, String?>?>(null) }
    val showChatMenu = remember { mutableStateOf(false) }
    val showBlockConfirm = remember { mutableStateOf(false) }
    // Read once from blockedStore on first composition; afterwards only the block actions change
    // it.
    val isBlocked = remember { mutableStateOf(blockedStore.contains(conversation.remoteUserId)) }
    LaunchedEffect(conversation.remoteUserId) {
        aloChatLoad(scope, store, convKey, messages, isLoading, status, apiClient, session, conversation)
    }
    // 实时事件（新消息、已读、撤回）到达后重新加载：先按本地存储重绘，再拉取历史。
    LaunchedEffect(RealtimeManager.revision) {
        // lastEventType is null until a realtime event arrives, so this effect's first run on
        // entry does not repeat the load started just above.
        if (RealtimeManager.lastEventType != null) aloChatLoad(scope, store, convKey, messages, isLoading, status, apiClient, session, conversation)
    }
    // GetContent gives null when the user cancels; only a picked uri starts the upload coroutine.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                MessageFilePickerSend(isLoading, status, apiClient, session, context, uri, conversation, store, convKey, scope, messages)
            }
        }
    }
    val list = messages.value
    Box(Modifier.fillMaxSize().background(KakaoBackground)) {
        Column(Modifier.fillMaxSize()) {
            ChatTopBar(conversation.remoteName.ifBlank { conversation.remoteAccount }, null, onBack) { showChatMenu.value = true }
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(12.dp)) {
                item(content = composableSingleton(singletons.`getLambda_35$app_release`()))
                if (list.isEmpty()) {
                    // With no messages one state item stands in for the list;
                    // ALOChatStateItem(...) returns a lambda taking the item scope, invoked with
                    // this.
                    item { ALOChatStateItem(isLoading, status, scope, store, convKey, messages, apiClient, session, conversation)(this) }
                } else {
                    items(
                        list.size,
                        key = ALOChatItemKeyWrapper({ (it as StoredMessage).messageId }, list),
                        contentType = ALOChatContentTypeWrapper(ALOChatItemContentTypeDefault, list)
                    ) { index ->
                        ALOChatItemContent(list, session, conversation, isLoading, scope, status, apiClient, toast)(this, index)
                    }
                }
            }
            // Shown under the list only when messages exist; with an empty list the status holder
            // goes to the state item instead.
            if (list.isNotEmpty() && status.value.isNotBlank()) ChatStatusLine(status.value)
            // A blocked user cannot send: the label changes and attach and send are both disabled,
            // as they are while loading; typing stays possible.
            ChatInputBar(
                draft = draft,
                sendLabel = if (isBlocked.value) "已拉黑" else "发送",
                enabled = !isBlocked.value && !isLoading.value,
                onAttach = { picker.launch("*/*") },
                onSend = {
                    scope.launch {
                        // The action object is built and invoked inside the launched coroutine and
                        // also gets scope for work of its own.
                        SendMessageAction(draft, scope, toast, isLoading, status, pendingSend, store, convKey, conversation, apiClient, session, messages)()
                    }
                }
            )
        }
        toast.value?.let { ToastBox(it) }
    }
    if (showChatMenu.value) {
        AlertDialog(
            onDismissRequest = { DismissChatMenuAction(showChatMenu)() },
            title = composableSingleton(singletons.`getLambda_37$app_release`()),
            text = {
                Column {
                    // The label follows isBlocked; the action also gets showBlockConfirm, the flag
                    // that opens the confirm dialog below.
                    ChatMenuRow(if (isBlocked.value) "解除拉黑" else "拉黑该用户", KakaoDanger) {
                        BlockUserAction(scope, showChatMenu, isBlocked, apiClient, session, conversation, blockedStore, toast, showBlockConfirm)()
                    }
                    ChatMenuRow("举报该用户", KakaoInk) {
                        ReportUserAction(scope, showChatMenu, apiClient, session, conversation, toast)()
                    }
                    ChatMenuRow("清空本地聊天记录", KakaoInk) {
                        // Gets the store, convKey and messages holder, so clearing local history
                        // works on this conversation's stored messages only.
                        ClearLocalHistoryAction(store, convKey, showChatMenu, messages, scope, toast)()
                    }
                }
            },
            confirmButton = {
                TextButton(
                    onClick = { DismissChatMenuAction(showChatMenu)() },
                    content = composableSingleton(singletons.`getLambda_36$app_release`())
                )
            }
        )
    }
    if (showBlockConfirm.value) {
        AlertDialog(
            onDismissRequest = HideBlockConfirmAction(showBlockConfirm),
            title = composableSingleton(singletons.`getLambda_40$app_release`()),
            text = composableSingleton(singletons.`getLambda_41$app_release`()),
            confirmButton = {
                TextButton(
                    onClick = BlockConfirmAction(scope, showBlockConfirm, apiClient, session, conversation, blockedStore, onBack, isBlocked, toast),
                    content = composableSingleton(singletons.`getLambda_38$app_release`())
                )
            },
            dismissButton = {
                TextButton(
                    onClick = HideBlockConfirmAction(showBlockConfirm),
                    content = composableSingleton(singletons.`getLambda_39$app_release`())
                )
            }
        )
    }
}

/**
 * Group chat with the same store-first flow as the one-to-one screen, keyed by
 * MessageStore.groupKey. Each load also fetches members, filling memberNames for message rows and
 * the members dialog and memberCount for the top bar. There is no block state, so only loading
 * disables sending.
 */
@Composable
fun ALOGroupChatScreen(session: Session, conversation: GroupConversation, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val apiClient = remember { APIClient() }
    val store = remember(session.userId) { MessageStore.get(context, session.userId) }
    val convKey = MessageStore.groupKey(conversation.id)
    val messages = remember { mutableStateOf<List<StoredMessage>>(emptyList()) }
    val isLoading = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf("") }
    val toast = remember { mutableStateOf<String?>(null) }
    val draft = remember { mutableStateOf("") }
    val pendingSend = remember { mutableStateOf<Pair<String, String?>?>(null) }
    val memberNames = remember { mutableStateOf<Map<Long, String>>(emptyMap()) }
    val memberCount = remember { mutableStateOf(0) }
    val showMembers = remember { mutableStateOf(false) }
    LaunchedEffect(conversation.id) {
        // Resolves to the group overload of load because of the GroupConversation and member
        // holders.
        load(scope, store, convKey, messages, isLoading, status, apiClient, session, conversation, memberNames, memberCount)
    }
    LaunchedEffect(RealtimeManager.revision) {
        // Same guard as the direct chat: no reload until a realtime event has been seen.
        if (RealtimeManager.lastEventType != null) load(scope, store, convKey, messages, isLoading, status, apiClient, session, conversation, memberNames, memberCount)
    }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                uploadGroupFile(isLoading, status, apiClient, session, context, uri, conversation, store, convKey, scope, messages, memberNames, memberCount)
            }
        }
    }
    val list = messages.value
    Box(Modifier.fillMaxSize().background(KakaoBackground)) {
        Column(Modifier.fillMaxSize()) {
            // memberCount starts at 0, so the subtitle reads 0 until the first member fetch
            // succeeds.
            ChatTopBar(conversation.name, "${memberCount.value} 位成员", onBack) { showMembers.value = true }
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = PaddingValues(12.dp)) {
                if (list.isEmpty()) {
                    item { GroupChatStateItem(isLoading, status, scope, store, convKey, messages, apiClient, session, conversation, memberNames, memberCount)(this) }
                } else {
                    items(
                        list.size,
                        key = ALOChatItemKeyWrapper({ (it as StoredMessage).messageId }, list),
                        contentType = ItemContentTypeLambda(NullKeyFunction(), list)
                    ) { index ->
                        GroupChatMessageItem(list, session, memberNames, isLoading, scope, status, apiClient, conversation, toast)(this, index)
                    }
                }
            }
            if (list.isNotEmpty() && status.value.isNotBlank()) ChatStatusLine(status.value)
            ChatInputBar(
                draft = draft,
                sendLabel = "发送",
                enabled = !isLoading.value,
                onAttach = { picker.launch("*/*") },
                onSend = {
                    sendGroupChatText(scope, draft, toast, isLoading, status, pendingSend, store, convKey, conversation, apiClient, session, messages, memberNames, memberCount)
                }
            )
        }
        toast.value?.let { ToastBox(it) }
    }
    if (showMembers.value) {
        AlertDialog(
            onDismissRequest = HideMembersAction(showMembers),
            title = { Text("群成员（${memberCount.value}）") },
            text = {
                LazyColumn(Modifier.height(320.dp)) { GroupMembersLazyColumn(memberNames) }
            },
            confirmButton = {
                TextButton(
                    onClick = QuitGroupAction(scope, showMembers, apiClient, session, conversation, onBack, toast),
                    content = composableSingleton(singletons.`getLambda_42$app_release`())
                )
            },
            dismissButton = {
                TextButton(onClick = HideMembersAction(showMembers), content = composableSingleton(singletons.`getLambda_43$app_release`()))
            }
        )
    }
}

/**
 * A null onLater makes the update mandatory: tapping outside does nothing and no later button is
 * drawn. The body falls back to the forced or optional text only when notes is null.
 */
@Composable
fun AppUpdateDialog(info: AppVersionInfo, onLater: (() -> Unit)?) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = { onLater?.invoke() },
        title = { Text("发现新版本 v${info.latestVersion}") },
        text = { Text(info.notes ?: if (info.forceUpdate) "当前版本已停止支持，请更新后继续使用。" else "建议更新到最新版本。") },
        confirmButton = {
            Button(onClick = AppUpdateOpenLink(info, context), content = composableSingleton(singletons.`getLambda_6$app_release`()))
        },
        dismissButton = if (onLater == null) null else ({
            TextButton(onClick = onLater, content = composableSingleton(singletons.`getLambda_7$app_release`()))
        })
    )
}

/**
 * Full-screen passcode entry. A correct code only changes AppLock.locked, and nothing here hides
 * the screen; a wrong code clears the field and shows an error, while counting and hard lockout
 * stay inside AppLock.
 */
@Composable
fun LockScreen() {
    val code = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    Surface(Modifier.fillMaxSize(), color = KakaoBackground) {
        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("应用已锁定", color = KakaoInk, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(20.dp))
            OutlinedTextField(
                value = code.value,
                onValueChange = PasscodeCodeChanged(code),
                label = composableSingleton(singletons.`getLambda_4$app_release`()),
                singleLine = true,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
            )
            error.value?.let { Text(it, color = KakaoDanger) }
            Spacer(Modifier.height(16.dp))
            Button(
                onClick = {
                    if (!AppLock.unlock(code.value)) {
                        // The error stays up until a later composition discards this screen; the
                        // field is emptied so the next try starts blank.
                        error.value = "密码错误"
                        code.value = ""
                    }
                },
                content = composableSingleton(singletons.`getLambda_13$app_release`())
            )
        }
    }
}

/**
 * Two digit fields for the code and its confirmation; SetPasscodeConfirmAction gets both holders,
 * error and onDismiss, so it does the comparing, saving and closing.
 */
@Composable
fun SetPasscodeDialog(onDismiss: () -> Unit) {
    val code = remember { mutableStateOf("") }
    val confirm = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = composableSingleton(singletons.`getLambda_3$app_release`()),
        text = {
            Column {
                OutlinedTextField(
                    value = code.value,
                    onValueChange = PasscodeCodeChanged(code),
                    label = composableSingleton(singletons.`getLambda_4$app_release`()),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
                )
                OutlinedTextField(
                    value = confirm.value,
                    onValueChange = PasscodeConfirmChanged(confirm),
                    label = composableSingleton(singletons.`getLambda_5$app_release`()),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
                )
                error.value?.let { Text(it, color = KakaoDanger) }
            }
        },
        confirmButton = {
            Button(onClick = SetPasscodeConfirmAction(onDismiss, code, confirm, error), content = composableSingleton(singletons.`getLambda_1$app_release`()))
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = composableSingleton(singletons.`getLambda_2$app_release`()))
        }
    )
}

@Composable
fun BlockedUsersDialog(session: Session, showToast: (String) -> Unit, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val apiClient = remember { APIClient() }
    val store = remember(session.userId) { BlockedStore.get(context, session.userId) }
    // A snapshot from store.all() taken on first composition; the unblock action gets users so it
    // can replace the list after a change.
    val users = remember { mutableStateOf(store.all()) }
    val working = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = composableSingleton(singletons.`getLambda_33$app_release`()),
        text = {
            val list = users.value
            if (list.isEmpty()) {
                Text("还没有拉黑任何人", color = KakaoSubtle)
            } else {
                LazyColumn {
                    items(
                        list.size,
                        key = ALOChatsTabItemKey({ (it as BlockedUser).userId }, list),
                        contentType = ALOChatsTabItemContentType(ALOChatsTabItemsContentTypeDefault, list)
                    ) { index ->
                        val user = list[index]
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(user.displayName, color = KakaoInk, modifier = Modifier.weight(1f))
                            // working is shared, so one running unblock disables every button in
                            // the list.
                            TextButton(
                                onClick = BlockedUserUnblockAction(scope, working, apiClient, session, user, store, showToast, users),
                                enabled = !working.value,
                                content = composableSingleton(singletons.`getLambda_34$app_release`())
                            )
                        }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(onClick = onDismiss, content = composableSingleton(singletons.`getLambda_32$app_release`()))
        }
    )
}

@Composable
fun SectionLabel(text: String) {
    Text(text, modifier = Modifier.padding(start = 4.dp, bottom = 8.dp), color = KakaoSubtle, style = MaterialTheme.typography.labelLarge)
}

/**
 * Tab width is the screen width in dp divided by 3 with integer division, so three tabs fill a
 * row; for example 412 / 3 gives 137dp each, leaving 1dp unused.
 */
@Composable
fun ALOHomeTab(key: String, title: String, mark: String, selectedTab: String, onClick: () -> Unit) {
    val selected = key == selectedTab
    Column(
        modifier = Modifier
            .width((LocalConfiguration.current.screenWidthDp / 3).dp)
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The mark is drawn through KakaoAvatar, so only its first character shows, uppercased.
        KakaoAvatar(mark, Modifier.size(28.dp), if (selected) KakaoInk else Color(0xFFD9D2C5))
        Text(title, color = if (selected) KakaoInk else KakaoSubtle, fontSize = 12.sp)
    }
}

@Composable
fun KakaoAvatar(text: String, modifier: Modifier, color: Color) {
    Box(modifier.clip(CircleShape).background(color), contentAlignment = Alignment.Center) {
        // take(1) on an empty string gives an empty string, so an empty name draws a blank circle.
        Text(text.take(1).uppercase(), color = Color.White, fontWeight = FontWeight.Bold)
    }
}

/**
 * Shared row for groups, chats and contacts. An empty badge hides the count bubble and muted
 * switches its color from KakaoDanger to KakaoSubtle; a non-empty tag is prefixed with one space,
 * so tag X and preview hi show X hi.
 */
@Composable
fun ALOConversationRow(
    title: String,
    preview: String,
    badge: String,
    tag: String,
    isGroup: Boolean,
    muted: Boolean,
    onClick: () -> Unit
) {
    // Modifier order matters: the first padding leaves an 8dp gap outside the clipped white card,
    // and the second padding sits inside the clickable area, so the whole card is tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        KakaoAvatar(title, Modifier.size(44.dp), if (isGroup) Color(0xFFC8A24B) else Color(0xFF7FA7C9))
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = KakaoInk, fontWeight = FontWeight.SemiBold, maxLines = 1)
            Text(if (tag.isEmpty()) preview else "$tag $preview", color = KakaoSubtle, fontSize = 13.sp, maxLines = 1)
        }
        if (badge.isNotEmpty()) {
            Box(
                Modifier.clip(CircleShape).background(if (muted) KakaoSubtle else KakaoDanger).padding(horizontal = 7.dp, vertical = 2.dp)
            ) {
                Text(badge, color = Color.White, fontSize = 11.sp)
            }
        }
    }
}

// 会话预览前的消息类型标记；文本消息没有标记。
fun messageTag(messageType: Int?): String = when (messageType) {
    // Null and any code not listed give an empty tag, and ALOConversationRow then shows the
    // preview with no prefix.
    2 -> "[视频]"
    3 -> "[文件]"
    6 -> "[图片]"
    // Taken from the MessageStoreKt constant rather than a literal, so the tag follows that value.
    MessageStoreKt.MESSAGE_TYPE_WITHDRAW -> "[已撤回]"
    else -> ""
}

/**
 * Each pair is title to value; an empty value hides the right-hand text. onClick receives only the
 * title, so callers tell rows apart by title alone.
 */
@Composable
fun ALOSettingsCard(items: List<Pair<String, String>>, onClick: (String) -> Unit) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(Color.White)) {
        items.forEach { (title, value) ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onClick(title) }.padding(horizontal = 16.dp, vertical = 13.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(title, color = KakaoInk, fontSize = 14.sp, modifier = Modifier.weight(1f))
                if (value.isNotEmpty()) Text(value, color = KakaoSubtle, fontSize = 12.sp)
                Text("›", color = Color(0xFFC9C1B2), fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * Opens base/page with ACTION_VIEW; NEW_TASK lets a non-Activity context start it. Any failure,
 * such as no app for the link, shows a toast instead of throwing.
 */
fun ALOMeTabOpenPage(context: Context, base: String, showToast: (String) -> Unit, page: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$base/$page")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }.onFailure { showToast("无法打开页面") }
}

@Composable
fun MemberRow(displayName: String, uid: Long) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        KakaoAvatar(displayName, Modifier.size(32.dp), Color(0xFF7FA7C9))
        Spacer(Modifier.width(10.dp))
        Text(displayName, color = KakaoInk, modifier = Modifier.weight(1f))
        Text("ID $uid", color = KakaoSubtle, style = MaterialTheme.typography.labelSmall)
    }
}

@Composable
fun EmptyState(title: String, actionLabel: String, onAction: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(title, color = KakaoSubtle)
        TextButton(onClick = onAction) { Text(actionLabel) }
    }
}

@Composable
fun LoadingState(text: String) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator(Modifier.size(28.dp))
        Spacer(Modifier.height(8.dp))
        Text(text, color = KakaoSubtle)
    }
}

/**
 * The retry button shares one singleton label and calls onRetry directly.
 */
@Composable
fun ErrorState(message: String, onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(message, color = KakaoDanger)
        Spacer(Modifier.height(8.dp))
        Button(onClick = onRetry, content = composableSingleton(singletons.`getLambda_49$app_release`()))
    }
}

/**
 * Own messages align to the end on KakaoYellow, others to the start on white. The sender name
 * shows only on others' messages and only when non-blank; the report link shows only on others'
 * messages when allowThumbsActions is true.
 */
@Composable
fun ALOMessageBubble(
    text: String,
    messageId: String,
    isMine: Boolean,
    sender: String,
    allowThumbsActions: Boolean,
    status: String? = null,
    onReport: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalAlignment = if (isMine) Alignment.End else Alignment.Start
    ) {
        if (!isMine && sender.isNotBlank()) Text(sender, color = KakaoSubtle, fontSize = 11.sp)
        Box(
            Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(if (isMine) KakaoYellow else Color.White)
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Text(text, color = KakaoInk)
        }
        Row {
            status?.let { Text(it, color = KakaoSubtle, fontSize = 11.sp) }
            if (!isMine && allowThumbsActions) {
                Text(
                    "举报",
                    color = KakaoSubtle,
                    fontSize = 11.sp,
                    modifier = Modifier.clickable(onClick = onReport)
                )
            }
        }
    }
}

// 需要带令牌访问的媒体：服务端 /api/files/ 下的文件。
fun isProtectedMedia(content: String?): Boolean = content != null && content.contains("/api/files/")

/**
 * Images are fetched with the token on Dispatchers.IO once per mediaUrl and decoded; videos are
 * never fetched, so they always show the text label. A failed fetch and bytes BitmapFactory cannot
 * decode both leave the text label in place.
 */
@Composable
fun AuthMediaBubble(mediaUrl: String, token: String, isVideo: Boolean, alignEnd: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on mediaUrl so a new URL drops the old bytes; downloading is not keyed and carries
    // over between URLs.
    val bytes = remember(mediaUrl) { mutableStateOf<ByteArray?>(null) }
    val downloading = remember { mutableStateOf(false) }
    LaunchedEffect(mediaUrl) {
        if (!isVideo) bytes.value = runCatching { withContext(Dispatchers.IO) { AuthMediaFetch(token, mediaUrl)() } }.getOrNull()
    }
    // Drops the query, then keeps the last path segment; for example x/y/b.png?t=1 gives b.png.
    val fileName = mediaUrl.substringBefore('?').substringAfterLast('/')
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalAlignment = if (alignEnd) Alignment.End else Alignment.Start
    ) {
        Column(Modifier.clip(RoundedCornerShape(14.dp)).background(Color.White).padding(8.dp)) {
            val image = bytes.value?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            if (image != null) {
                Image(image.asImageBitmap(), contentDescription = fileName, modifier = Modifier.size(180.dp))
            } else {
                Text(if (isVideo) "[视频] $fileName" else "[图片] $fileName", color = KakaoInk)
            }
            TextButton(
                onClick = {
                    downloading.value = true
                    scope.launch { downloadAuthMedia(token, mediaUrl, context, fileName, downloading) }
                },
                enabled = !downloading.value
            ) {
                Text(if (downloading.value) "下载中..." else "下载")
            }
        }
    }
}

/**
 * Back icon, title, an optional subtitle line and a menu icon; a null subtitle leaves out the
 * second line.
 */
@Composable
private fun ChatTopBar(title: String, subtitle: String?, onBack: () -> Unit, onMenu: () -> Unit) {
    Row(Modifier.fillMaxWidth().background(Color.White).padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, content = composableSingleton(singletons.`getLambda_44$app_release`()))
        Column(Modifier.weight(1f)) {
            Text(title, color = KakaoInk, fontWeight = FontWeight.SemiBold, fontSize = 17.sp, maxLines = 1)
            subtitle?.let { Text(it, color = KakaoSubtle, fontSize = 12.sp) }
        }
        IconButton(onClick = onMenu, content = composableSingleton(singletons.`getLambda_45$app_release`()))
    }
}

/**
 * The draft holder belongs to the screen: typing writes into it directly and the emoji button
 * appends to it. enabled gates attach and send only, never typing or the emoji button.
 */
@Composable
private fun ChatInputBar(
    draft: MutableState<String>,
    sendLabel: String,
    enabled: Boolean,
    onAttach: () -> Unit,
    onSend: () -> Unit
) {
    Row(Modifier.fillMaxWidth().background(Color.White).padding(6.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onAttach, enabled = enabled, content = composableSingleton(singletons.`getLambda_46$app_release`()))
        OutlinedTextField(value = draft.value, onValueChange = { draft.value = it }, modifier = Modifier.weight(1f), maxLines = 4)
        IconButton(onClick = { draft.value += "😊" }, content = composableSingleton(singletons.`getLambda_47$app_release`()))
        Button(
            onClick = onSend,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = KakaoYellow, contentColor = KakaoInk)
        ) {
            Text(sendLabel)
        }
    }
}

@Composable
private fun ChatStatusLine(text: String) {
    Text(text, color = KakaoSubtle, fontSize = 12.sp, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp))
}

@Composable
private fun ChatMenuRow(title: String, color: Color, onClick: () -> Unit) {
    Text(title, color = color, modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp))
}

@Composable
private fun ToastBox(text: String) {
    // Fills its parent and sits 96dp above the bottom, so it needs to be the last child of a Box
    // to overlay the content.
    Box(Modifier.fillMaxSize().padding(bottom = 96.dp), contentAlignment = Alignment.BottomCenter) {
        Text(
            text,
            color = Color.White,
            modifier = Modifier.clip(RoundedCornerShape(18.dp)).background(Color(0xCC2B2620)).padding(horizontal = 16.dp, vertical = 10.dp)
        )
    }
}

/**
 * Clears the message after 2000ms only if it is still the same text, so a newer toast is not cut
 * short by an older timer; the same text shown again within 2s is cleared by the first timer.
 */
internal fun showToast(scope: CoroutineScope, toast: MutableState<String?>, message: String) {
    toast.value = message
    scope.launch {
        delay(2000)
        if (toast.value == message) toast.value = null
    }
}

/**
 * Same timing for the home screen, whose toast holder is non-null and uses an empty string for
 * none.
 */
internal fun aloHomeScreenShowToast(scope: CoroutineScope, toast: MutableState<String>, message: String) {
    toast.value = message
    scope.launch {
        delay(2000)
        if (toast.value == message) toast.value = ""
    }
}

/**
 * Thin read and write helpers over the holders' value, so action objects can change screen state
 * through plain calls.
 */
internal fun aloHomeScreenSelectedTab(selectedTab: MutableState<String>): String = selectedTab.value
internal fun aloHomeScreenSetSelectedTab(selectedTab: MutableState<String>, tab: String) { selectedTab.value = tab }
internal fun aloHomeScreenSetShowAddFriend(showAddFriend: MutableState<Boolean>, show: Boolean) { showAddFriend.value = show }
internal fun aloHomeScreenSetShowDeleteDialog(showDeleteDialog: MutableState<Boolean>, show: Boolean) { showDeleteDialog.value = show }
internal fun aloHomeScreenDeletePassword(deletePassword: MutableState<String>): String = deletePassword.value
internal fun aloHomeScreenSetDeletePassword(deletePassword: MutableState<String>, password: String) { deletePassword.value = password }
internal fun aloChatIsLoading(isLoading: MutableState<Boolean>): Boolean = isLoading.value
internal fun aloChatSetIsLoading(isLoading: MutableState<Boolean>, loading: Boolean) { isLoading.value = loading }
internal fun aloChatStatus(status: MutableState<String>): String = status.value
internal fun aloChatSetStatus(status: MutableState<String>, text: String) { status.value = text }

// 首页：依次拉取群聊与会话，任一失败则显示错误项。
internal fun aloHomeScreenLoad(
    scope: CoroutineScope,
    isLoadingDelegate: MutableState<Boolean>,
    statusDelegate: MutableState<String>,
    apiClient: APIClient,
    session: Session,
    conversationsDelegate: MutableState<List<Conversation>>,
    groupsDelegate: MutableState<List<GroupConversation>>,
) {
    // Groups are fetched before conversations inside one runCatching, so a groups failure skips
    // the conversations call and keeps the previous conversation list.
    scope.launch {
        isLoadingDelegate.value = true
        // Clearing status at the start hides the old error item while a retry runs.
        statusDelegate.value = ""
        runCatching {
            groupsDelegate.value = apiClient.groups(session.token)
            conversationsDelegate.value = apiClient.conversations(session.token)
        }.onFailure { statusDelegate.value = it.message ?: "加载失败" }
        // Reset after success and failure alike, since runCatching has already caught any failure.
        isLoadingDelegate.value = false
    }
}

/**
 * Replaces the whole list with the store's messages for convKey; the loaders call it on
 * Dispatchers.IO.
 */
internal fun renderFromStore(store: MessageStore, convKey: String, messages: MutableState<List<StoredMessage>>) {
    messages.value = store.messages(convKey)
}

internal fun aloGroupChatScreenRenderFromStore(store: MessageStore, convKey: String, messages: MutableState<List<StoredMessage>>) =
    renderFromStore(store, convKey, messages)

// 单聊加载：先显示本地记录，再拉取历史入库重绘，重发发件箱中的消息，并把对方发来的未读消息标为已读。
internal fun aloChatLoad(
    scope: CoroutineScope,
    store: MessageStore,
    convKey: String,
    messages: MutableState<List<StoredMessage>>,
    isLoading: MutableState<Boolean>,
    status: MutableState<String>,
    apiClient: APIClient,
    session: Session,
    conversation: Conversation,
) {
    // Cleared synchronously before the launch, so an old error disappears even before the
    // coroutine runs.
    aloChatSetStatus(status, "")
    scope.launch {
        // The local render runs before isLoading is set, so stored messages show without the
        // spinner; loading covers only the network work.
        withContext(Dispatchers.IO) { ALOChatScreenLoadRender(store, convKey, messages) }
        aloChatSetIsLoading(isLoading, true)
        // One runCatching wraps history, resend and mark-read; a failed history fetch skips
        // everything after it and puts its message in status.
        runCatching {
            val history = apiClient.history(session.token, conversation.remoteUserId)
            withContext(Dispatchers.IO) { ALOChatScreenLoadUpsertHistory(store, history, convKey, session, conversation, messages) }
            val queued = withContext(Dispatchers.IO) { ALOChatScreenLoadQueued(store, convKey) }
            // Each entry has its own runCatching, so one failed send marks only that entry failed
            // and the loop goes on, while a successful send removes it from the outbox.
            // direct-file entries carry upload JSON; every other kind is sent as text.
            for (entry in queued) {
                runCatching {
                    if (entry.kind == "direct-file") {
                        apiClient.sendFile(session.token, entry.targetId, uploadFromJson(entry.content), entry.clientMessageId)
                    } else {
                        apiClient.sendText(session.token, entry.targetId, entry.content, entry.clientMessageId)
                    }
                }.onSuccess {
                    withContext(Dispatchers.IO) { ALOChatScreenLoadRemoveOutbox(store, entry) }
                }.onFailure {
                    withContext(Dispatchers.IO) { ALOChatScreenLoadMarkFailed(store, entry) }
                }
            }
            // History is fetched again only when entries were queued, so resent messages are saved
            // with the server's data.
            if (queued.isNotEmpty()) {
                val refreshed = apiClient.history(session.token, conversation.remoteUserId)
                withContext(Dispatchers.IO) { ALOChatScreenLoadUpsertHistoryRetry(store, refreshed, convKey, session, conversation, messages) }
            }
            // Read after the upserts have re-rendered messages; only unread messages from the
            // other user count, so three unread incoming and two of mine give three ids.
            val unread = messages.value.filter { it.fromUserId == conversation.remoteUserId && !it.read }.map { it.messageId }
            if (unread.isNotEmpty()) {
                // Server first, then local: if markRead throws, the store is not changed and the
                // outer onFailure sets status.
                apiClient.markRead(session.token, conversation.remoteUserId, unread)
                withContext(Dispatchers.IO) {
                    store.markRead(unread)
                    renderFromStore(store, convKey, messages)
                }
            }
        }.onFailure { aloChatSetStatus(status, it.message ?: "加载失败") }
        aloChatSetIsLoading(isLoading, false)
    }
}

/**
 * Overload for a Conversation, so both screens can call load and get the matching loader.
 */
internal fun load(
    scope: CoroutineScope,
    store: MessageStore,
    convKey: String,
    messages: MutableState<List<StoredMessage>>,
    isLoading: MutableState<Boolean>,
    status: MutableState<String>,
    apiClient: APIClient,
    session: Session,
    conversation: Conversation,
) = aloChatLoad(scope, store, convKey, messages, isLoading, status, apiClient, session, conversation)

// 群聊加载：成员名与人数、历史入库重绘、重发发件箱中的群消息。
internal fun load(
    coroutineScope: CoroutineScope,
    store: MessageStore,
    conversationKey: String,
    messages: MutableState<List<StoredMessage>>,
    isLoading: MutableState<Boolean>,
    status: MutableState<String>,
    apiClient: APIClient,
    session: Session,
    groupInfo: GroupConversation,
    memberNames: MutableState<Map<Long, String>>,
    memberCount: MutableState<Int>,
) {
    // Cleared before the launch, as in the direct loader.
    status.value = ""
    coroutineScope.launch {
        withContext(Dispatchers.IO) { renderStoredGroupMessages(store, conversationKey, messages) }
        isLoading.value = true
        runCatching {
            // Members come before history, so a member fetch failure also skips history and
            // resend.
            val members = apiClient.groupMembers(session.token, groupInfo.id)
            // associate keeps the last name when a userId repeats, while memberCount is the raw
            // list size, so a repeated member is counted twice.
            memberNames.value = members.associate { it.userId to it.displayName }
            memberCount.value = members.size
            val history = apiClient.groupHistory(session.token, groupInfo.id)
            // The helper returns a lambda taking the coroutine scope, invoked with this inside
            // withContext; the other group helpers below are used the same way.
            withContext(Dispatchers.IO) { GroupChatLoadSaveHistory(store, history, conversationKey, messages)(this) }
            val queued = withContext(Dispatchers.IO) { GroupChatLoadQueued(store, conversationKey)(this) }
            for (entry in queued) {
                runCatching {
                    // group-file entries hold upload JSON; every other kind is sent as group text.
                    if (entry.kind == "group-file") {
                        apiClient.sendGroupFile(session.token, entry.targetId, uploadFromJson(entry.content), entry.clientMessageId)
                    } else {
                        apiClient.sendGroupText(session.token, entry.targetId, entry.content, entry.clientMessageId)
                    }
                }.onSuccess {
                    withContext(Dispatchers.IO) { GroupChatLoadAckOutbox(store, entry)(this) }
                }.onFailure {
                    withContext(Dispatchers.IO) { GroupChatLoadMarkFailed(store, entry)(this) }
                }
            }
            if (queued.isNotEmpty()) {
                val refreshed = apiClient.groupHistory(session.token, groupInfo.id)
                withContext(Dispatchers.IO) { upsertAndRenderGroupMessages(store, refreshed, conversationKey, messages) }
            }
        }.onFailure { status.value = it.message ?: "加载失败" }
        isLoading.value = false
    }
}

/**
 * Function object holding everything the group load needs, so a retry button can rerun the same
 * load with no arguments.
 */
internal class GroupChatRetry(
    private val scope: CoroutineScope,
    private val store: MessageStore,
    private val convKey: String,
    private val messages: MutableState<List<StoredMessage>>,
    private val isLoading: MutableState<Boolean>,
    private val status: MutableState<String>,
    private val apiClient: APIClient,
    private val session: Session,
    private val group: GroupConversation,
    private val memberNames: MutableState<Map<Long, String>>,
    private val memberCount: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        load(scope, store, convKey, messages, isLoading, status, apiClient, session, group, memberNames, memberCount)
    }
}

// The empty state's refresh makes the same load call as the error state's retry.
internal typealias GroupChatRefresh = GroupChatRetry

// 发件箱里文件消息的内容：上传结果的 JSON。
internal fun uploadToJson(upload: UploadResponse): String = JSONObject()
    .put("fileName", upload.fileName)
    .put("url", upload.url)
    .put("size", upload.size)
    .put("mimeType", upload.mimeType)
    .toString()

/**
 * Reverse of uploadToJson: url is required and a missing one throws JSONException, while fileName,
 * size and mimeType fall back to an empty string or 0. A throw here happens inside the per-entry
 * runCatching, so that entry is marked failed.
 */
private fun uploadFromJson(json: String): UploadResponse = JSONObject(json).let {
    UploadResponse(it.optString("fileName"), it.getString("url"), it.optLong("size"), it.optString("mimeType"))
}

// 密码输入只保留数字，最多 6 位。
fun String.sanitize(): String = filter { it.isDigit() }.take(6)
