package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyItemScope;

/**
 * Stateless arity-three lambda taking an item receiver, so the single INSTANCE is shared.
 */
final class ComposableSingletons$MainActivityKt$16 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$16 INSTANCE = new ComposableSingletons$MainActivityKt$16();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((LazyItemScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            // Mask 81 keeps bits 0, 4 and 6. changed = 16 gets here, but 17 or 80 goes straight to the
            // label.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The header text is "我的群聊" (My group chats). Mask 6 is passed, as in the other
        // SectionLabel call.
        MainActivityKt.SectionLabel("我的群聊", composer, 6);
    }

    public ComposableSingletons$MainActivityKt$16() {
        super(3);
    }
}
