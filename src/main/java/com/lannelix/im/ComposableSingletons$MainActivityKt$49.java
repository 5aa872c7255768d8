/*
 * Provides row content that draws the literal English label "Retry" with ChatTextKt.Text. Unlike
 * the resource-based labels, this text is fixed and does not follow the device language.
 */
package com.lannelix.im;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$49 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$49 INSTANCE = new ComposableSingletons$MainActivityKt$49();

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // The receiver and composer are cast and the mask is unboxed before the work is done.
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // Rejects a null receiver scope before any composition work.
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // Nothing changed since the last composition: skip this group.
        if ((changed & 81) == 16) {
            // With changed = 16, 16 & 81 = 16, so a skipping composer skips the group. With
            // changed = 1 the result is 1, and "Retry" is drawn.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        ChatTextKt.Text("Retry", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$49() {
        super(3);
    }
}
