/*
 * Emits one lazy-list item showing a section label with another fixed string, through a single
 * shared lambda object. The untyped invoke casts and unboxes its three arguments for the typed
 * invoke, which skips its group or calls MainActivityKt.SectionLabel.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.lazy.LazyItemScope;

final class ComposableSingletons$MainActivityKt$24 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$24 INSTANCE = new ComposableSingletons$MainActivityKt$24();

    public ComposableSingletons$MainActivityKt$24() {
        super(3);
    }

    @Override // M2.Function3
    public Object invoke(Object lazyItemScope, Object composer, Object changed) {
        invoke((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            // Mask 81 keeps only bits 0, 4 and 6, so the scope's flag bits 1 to 3 never affect
            // skipping; the test passes when bit 4 is set and bits 0 and 6 are clear.
            composer.skipToGroupEnd();
        } else {
            MainActivityKt.SectionLabel("\u534f\u8bae\u4e0e\u5408\u89c4", composer, 6);
        }
    }
}
