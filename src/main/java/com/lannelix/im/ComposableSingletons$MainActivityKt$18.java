/*
 * Emits one lazy list item that is only a Spacer, sized by passing Modifier.Companion and 14 to
 * ComposeJavaKt.height. Its one shared INSTANCE is reused, and the generic invoke unboxes the
 * changed flags before it calls the typed method.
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

final class ComposableSingletons$MainActivityKt$18 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$18 INSTANCE = new ComposableSingletons$MainActivityKt$18();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((LazyItemScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        // Rejects a null item scope before anything is composed.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            // changed = 48 also reaches this check, because bit 5 (32) lies outside mask 81, so 48
            // & 81 = 16.
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        SpacerKt.Spacer(ComposeJavaKt.height(Modifier.Companion, 14), composer, 6);
    }

    public ComposableSingletons$MainActivityKt$18() {
        super(3);
    }
}
