package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

import text.ChatTextKt;

/**
 * Stateless arity-three lambda, so one shared INSTANCE is used everywhere.
 */
final class ComposableSingletons$MainActivityKt$12 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$12 INSTANCE = new ComposableSingletons$MainActivityKt$12();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        // Throws ClassCastException if the receiver is not a RowScope or changed is not a Number.
        invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            // Of bits 0, 4 and 6 (81), only bit 4 may be set. changed = 16 reaches here and changed = 17 does
            // not.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The label is "取消" (Cancel).
        ChatTextKt.Text("取消", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$12() {
        super(3);
    }
}
