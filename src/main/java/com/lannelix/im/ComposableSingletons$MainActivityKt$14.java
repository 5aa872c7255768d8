/*
 * Draws the fixed label "对方账号" with ChatTextKt.Text as a two-argument composable lambda. Its one
 * shared INSTANCE is reused, and the generic invoke unboxes the changed flags before it calls the
 * typed method.
 */
package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$14 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$14 INSTANCE = new ComposableSingletons$MainActivityKt$14();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 11) == 2) {
            // Bits outside mask 11 are ignored, so changed = 18 also reaches this check, since 18
            // & 11 = 2.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ChatTextKt.Text("对方账号", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$14() {
        super(2);
    }
}
