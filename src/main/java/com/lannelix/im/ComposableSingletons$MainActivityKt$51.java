/*
 * Draws the text of R.string.action_cancel as row content through ChatTextKt.Text, and skips the
 * work when nothing changed and the composer is skipping.
 */
package com.lannelix.im;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.res.StringResources_androidKt;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$51 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$51 INSTANCE = new ComposableSingletons$MainActivityKt$51();

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // These casts are unchecked, so a wrong argument type throws ClassCastException. The
        // return is always Unit.
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // The receiver name in the message serves only to report a null. The scope is not read in
        // any other way.
        Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
        // Nothing changed since the last composition: skip this group.
        if ((changed & 81) == 16) {
            if (composer.getSkipping()) {
                // Skips with changed = 48, since 48 & 81 = 16, when the composer is skipping. With
                // changed = 49 the mask reduces to 17, and the group recomposes.
                composer.skipToGroupEnd();
                return;
            }
        }
        ChatTextKt.Text(StringResources_androidKt.stringResource(R.string.action_cancel, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
    }

    public ComposableSingletons$MainActivityKt$51() {
        // The arity is three: receiver scope, composer and change mask.
        super(3);
    }
}
