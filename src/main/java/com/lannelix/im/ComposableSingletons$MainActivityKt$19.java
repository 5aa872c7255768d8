package com.lannelix.im;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import n3.d_2;

import q.b_2;

/**
 * Stateless, so the single INSTANCE is shared. Its body is the same as in $18.
 */
final class ComposableSingletons$MainActivityKt$19 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$19 INSTANCE = new ComposableSingletons$MainActivityKt$19();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((b_2) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(b_2 item, Composer composer, int i) {
        Intrinsics.e(item, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((i & 81) == 16) {
            // With mask 81 (bits 0, 4, 6), i = 16 reaches here, while i = 80 does not.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        // This matches the call in $18, with the same value 14, so both entries stay alike.
        d_2.d(composer, c_2.b(N.i_2.b, 14));
    }

    public ComposableSingletons$MainActivityKt$19() {
        super(3);
    }
}
