/*
 * Supplies the content of a TextButton: a row-scoped lambda that draws one fixed string with
 * ChatTextKt.Text. A single shared instance is reused. The untyped invoke casts the row scope and
 * composer and unboxes the flags, and the typed invoke either skips its group or emits the text.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.RowScope;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$26 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$26 INSTANCE = new ComposableSingletons$MainActivityKt$26();

    public ComposableSingletons$MainActivityKt$26() {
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
            // Mask 131070 sets bits 1 through 16 and leaves only bit 0 clear, so only the text
            // argument is supplied and every other parameter takes its default.
            ChatTextKt.Text("\u5173\u95ed", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }
}
