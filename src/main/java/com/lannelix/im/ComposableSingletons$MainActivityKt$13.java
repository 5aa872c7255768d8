package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

/**
 * Stateless arity-two lambda with no receiver, so the shared INSTANCE serves every call.
 */
final class ComposableSingletons$MainActivityKt$13 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$13 INSTANCE = new ComposableSingletons$MainActivityKt$13();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 11) == 2) {
            // 11 masks bits 0, 1 and 3. Only a changed value whose bit 1 alone is set, such as 2, gets here;
            // 3 and 10 do not.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The label is "添加好友" (Add friend).
        ChatTextKt.Text("添加好友", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$13() {
        super(2);
    }
}
