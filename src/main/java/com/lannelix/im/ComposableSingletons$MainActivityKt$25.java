package com.lannelix.im;

import A2.Unit;

import B.Composer;
import B.ComposerImpl;

import M2.Function3;

import N.i_2;

import N2.Intrinsics;
import N2.Lambda;

import androidx.compose.foundation.layout.c_2;

import n3.d_2;

import q.LazyItemScope;

/**
 * Stateless three-argument composable lambda, reached only through INSTANCE.
 */
final class ComposableSingletons$MainActivityKt$25 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$25 INSTANCE = new ComposableSingletons$MainActivityKt$25();

    public ComposableSingletons$MainActivityKt$25() {
        super(3);
    }

    @Override // M2.Function3
    public Object invoke(Object lazyItemScope, Object composer, Object changed) {
        // The bridge casts and unboxes. A wrong argument type or a non-Number changed throws
        // ClassCastException.
        invoke((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * 81 masks bits 0, 4 and 6 of changed. Only exactly 16 (bit 4 alone) allows the skip. Any
     * other pattern runs the call below.
     */
    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        Intrinsics.e(lazyItemScope, "$this$item");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 81) == 16 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).P();
        } else {
            d_2.d(composer, c_2.b(i_2.b, 14));
        }
    }
}
