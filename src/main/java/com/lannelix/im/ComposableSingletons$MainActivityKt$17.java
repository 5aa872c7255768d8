package com.lannelix.im;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import q.b_2;

/**
 * Stateless, so the one shared INSTANCE serves every call.
 */
final class ComposableSingletons$MainActivityKt$17 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$17 INSTANCE = new ComposableSingletons$MainActivityKt$17();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((b_2) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(b_2 item, Composer composer, int i) {
        Intrinsics.e(item, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((i & 81) == 16) {
            // Of bits 0, 4 and 6 (81), only bit 4 may be set. i = 16 reaches here and i = 80 does
            // not.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        // The header text is "最近聊天" (Recent chats). The mask is 6, as in the other SectionLabel
        // call.
        MainActivityKt.SectionLabel("最近聊天", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$17() {
        super(3);
    }
}
