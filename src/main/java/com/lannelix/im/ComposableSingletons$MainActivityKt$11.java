package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

import text.ChatTextKt;

/**
 * Stateless, so the single INSTANCE serves every TextButton that uses it.
 */
final class ComposableSingletons$MainActivityKt$11 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$11 INSTANCE = new ComposableSingletons$MainActivityKt$11();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        // A receiver other than RowScope, or a changed value that is not a Number, throws
        // ClassCastException.
        invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            // Mask 81 keeps bits 0, 4 and 6, and only 16 passes. For example, 80 & 81 = 80 never
            // gets here.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The label is "关闭" (Close).
        ChatTextKt.Text("关闭", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$11() {
        super(3);
    }
}
