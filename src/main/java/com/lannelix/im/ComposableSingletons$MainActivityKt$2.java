package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

/**
 * Stateless arity-two lambda, so one shared INSTANCE serves every call.
 */
final class ComposableSingletons$MainActivityKt$2 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$2 INSTANCE = new ComposableSingletons$MainActivityKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 11) == 2) {
            // 11 masks bits 0, 1 and 3. Only a changed value whose bit 1 alone is set, such as 2, gets here.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The label is "手机号，可选" (Phone number, optional).
        ChatTextKt.Text("手机号，可选", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$2() {
        super(2);
    }
}
