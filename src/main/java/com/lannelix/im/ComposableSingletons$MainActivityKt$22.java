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

final class ComposableSingletons$MainActivityKt$22 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$22 INSTANCE = new ComposableSingletons$MainActivityKt$22();

    public ComposableSingletons$MainActivityKt$22() {
        super(3);
    }

    @Override // M2.Function3
    public Object invoke(Object lazyItemScope, Object composer, Object changed) {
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
