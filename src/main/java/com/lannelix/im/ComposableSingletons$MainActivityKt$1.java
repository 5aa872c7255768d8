package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

import text.ChatTextKt;

/**
 * Stateless, so the one shared INSTANCE serves every call.
 */
final class ComposableSingletons$MainActivityKt$1 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$1 INSTANCE = new ComposableSingletons$MainActivityKt$1();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            // 81 masks bits 0, 4 and 6. Only a changed value whose bit 4 alone is set, such as 16, gets here;
            // 17 and 80 do not.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // The label is "保存" (Save). The arguments match the other label lambdas, and only the text
        // differs.
        ChatTextKt.Text("保存", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$1() {
        super(3);
    }
}
