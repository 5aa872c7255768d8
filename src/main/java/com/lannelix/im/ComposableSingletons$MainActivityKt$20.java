package com.lannelix.im;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.ComposedModifierKt;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.draw.ClipKt;

import androidx.compose.material3.SwitchKt;
import androidx.compose.ui.unit.TextUnitKt;

import text.ChatTextKt;

/**
 * Builds the app lock card and, while the flag in showSetPasscodeState is true, the passcode
 * dialog. It keeps no fields, so one INSTANCE is shared.
 */
final class ComposableSingletons$MainActivityKt$20 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$20 INSTANCE = new ComposableSingletons$MainActivityKt$20();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((LazyItemScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope item, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((i & 81) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startReplaceableGroup(1972734183);
        Object stateSlot = composerImpl.rememberedValue();
        // A MutableState starting at FALSE is built only when the value read equals this marker.
        // Otherwise the earlier one is reused, so every callback below shares one flag.
        Object empty = Composer.Companion.getEmpty();
        if (stateSlot == empty) {
            stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composerImpl.updateRememberedValue(stateSlot);
        }
        MutableState showSetPasscodeState = (MutableState) stateSlot;
        composerImpl.endReplaceableGroup();
        // Settings card: the app lock switch and, while enabled, a row to change the passcode.
        Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
        Modifier clipped = ClipKt.clip(fillMaxWidth, ComposeJavaKt.RoundedCornerShape(20));
        long backgroundColor = ColorKt.Color(0xFFFFFFFFL);
        Shape backgroundShape = RectangleShapeKt.getRectangleShape();
        Modifier cardModifier = ComposeJavaKt.background(clipped, backgroundColor, backgroundShape);
        composerImpl.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
        composerImpl.startReplaceableGroup(-1323940314);
        int columnKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap columnLocals = composerImpl.getCurrentCompositionLocalMap();
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        Modifier columnContent = ComposedModifierKt.materializeModifier(composerImpl, cardModifier);
        // Tested once and reused for all three nodes. If it is false, x_2.D() is called, and throw
        // null raises NullPointerException should that call return.
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        Function2 policySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnPolicy)) {
            composerImpl.updateRememberedValue(columnPolicy);
            composerImpl.apply(columnPolicy, policySetter);
        }
        Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnLocals)) {
            composerImpl.updateRememberedValue(columnLocals);
            composerImpl.apply(columnLocals, localsSetter);
        }
        Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only when O is set or the value read differs from it, so an
        // unchanged hash is not written again.
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
            composerImpl.updateRememberedValue(columnKeyHash);
            composerImpl.apply(columnKeyHash, keyHashSetter);
        }
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnContent)) {
            composerImpl.updateRememberedValue(columnContent);
            composerImpl.apply(columnContent, ComposeUiNode.Companion.getSetModifier());
        }
        composerImpl.startReplaceableGroup(2058660585);
        // Used by both the lock row and the change row, so editing these values keeps the two rows
        // alike.
        float horizontalPadding = 16;
        float verticalPadding = 13;
        Modifier rowModifier = ComposeJavaKt.padding(fillMaxWidth, horizontalPadding, verticalPadding);
        Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
        composerImpl.startReplaceableGroup(693286680);
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composerImpl, 48);
        composerImpl.startReplaceableGroup(-1323940314);
        int rowKeyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap rowLocals = composerImpl.getCurrentCompositionLocalMap();
        Modifier rowContent = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        if (composerImpl.getInserting()) {
            composerImpl.createNode(nodeFactory);
        } else {
            composerImpl.useNode();
        }
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowPolicy)) {
            composerImpl.updateRememberedValue(rowPolicy);
            composerImpl.apply(rowPolicy, policySetter);
        }
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowLocals)) {
            composerImpl.updateRememberedValue(rowLocals);
            composerImpl.apply(rowLocals, localsSetter);
        }
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
            composerImpl.updateRememberedValue(rowKeyHash);
            composerImpl.apply(rowKeyHash, keyHashSetter);
        }
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowContent)) {
            composerImpl.updateRememberedValue(rowContent);
            composerImpl.apply(rowContent, ComposeUiNode.Companion.getSetModifier());
        }
        composerImpl.startReplaceableGroup(2058660585);
        Modifier titleModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
        long titleSize = TextUnitKt.getSp(14);
        // 131056 is 131070 minus 14, which clears bits 1 to 3 for the second to fourth arguments
        // passed here.
        ChatTextKt.Text("应用密码锁", titleModifier, MainActivityKt.getKakaoInk(), titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131056);
        AppLock lock = AppLock.INSTANCE;
        // This value feeds the switch. The divider and the change row check isEnabled() again
        // below.
        boolean enabled = lock.isEnabled();
        composerImpl.startReplaceableGroup(1848275266);
        Object onToggleSlot = composerImpl.rememberedValue();
        if (onToggleSlot == empty) {
            // Built once and cached. It captures the shared MutableState, which is never replaced,
            // so the cached callback stays valid.
            onToggleSlot = new ComposableSingletons$MainActivityKt$20$1$1$1$1(showSetPasscodeState);
            composerImpl.updateRememberedValue(onToggleSlot);
        }
        Function1 onToggle = (Function1) onToggleSlot;
        composerImpl.endReplaceableGroup();
        SwitchKt.Switch(enabled, onToggle, null, null, false, null, null, composerImpl, 48, 124);
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        composerImpl.startReplaceableGroup(-1268935141);
        // The divider and the change row appear only while the lock is enabled, so turning it off
        // through the switch drops both.
        if (lock.isEnabled()) {
            BoxKt.Box(ComposeJavaKt.background(ComposeJavaKt.height(fillMaxWidth, 1), ColorKt.Color(4294176485L), backgroundShape), composerImpl, 6);
            composerImpl.startReplaceableGroup(-1268930050);
            Object onChangeSlot = composerImpl.rememberedValue();
            if (onChangeSlot == empty) {
                onChangeSlot = new ComposableSingletons$MainActivityKt$20$1$2$1(showSetPasscodeState);
                composerImpl.updateRememberedValue(onChangeSlot);
            }
            Function0 onChangePasscode = (Function0) onChangeSlot;
            composerImpl.endReplaceableGroup();
            Modifier changeRowModifier = ComposeJavaKt.padding(ComposeJavaKt.clickable(fillMaxWidth, onChangePasscode), horizontalPadding, verticalPadding);
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy changeRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composerImpl, 48);
            composerImpl.startReplaceableGroup(-1323940314);
            int changeRowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap changeRowLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier changeRowContent = ComposedModifierKt.materializeModifier(composerImpl, changeRowModifier);
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), changeRowPolicy)) {
                composerImpl.updateRememberedValue(changeRowPolicy);
                composerImpl.apply(changeRowPolicy, policySetter);
            }
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), changeRowLocals)) {
                composerImpl.updateRememberedValue(changeRowLocals);
                composerImpl.apply(changeRowLocals, localsSetter);
            }
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), changeRowKeyHash)) {
                composerImpl.updateRememberedValue(changeRowKeyHash);
                composerImpl.apply(changeRowKeyHash, keyHashSetter);
            }
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), changeRowContent)) {
                composerImpl.updateRememberedValue(changeRowContent);
                composerImpl.apply(changeRowContent, ComposeUiNode.Companion.getSetModifier());
            }
            composerImpl.startReplaceableGroup(2058660585);
            Modifier changeTitleModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            long changeTitleSize = TextUnitKt.getSp(14);
            ChatTextKt.Text("修改密码", changeTitleModifier, MainActivityKt.getKakaoInk(), changeTitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3462, 0, 131056);
            // 131034 is 131070 minus 36 (bits 2 and 5), for the third and sixth arguments passed
            // here.
            ChatTextKt.Text("›", null, ColorKt.Color(4291412402L), 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 196998, 0, 131034);
            composerImpl.endReplaceableGroup();
            composerImpl.endNode();
            composerImpl.endReplaceableGroup();
            composerImpl.endReplaceableGroup();
        }
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        // The dialog is part of this item only while the flag is true, and its dismiss callback
        // sets the flag back to false.
        if (invoke$lambda$1(showSetPasscodeState)) {
            composerImpl.startReplaceableGroup(1972777088);
            Object onDismissSlot = composerImpl.rememberedValue();
            if (onDismissSlot == empty) {
                onDismissSlot = new ComposableSingletons$MainActivityKt$20$2$1(showSetPasscodeState);
                composerImpl.updateRememberedValue(onDismissSlot);
            }
            Function0 onDismiss = (Function0) onDismissSlot;
            composerImpl.endReplaceableGroup();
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
