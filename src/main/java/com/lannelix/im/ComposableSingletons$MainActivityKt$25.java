/*
 * Adds a lazy-list item holding only a Spacer whose modifier is
 * ComposeJavaKt.height(Modifier.Companion, 14). One shared lambda object carries it. The untyped
 * invoke casts its arguments and unboxes the change flags before calling the typed invoke.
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

final class ComposableSingletons$MainActivityKt$25 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$25 INSTANCE = new ComposableSingletons$MainActivityKt$25();

    public ComposableSingletons$MainActivityKt$25() {
        // Arity 3 counts the scope, the composer and the change flags.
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
            composer.skipToGroupEnd();
        } else {
            // Change flags 6 mark the first argument, the modifier, as static.
            SpacerKt.Spacer(ComposeJavaKt.height(Modifier.Companion, 14), composer, 6);
        }
    }
}
