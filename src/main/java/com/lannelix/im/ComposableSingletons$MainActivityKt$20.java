package com.lannelix.im;

import B.O0_2;
import B.d_2;
import B.f0_2;
import B.o_2;
import B.x0_2;
import B.x_2;

import N.l_2;

import T.p_2;
import T.z_2;

import androidx.compose.foundation.a_2;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import e0.G_2;
import e0.U_2;

import g0.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import m.k0_2;

import p.S_2;
import p.T_2;
import p.r_2;

import q.b_2;

import s0.k_2;

import s1.g_2;

import u.e_2;

import z.H0_2;
import z.a1_2;

/**
 * Builds the app lock card and, while the flag in showSetPasscodeState is true, the passcode
 * dialog. It keeps no fields, so one INSTANCE is shared.
 */
final class ComposableSingletons$MainActivityKt$20 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$20 INSTANCE = new ComposableSingletons$MainActivityKt$20();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((b_2) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(b_2 item, Composer composer, int i) {
        Intrinsics.e(item, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((i & 81) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return;
            }
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.U(1972734183);
        Object stateSlot = composerImpl.K();
        // A MutableState starting at FALSE is built only when the value read equals this marker.
        // Otherwise the earlier one is reused, so every callback below shares one flag.
        f0_2 empty = B.m_2.a;
        if (stateSlot == empty) {
            stateSlot = x_2.H(Boolean.FALSE, f0_2.m);
            composerImpl.g0(stateSlot);
        }
        MutableState showSetPasscodeState = (MutableState) stateSlot;
        composerImpl.t(false);
        // Settings card: the app lock switch and, while enabled, a row to change the passcode.
        FillElement fillMaxWidth = c_2.a;
        l_2 clipped = Z.c_2.o(fillMaxWidth, e_2.a(20));
        long backgroundColor = p_2.c;
        g_2 backgroundShape = z_2.a;
        l_2 cardModifier = a_2.a(clipped, backgroundColor, backgroundShape);
        composerImpl.U(-483455358);
        G_2 columnPolicy = r_2.a(p.i_2.c, N.a_2.q, composerImpl);
        composerImpl.U(-1323940314);
        int columnKeyHash = composerImpl.P;
        x0_2 columnLocals = composerImpl.p();
        g0.n_2 nodeFactory = g0.i_2.b;
        J.b_2 columnContent = U_2.i(cardModifier);
        // Tested once and reused for all three nodes. If it is false, x_2.D() is called, and throw
        // null raises NullPointerException should that call return.
        boolean validApplier = composerImpl.a instanceof d_2;
        if (!validApplier) {
            x_2.D();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.o(nodeFactory);
        } else {
            composerImpl.j0();
        }
        h_2 policySetter = g0.i_2.e;
        x_2.O(composerImpl, policySetter, columnPolicy);
        h_2 localsSetter = g0.i_2.d;
        x_2.O(composerImpl, localsSetter, columnLocals);
        h_2 keyHashSetter = g0.i_2.f;
        // The key hash is written only when O is set or the value read differs from it, so an
        // unchanged hash is not written again.
        if (composerImpl.O || !Intrinsics.a(composerImpl.K(), columnKeyHash)) {
            o_2.t(columnKeyHash, composerImpl, columnKeyHash, keyHashSetter);
        }
        k0_2.f(0, columnContent, new O0_2(composerImpl), composerImpl, 2058660585);
        // Used by both the lock row and the change row, so editing these values keeps the two rows
        // alike.
        float horizontalPadding = 16;
        float verticalPadding = 13;
        l_2 rowModifier = androidx.compose.foundation.layout.b_2.i(fillMaxWidth, horizontalPadding, verticalPadding);
        N.c_2 rowAlignment = N.a_2.o;
        composerImpl.U(693286680);
        p.d_2 rowArrangement = p.i_2.a;
        G_2 rowPolicy = S_2.a(rowArrangement, rowAlignment, composerImpl);
        composerImpl.U(-1323940314);
        int rowKeyHash = composerImpl.P;
        x0_2 rowLocals = composerImpl.p();
        J.b_2 rowContent = U_2.i(rowModifier);
        if (!validApplier) {
            x_2.D();
            throw null;
        }
        composerImpl.X();
        if (composerImpl.O) {
            composerImpl.o(nodeFactory);
        } else {
            composerImpl.j0();
        }
        x_2.O(composerImpl, policySetter, rowPolicy);
        x_2.O(composerImpl, localsSetter, rowLocals);
        if (composerImpl.O || !Intrinsics.a(composerImpl.K(), rowKeyHash)) {
            o_2.t(rowKeyHash, composerImpl, rowKeyHash, keyHashSetter);
        }
        rowContent.invoke(new O0_2(composerImpl), composerImpl, Integer.valueOf(0));
        composerImpl.U(2058660585);
        l_2 titleModifier = T_2.a();
        long titleSize = a.a_2.A(14);
        // 131056 is 131070 minus 14, which clears bits 1 to 3 for the second to fourth arguments
        // passed here.
        a1_2.b("应用密码锁", titleModifier, MainActivityKt.KakaoInk, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131056);
        AppLock lock = AppLock.INSTANCE;
        // This value feeds the switch. The divider and the change row check isEnabled() again
        // below.
        boolean enabled = lock.isEnabled();
        composerImpl.U(1848275266);
        Object onToggleSlot = composerImpl.K();
        if (onToggleSlot == empty) {
            // Built once and cached. It captures the shared MutableState, which is never replaced,
            // so the cached callback stays valid.
            onToggleSlot = new ComposableSingletons$MainActivityKt$20$1$1$1$1(showSetPasscodeState);
            composerImpl.g0(onToggleSlot);
        }
        Function1 onToggle = (Function1) onToggleSlot;
        composerImpl.t(false);
        H0_2.a(enabled, onToggle, null, null, false, null, null, composerImpl, 48);
        k0_2.h(composerImpl, false, true, false, false);
        composerImpl.U(-1268935141);
        // The divider and the change row appear only while the lock is enabled, so turning it off
        // through the switch drops both.
        if (lock.isEnabled()) {
            p.n_2.a(a_2.a(c_2.b(fillMaxWidth, 1), z_2.b(4294176485L), backgroundShape), composerImpl, 6);
            composerImpl.U(-1268930050);
            Object onChangeSlot = composerImpl.K();
            if (onChangeSlot == empty) {
                onChangeSlot = new ComposableSingletons$MainActivityKt$20$1$2$1(showSetPasscodeState);
                composerImpl.g0(onChangeSlot);
            }
            Function0 onChangePasscode = (Function0) onChangeSlot;
            composerImpl.t(false);
            l_2 changeRowModifier = androidx.compose.foundation.layout.b_2.i(a_2.d(fillMaxWidth, onChangePasscode), horizontalPadding, verticalPadding);
            composerImpl.U(693286680);
            G_2 changeRowPolicy = S_2.a(rowArrangement, rowAlignment, composerImpl);
            composerImpl.U(-1323940314);
            int changeRowKeyHash = composerImpl.P;
            x0_2 changeRowLocals = composerImpl.p();
            J.b_2 changeRowContent = U_2.i(changeRowModifier);
            if (!validApplier) {
                x_2.D();
                throw null;
            }
            composerImpl.X();
            if (composerImpl.O) {
                composerImpl.o(nodeFactory);
            } else {
                composerImpl.j0();
            }
            x_2.O(composerImpl, policySetter, changeRowPolicy);
            x_2.O(composerImpl, localsSetter, changeRowLocals);
            if (composerImpl.O || !Intrinsics.a(composerImpl.K(), changeRowKeyHash)) {
                o_2.t(changeRowKeyHash, composerImpl, changeRowKeyHash, keyHashSetter);
            }
            changeRowContent.invoke(new O0_2(composerImpl), composerImpl, Integer.valueOf(0));
            composerImpl.U(2058660585);
            l_2 changeTitleModifier = T_2.a();
            long changeTitleSize = a.a_2.A(14);
            a1_2.b("修改密码", changeTitleModifier, MainActivityKt.KakaoInk, changeTitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131056);
            // 131034 is 131070 minus 36 (bits 2 and 5), for the third and sixth arguments passed
            // here.
            a1_2.b("›", null, z_2.b(4291412402L), 0L, null, k_2.o, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196998, 0, 131034);
            k0_2.h(composerImpl, false, true, false, false);
        }
        k0_2.h(composerImpl, false, false, true, false);
        composerImpl.t(false);
        // The dialog is part of this item only while the flag is true, and its dismiss callback
        // sets the flag back to false.
        if (invoke$lambda$1(showSetPasscodeState)) {
            composerImpl.U(1972777088);
            Object onDismissSlot = composerImpl.K();
            if (onDismissSlot == empty) {
                onDismissSlot = new ComposableSingletons$MainActivityKt$20$2$1(showSetPasscodeState);
                composerImpl.g0(onDismissSlot);
            }
            Function0 onDismiss = (Function0) onDismissSlot;
            composerImpl.t(false);
            MainActivityKt.SetPasscodeDialog(onDismiss, composerImpl, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$20() {
        super(3);
    }

    /**
     * Unboxes the value. It starts as FALSE and the shown setters store only booleans, so it is
     * never null here.
     */
    private static final boolean invoke$lambda$1(MutableState showSetPasscodeState) {
        return (Boolean) showSetPasscodeState.getValue();
    }

    /**
     * Package-private so the three nested callbacks can call it. Passing true opens the passcode
     * dialog and false closes it.
     */
    static final void invoke$lambda$2(MutableState showSetPasscodeState, boolean show) {
        showSetPasscodeState.setValue(show);
    }
}
