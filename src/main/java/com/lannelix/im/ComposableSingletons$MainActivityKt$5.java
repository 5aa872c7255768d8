package com.lannelix.im;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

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
        // A receiver other than T_2, or a non-Number changed value, throws ClassCastException.
        invoke((RowScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((i & 81) == 16) {
            // Of bits 0, 4 and 6 (81), only bit 4 may be set. i = 16 reaches here and i = 80 does
            // not.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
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
