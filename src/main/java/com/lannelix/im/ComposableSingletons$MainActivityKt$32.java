/*
 * Fills a TextButton with a fixed string drawn in the color returned by MainActivityKt, through
 * one shared lambda object. The untyped invoke casts and unboxes its arguments and forwards to the
 * typed invoke, which skips its group or draws the colored text.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$32 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$32 INSTANCE = new ComposableSingletons$MainActivityKt$32();

    public ComposableSingletons$MainActivityKt$32() {
        super(3);
    }

    @Override // M2.Function3
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Supplying the color as the third argument clears bit 2 of the default mask, so
            // 131070 minus 4 gives 131066, and it adds 384 to the change flags.
            ChatTextKt.Text("\u62c9\u9ed1", null, MainActivityKt.getKakaoDanger(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
        }
    }
}
