/*
 * Renders the fixed Chinese label "再次输入确认" ("enter again to confirm") as a composable block
 * through ChatTextKt.Text, in the default weight because no font weight is passed.
 */
package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$43 extends Lambda implements Function2 {
    /**
     * One shared instance is enough because the block captures nothing and always draws the same
     * text.
     */
    public static final ComposableSingletons$MainActivityKt$43 INSTANCE = new ComposableSingletons$MainActivityKt$43();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Compose unless nothing changed since the last composition.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ChatTextKt.Text("再次输入确认", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            return;
        }
        // For changed = 2 or 6 with a skipping composer, the earlier output is kept. A value of
        // changed = 3 forces a redraw.
        composer.skipToGroupEnd();
    }

    public ComposableSingletons$MainActivityKt$43() {
        super(2);
    }
}
