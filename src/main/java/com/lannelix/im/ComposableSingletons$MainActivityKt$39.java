/*
 * Draws a one-character string with ChatTextKt.Text in the theme's headlineMedium style, as a
 * receiver-less slot held by one shared lambda object. The untyped invoke unboxes the flags and
 * forwards to the typed invoke.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;
import androidx.compose.material3.MaterialTheme;

final class ComposableSingletons$MainActivityKt$39 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$39 INSTANCE = new ComposableSingletons$MainActivityKt$39();

    public ComposableSingletons$MainActivityKt$39() {
        super(2);
    }

    @Override // M2.Function2
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Passing the style clears bit 16 of the mask, so 131070 becomes 65534, and the
            // typography is read only when drawing.
            ChatTextKt.Text("\u2039", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getHeadlineMedium(), composer, 6, 0, 65534);
        }
    }
}
