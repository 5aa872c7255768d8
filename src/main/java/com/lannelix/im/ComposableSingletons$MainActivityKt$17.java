package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyItemScope;

/**
 * Stateless, so the one shared INSTANCE serves every call.
 */
final class ComposableSingletons$MainActivityKt$17 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$17 INSTANCE = new ComposableSingletons$MainActivityKt$17();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((LazyItemScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            // Of bits 0, 4 and 6 (81), only bit 4 may be set. changed = 16 reaches here and changed = 80 does
            // not.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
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
