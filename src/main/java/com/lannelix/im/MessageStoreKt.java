package com.lannelix.im;

import kotlin.jvm.internal.Intrinsics;

public final class MessageStoreKt {
    public static final int MESSAGE_TYPE_WITHDRAW = 103;

    // Without an explicit recipient, the recipient is the participant who did not send the message
    public static final StoredMessage toStored(DirectMessage directMessage, String convKey, long selfUserId, long peerUserId) {
        Intrinsics.checkNotNullParameter(directMessage, "<this>");
        Intrinsics.checkNotNullParameter(convKey, "convKey");
        // Example: with self 5 and peer 9, a message from 5 with toUserId 0 is stored with
        // recipient 9, and one from 9 with recipient 5.
        return new StoredMessage(directMessage.getMessageId(), convKey, directMessage.getFromUserId(), directMessage.getToUserId() != 0 ? directMessage.getToUserId() : directMessage.getFromUserId() == selfUserId ? peerUserId : selfUserId, 0L, directMessage.getMessageType(), directMessage.getContent(), directMessage.getWithdrawn(), false, directMessage.getReceiveVersion());
    }

    public static final StoredMessage toStored(GroupMessage groupMessage) {
        Intrinsics.checkNotNullParameter(groupMessage, "<this>");
        // Recipient is 0 and the group id goes in the slot that direct messages fill with 0.
        // A group message has no withdrawn flag: one that comes back with the withdrawn type is stored as withdrawn.
        return new StoredMessage(groupMessage.getMessageId(), MessageStore.Companion.groupKey(groupMessage.getGroupId()), groupMessage.getFromUserId(), 0L, groupMessage.getGroupId(), groupMessage.getMessageType(), groupMessage.getContent(), groupMessage.getMessageType() == MESSAGE_TYPE_WITHDRAW, false, groupMessage.getReceiveVersion());
    }
}
