/*
 * Draws the text of R.string.account_password_hint through ChatTextKt.Text, as a stateless
 * composable block shared through one INSTANCE.
 */
package com.lannelix.im;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.res.StringResources_androidKt;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$53 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$53 INSTANCE = new ComposableSingletons$MainActivityKt$53();

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Compose unless nothing changed since the last composition.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            // stringResource resolves the hint during composition against the current
            // configuration, so it tracks the device language.
            ChatTextKt.Text(StringResources_androidKt.stringResource(R.string.account_password_hint, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            return;
        }
        // With changed = 2 and a skipping composer, the last output is kept. A value of changed =
        // 3 is odd and forces the lookup and redraw.
        composer.skipToGroupEnd();
    }

    public ComposableSingletons$MainActivityKt$53() {
        super(2);
    }
}
