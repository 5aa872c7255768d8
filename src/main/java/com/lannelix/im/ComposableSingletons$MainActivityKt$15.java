package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.text.font.FontWeight;

import text.ChatTextKt;

/**
 * Stateless arity-two lambda, so one shared INSTANCE is used.
 */
final class ComposableSingletons$MainActivityKt$15 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$15 INSTANCE = new ComposableSingletons$MainActivityKt$15();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 11) == 2) {
            // With mask 11 (bits 0, 1, 3), changed = 2 gets here and changed = 3 does not.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // This call passes FontWeight.SemiBold as the sixth argument. So 131038 is 131070 with bit 5 (32)
        // cleared, and 196614 is 6 plus 196608.
        ChatTextKt.Text("↻", null, 0L, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
    }

    public ComposableSingletons$MainActivityKt$15() {
        super(2);
    }
}
