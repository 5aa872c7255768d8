package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class MainActivity$onCreate$1 extends Lambda implements Function2 {
    final SessionStore sessionStore;
    final String initialStoreScreen;

    /**
     * MainActivity passes an empty string for initialStoreScreen.
     */
    public MainActivity$onCreate$1(SessionStore sessionStore, String initialStoreScreen) {
        super(2);
        this.sessionStore = sessionStore;
        this.initialStoreScreen = initialStoreScreen;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Unboxes the generic arguments and always returns Unit.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the change bits say nothing changed and the composer is skipping, the previous
        // output is kept and LannelixApp is not called.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MainActivityKt.LannelixApp(this.sessionStore, this.initialStoreScreen, composer, 8, 0);
        }
    }
}
