/*
 * Emits the same 14-tall Spacer item as ComposableSingletons$MainActivityKt$18, through its own
 * shared INSTANCE. The generic invoke casts the receiver to LazyItemScope and unboxes changed
 * before it delegates to the typed method.
 */
package com.lannelix.im;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.Modifier;

import androidx.compose.foundation.lazy.LazyItemScope;

final class ComposableSingletons$MainActivityKt$19 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$19 INSTANCE = new ComposableSingletons$MainActivityKt$19();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        // A receiver other than LazyItemScope, or a changed value that is not a Number, throws
        // ClassCastException.
        invoke((LazyItemScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        // Rejects a null item scope before anything is composed.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            // With mask 81 (bits 0, 4, 6), changed = 16 reaches here, while changed = 80 does not.
            if (composer.getSkipping()) {
                // Skipping keeps the Spacer from an earlier composition instead of building it
                // again.
                composer.skipToGroupEnd();
                return;
            }
        }
        SpacerKt.Spacer(ComposeJavaKt.height(Modifier.Companion, 14), composer, 6);
    }

    public ComposableSingletons$MainActivityKt$19() {
        super(3);
    }
}
