package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

import text.ChatTextKt;

/**
 * Stateless, so one shared INSTANCE serves every call.
 */
final class ComposableSingletons$MainActivityKt$5 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$5 INSTANCE = new ComposableSingletons$MainActivityKt$5();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        // A receiver other than RowScope, or a non-Number changed value, throws ClassCastException.
        invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            // Of bits 0, 4 and 6 (81), only bit 4 may be set. changed = 16 reaches here and changed = 80 does
            // not.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The label is "确定" (OK).
        ChatTextKt.Text("确定", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$5() {
        super(3);
    }
}
