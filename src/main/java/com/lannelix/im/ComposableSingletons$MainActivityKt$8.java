package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

/**
 * Stateless, so the one shared INSTANCE serves every call.
 */
final class ComposableSingletons$MainActivityKt$8 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$8 INSTANCE = new ComposableSingletons$MainActivityKt$8();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 11) == 2) {
            // 11 masks bits 0, 1 and 3. Only a changed value whose bit 1 alone is set, such as 2, reaches
            // here.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The label is "确定" (OK).
        ChatTextKt.Text("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$8() {
        super(2);
    }
}
