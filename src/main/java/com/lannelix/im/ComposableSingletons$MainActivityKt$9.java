/*
 * Renders the fixed label "确定" through ChatTextKt.Text from one shared two-argument lambda
 * INSTANCE. The Object overload casts the composer and unboxes changed for the typed method.
 */
package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$9 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$9 INSTANCE = new ComposableSingletons$MainActivityKt$9();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 11) == 2) {
            // changed = 66 reaches this check too, since bit 6 is outside mask 11 and 66 & 11 = 2.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // Only the text and composer are given; the flags 6 and 131070 leave every other argument
        // at its default.
        ChatTextKt.Text("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$9() {
        super(2);
    }
}
