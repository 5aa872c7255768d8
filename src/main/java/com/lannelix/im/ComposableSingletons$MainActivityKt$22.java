/*
 * Emits one lazy-list item that is only a vertical gap: a Spacer whose modifier comes from
 * ComposeJavaKt.height with 14. A single shared lambda object carries it. The untyped invoke casts
 * and unboxes its arguments and forwards to the typed invoke, which skips its group when the
 * composer allows it.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.foundation.lazy.LazyItemScope;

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

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        // Throws NullPointerException naming the receiver when the item scope is null, before any
        // composer call is made.
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SpacerKt.Spacer(ComposeJavaKt.height(Modifier.Companion, 14), composer, 6);
        }
    }
}
