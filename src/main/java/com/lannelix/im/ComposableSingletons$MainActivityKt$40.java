/*
 * Supplies a stateless composable block that draws the character "⋯" in semi-bold through
 * ChatTextKt.Text, and reuses the one shared INSTANCE wherever the block is needed.
 */
package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.text.font.FontWeight;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$40 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$40 INSTANCE = new ComposableSingletons$MainActivityKt$40();

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the generic arguments for the typed overload below. A changed value that is not
        // a Number fails the cast, and Unit is always returned.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Compose unless nothing changed since the last composition.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ChatTextKt.Text("⋯", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
            return;
        }
        // Reached only while the composer is skipping and masking with 11 leaves 2, for example
        // with changed = 2 or 6. Any odd value composes.
        composer.skipToGroupEnd();
    }

    public ComposableSingletons$MainActivityKt$40() {
        super(2);
    }
}
