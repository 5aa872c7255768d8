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
 * Stateless arity-three lambda, so one INSTANCE is shared. Its body is the same as in $19.
 */
final class ComposableSingletons$MainActivityKt$18 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$18 INSTANCE = new ComposableSingletons$MainActivityKt$18();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((b_2) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(b_2 item, Composer composer, int i) {
        Intrinsics.e(item, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((i & 81) == 16) {
            // Mask 81 keeps bits 0, 4 and 6, and only 16 passes. For example, 17 & 81 = 17 never
            // gets here.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        // This is the same call with the same value 14 as in $19, so the two entries come out
        // alike.
        d_2.d(composer, c_2.b(N.i_2.b, 14));
    }

    public ComposableSingletons$MainActivityKt$18() {
        super(3);
    }
}
