package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

/**
 * Stateless arity-two lambda with no receiver, so one INSTANCE is shared.
 */
final class ComposableSingletons$MainActivityKt$7 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$7 INSTANCE = new ComposableSingletons$MainActivityKt$7();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 11) == 2) {
            // With mask 11 (bits 0, 1, 3), changed = 2 gets here, while changed = 3 or 10 does not.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The label is "取消" (Cancel).
        ChatTextKt.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$7() {
        super(2);
    }
}
