/*
 * Dismiss callback for SetPasscodeDialog. It clears the shared show flag, so the settings item
 * stops emitting the dialog when it next composes.
 */
package com.lannelix.im;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$MainActivityKt$20$2$1 extends Lambda implements Function0 {
    final MutableState showSetPasscodeState;

    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        // Passing false is the only way the flag drops back in the code shown; both openers set it
        // to true.
        ComposableSingletons$MainActivityKt$20.setShowSetPasscode(this.showSetPasscodeState, false);
    }

    public ComposableSingletons$MainActivityKt$20$2$1(MutableState showSetPasscodeState) {
        super(0);
        this.showSetPasscodeState = showSetPasscodeState;
    }
}
