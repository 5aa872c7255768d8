/*
 * A shared, stateless two-argument lambda that holds one piece of composable content. The boxed
 * invoke casts the Composer, unboxes the change flags and returns Unit. The typed invoke then
 * either skips its group or emits a single fixed-text Text call.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$48 extends Lambda implements Function2 {
    /**
     * A single instance serves every caller because the lambda captures no state.
     */
    public static final ComposableSingletons$MainActivityKt$48 INSTANCE = new ComposableSingletons$MainActivityKt$48();

    public ComposableSingletons$MainActivityKt$48() {
        super(2);
    }

    @Override // M2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ChatTextKt.Text("\u9a8c\u8bc1\u7801", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }
}
