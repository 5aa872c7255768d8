/*
 * Handles a change of the app lock switch. Turning it on only raises the set-passcode flag in the
 * shared MutableState, so the dialog opens. Turning it off calls AppLock.INSTANCE.disable() at
 * once.
 */
package com.lannelix.im;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$MainActivityKt$20$1$1$1$1 extends Lambda implements Function1 {
    /**
     * This is the same state instance that the settings item remembers, and the callback holds it
     * for as long as it lives.
     */
    final MutableState showSetPasscodeState;

    @Override
    public Object invoke(Object checked) {
        invoke(((Boolean) checked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean checked) {
        if (checked) {
            ComposableSingletons$MainActivityKt$20.setShowSetPasscode(this.showSetPasscodeState, true);
        } else {
            AppLock.INSTANCE.disable();
        }
    }

    public ComposableSingletons$MainActivityKt$20$1$1$1$1(MutableState showSetPasscodeState) {
        super(1);
        this.showSetPasscodeState = showSetPasscodeState;
    }
}
