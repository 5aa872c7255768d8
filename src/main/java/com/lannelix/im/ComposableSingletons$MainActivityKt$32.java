package com.lannelix.im;

import A2.Unit;

import B.Composer;
import B.ComposerImpl;

import M2.Function3;

import N2.Intrinsics;
import N2.Lambda;

import p.RowScope;

import z.a1_2;

/**
 * Stateless three-argument content lambda for a TextButton row, shared through INSTANCE.
 */
final class ComposableSingletons$MainActivityKt$32 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$32 INSTANCE = new ComposableSingletons$MainActivityKt$32();

    public ComposableSingletons$MainActivityKt$32() {
        super(3);
    }

    @Override // M2.Function3
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    /**
     * 81 masks bits 0, 4 and 6 of changed. Skipping needs exactly 16 (bit 4 alone).
     */
    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.e(rowScope, "$this$TextButton");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 81) == 16 && ((ComposerImpl) composer).B()) {
            ((ComposerImpl) composer).P();
        } else {
            // KakaoDanger fills position 2, so the mask is 131066 (131070 minus 4, bit 2 clear)
            // and changed is 390 (6 plus 384 in bits 7 and 8).
            a1_2.b("\u62c9\u9ed1", null, MainActivityKt.KakaoDanger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 390, 0, 131066);
        }
    }
}
