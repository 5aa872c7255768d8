/*
 * Click handler for the change-passcode row. It sets the shared show flag to true, so the settings
 * item emits SetPasscodeDialog when it next composes.
 */
package com.lannelix.im;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ComposableSingletons$MainActivityKt$20$1$2$1 extends Lambda implements Function0 {
    final MutableState showSetPasscodeState;

    @Override
    public Object invoke() {
        // Returns Unit so the call fits the Function0 contract.
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
        ComposableSingletons$MainActivityKt$20.setShowSetPasscode(this.showSetPasscodeState, true);
    }

    public ComposableSingletons$MainActivityKt$20$1$2$1(MutableState showSetPasscodeState) {
        super(0);
        this.showSetPasscodeState = showSetPasscodeState;
    }
}
