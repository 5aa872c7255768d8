/*
 * Fills a TextButton with a fixed string drawn in the color from MainActivityKt, through one
 * shared lambda object. The untyped invoke casts the row scope and composer, unboxes the flags and
 * returns Unit. The typed invoke skips its group or draws the text.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$37 extends Lambda implements Function3 {
    /**
     * One instance serves all callers, so the lambda passed to the button is the same object on
     * every composition.
     */
    public static final ComposableSingletons$MainActivityKt$37 INSTANCE = new ComposableSingletons$MainActivityKt$37();

    public ComposableSingletons$MainActivityKt$37() {
        super(3);
    }

    @Override // M2.Function3
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // Throws NullPointerException naming the receiver if the row scope is null.
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The supplied color at position 2 gives mask 131066 (bit 2 clear) and changed 390 (6
            // plus 384).
            ChatTextKt.Text("\u9000\u51fa\u7fa4\u804a", null, MainActivityKt.getKakaoDanger(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
        }
    }
}
