/*
 * Draws the fixed Chinese label "密码" ("password") through ChatTextKt.Text in a stateless
 * composable block.
 */
package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$47 extends Lambda implements Function2 {
    /**
     * A single shared instance is used because the block has no fields, so one object can serve
     * every use.
     */
    public static final ComposableSingletons$MainActivityKt$47 INSTANCE = new ComposableSingletons$MainActivityKt$47();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Compose unless nothing changed since the last composition.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ChatTextKt.Text("密码", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            return;
        }
        // With changed = 6 the masked value is 2, so a skipping composer lands here. With changed
        // = 7 it is 3, and the label is drawn again.
        composer.skipToGroupEnd();
    }

    public ComposableSingletons$MainActivityKt$47() {
        super(2);
    }
}
