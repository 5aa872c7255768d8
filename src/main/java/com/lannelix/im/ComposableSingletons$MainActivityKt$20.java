/*
 * Composes one lazy-list settings item: a card with rounded corners whose row holds the title
 * "应用密码锁" and a Switch bound to AppLock.INSTANCE.isEnabled(). Only while the lock is enabled, the
 * card also holds a 1-tall divider and a clickable "修改密码" row. A remembered MutableState<Boolean>
 * that starts false decides whether SetPasscodeDialog is emitted after the card. Three remembered
 * callback objects share that state: the switch handler (when checked) and the change row set it
 * true, and the dialog's dismiss sets it false. Groups and nodes are opened and closed in strict
 * nested order, and each start has its matching end.
 */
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

final class ComposableSingletons$MainActivityKt$20 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$20 INSTANCE = new ComposableSingletons$MainActivityKt$20();

    @Override
    public Object invoke(Object receiver, Object composer, Object changed) {
        invoke((LazyItemScope) receiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
        // Skip while the inputs are unchanged and the composer allows it.
        if ((changed & 81) == 16) {
            if (composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
        }
        // Key 1972734183 marks the group that holds the dialog flag. The same key at the same
        // position is needed on every composition for the slot to be found again.
        composer.startReplaceableGroup(1972734183);
        Object stateSlot = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Composer.Companion.getEmpty() marks a slot that was never written. On first composition
        // the flag is created as false and stored. Later compositions read back the same
        // MutableState, so an open dialog stays open across recompositions.
        if (stateSlot == empty) {
            stateSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(stateSlot);
        }
        MutableState showSetPasscodeState = (MutableState) stateSlot;
        composer.endReplaceableGroup();
        // Settings card: the app lock switch and, while enabled, a row to change the passcode.
        Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
        // The clip to RoundedCornerShape(20) comes before the background, which gets a rectangle
        // shape, so the corner rounding rests on this clip.
        Modifier clipped = ClipKt.clip(fillMaxWidth, ComposeJavaKt.RoundedCornerShape(20));
        long backgroundColor = ColorKt.Color(0xFFFFFFFFL);
        Shape backgroundShape = RectangleShapeKt.getRectangleShape();
        Modifier cardModifier = ComposeJavaKt.background(clipped, backgroundColor, backgroundShape);
        // Column group with top arrangement and start alignment. Its node and groups are closed by
        // the ends that follow the divider branch.
        composer.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int columnKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
        Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
        // Resolves any composed modifiers in the card chain against this composer before the chain
        // is compared and set on the node.
        Modifier columnContent = ComposedModifierKt.materializeModifier(composer, cardModifier);
        // Tested once and reused for all three nodes. If it is false, invalidApplier() is called, and throw
        // null raises NullPointerException should that call return.
        boolean validApplier = composer.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // While inserting, a new node is built with the node constructor; on recomposition the
        // existing node is reused, and endNode closes whichever was started.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        Function2 policySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
        // On insert the policy is always set. On recomposition it is compared with the value read
        // from the slot, so the setter runs only when they differ, and the locals and modifier
        // blocks below follow the same rule.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnPolicy)) {
            composer.updateRememberedValue(columnPolicy);
            composer.apply(columnPolicy, policySetter);
        }
        Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnLocals)) {
            composer.updateRememberedValue(columnLocals);
            composer.apply(columnLocals, localsSetter);
        }
        Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
        // The key hash is written only while inserting or the value read differs from it, so an
        // unchanged hash is not written again.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
            composer.updateRememberedValue(columnKeyHash);
            composer.apply(columnKeyHash, keyHashSetter);
        }
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnContent)) {
            composer.updateRememberedValue(columnContent);
            composer.apply(columnContent, ComposeUiNode.Companion.getSetModifier());
        }
        composer.startReplaceableGroup(2058660585);
        float horizontalPadding = 16;
        float verticalPadding = 13;
        // Built on the full-width modifier, not on the clipped card chain. The padding of 16
        // horizontally and 13 vertically is used for both rows.
        Modifier rowModifier = ComposeJavaKt.padding(fillMaxWidth, horizontalPadding, verticalPadding);
        Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
        composer.startReplaceableGroup(693286680);
        Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        int rowKeyHash = composer.getCompoundKeyHash();
        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
        Modifier rowContent = ComposedModifierKt.materializeModifier(composer, rowModifier);
        if (!validApplier) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        // The row's node nests inside the column node, and the endNode after the switch closes it
        // before the divider branch opens.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(nodeFactory);
        } else {
            composer.useNode();
        }
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowPolicy)) {
            composer.updateRememberedValue(rowPolicy);
            composer.apply(rowPolicy, policySetter);
        }
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowLocals)) {
            composer.updateRememberedValue(rowLocals);
            composer.apply(rowLocals, localsSetter);
        }
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowKeyHash)) {
            composer.updateRememberedValue(rowKeyHash);
            composer.apply(rowKeyHash, keyHashSetter);
        }
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowContent)) {
            composer.updateRememberedValue(rowContent);
            composer.apply(rowContent, ComposeUiNode.Companion.getSetModifier());
        }
        composer.startReplaceableGroup(2058660585);
        // Weight 1f with fill true lets the title take all the width the switch leaves, which
        // pushes the switch to the row's end.
        Modifier titleModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
        long titleSize = TextUnitKt.getSp(14);
        // 131056 is 131070 with bits 1, 2 and 3 (2 + 4 + 8 = 14) cleared, matching the modifier,
        // color and font size that this call supplies.
        ChatTextKt.Text("应用密码锁", titleModifier, MainActivityKt.getKakaoInk(), titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131056);
        AppLock lock = AppLock.INSTANCE;
        boolean enabled = lock.isEnabled();
        composer.startReplaceableGroup(1848275266);
        Object onToggleSlot = composer.rememberedValue();
        // The toggle callback is built once and stored. It captures the showSetPasscodeState
        // remembered above, which is the same instance on every composition, so the stored object
        // stays consistent.
        if (onToggleSlot == empty) {
            onToggleSlot = new ComposableSingletons$MainActivityKt$20$1$1$1$1(showSetPasscodeState);
            composer.updateRememberedValue(onToggleSlot);
        }
        Function1 onToggle = (Function1) onToggleSlot;
        composer.endReplaceableGroup();
        // 124 sets bits 2 through 6 (4 + 8 + 16 + 32 + 64), one for each of the five arguments
        // passed as null or false after the callback.
        SwitchKt.Switch(enabled, onToggle, null, null, false, null, null, composer, 48, 124);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // The enabled-only branch sits in its own group, so the slots after it keep their
        // positions whether the branch runs or not.
        composer.startReplaceableGroup(-1268935141);
        if (lock.isEnabled()) {
            BoxKt.Box(ComposeJavaKt.background(ComposeJavaKt.height(fillMaxWidth, 1), ColorKt.Color(4294176485L), backgroundShape), composer, 6);
            composer.startReplaceableGroup(-1268930050);
            Object onChangeSlot = composer.rememberedValue();
            // Built once like the toggle callback; it only sets the dialog flag to true.
            if (onChangeSlot == empty) {
                onChangeSlot = new ComposableSingletons$MainActivityKt$20$1$2$1(showSetPasscodeState);
                composer.updateRememberedValue(onChangeSlot);
            }
            Function0 onChangePasscode = (Function0) onChangeSlot;
            composer.endReplaceableGroup();
            // clickable is placed before padding in the chain, and this row reuses the switch
            // row's arrangement and vertical alignment.
            Modifier changeRowModifier = ComposeJavaKt.padding(ComposeJavaKt.clickable(fillMaxWidth, onChangePasscode), horizontalPadding, verticalPadding);
            composer.startReplaceableGroup(693286680);
            MeasurePolicy changeRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            int changeRowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap changeRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier changeRowContent = ComposedModifierKt.materializeModifier(composer, changeRowModifier);
            if (!validApplier) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), changeRowPolicy)) {
                composer.updateRememberedValue(changeRowPolicy);
                composer.apply(changeRowPolicy, policySetter);
            }
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), changeRowLocals)) {
                composer.updateRememberedValue(changeRowLocals);
                composer.apply(changeRowLocals, localsSetter);
            }
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), changeRowKeyHash)) {
                composer.updateRememberedValue(changeRowKeyHash);
                composer.apply(changeRowKeyHash, keyHashSetter);
            }
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), changeRowContent)) {
                composer.updateRememberedValue(changeRowContent);
                composer.apply(changeRowContent, ComposeUiNode.Companion.getSetModifier());
            }
            composer.startReplaceableGroup(2058660585);
            Modifier changeTitleModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1f, true);
            long changeTitleSize = TextUnitKt.getSp(14);
            ChatTextKt.Text("修改密码", changeTitleModifier, MainActivityKt.getKakaoInk(), changeTitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131056);
            // 131034 is 131070 minus 4 and 32, for the color and font weight this call supplies;
            // 196998 is 196608 plus 390.
            ChatTextKt.Text("›", null, ColorKt.Color(4291412402L), 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196998, 0, 131034);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Reading the flag here ties this item to it, so a write from any of the three callbacks
        // composes the item again and adds or drops the dialog.
        if (getShowSetPasscode(showSetPasscodeState)) {
            composer.startReplaceableGroup(1972777088);
            Object onDismissSlot = composer.rememberedValue();
            if (onDismissSlot == empty) {
                onDismissSlot = new ComposableSingletons$MainActivityKt$20$2$1(showSetPasscodeState);
                composer.updateRememberedValue(onDismissSlot);
            }
            Function0 onDismiss = (Function0) onDismissSlot;
            composer.endReplaceableGroup();
            // The dialog is emitted after the card, outside its column, and it is composed only
            // while the flag is true.
            MainActivityKt.SetPasscodeDialog(onDismiss, composer, 6);
        }
    }

    public ComposableSingletons$MainActivityKt$20() {
        super(3);
    }

    /**
     * Casts the stored value to Boolean and unboxes it. A null would throw NullPointerException,
     * but the state starts as FALSE and setShowSetPasscode only writes a primitive.
     */
    private static final boolean getShowSetPasscode(MutableState showSetPasscodeState) {
        return (Boolean) showSetPasscodeState.getValue();
    }

    /**
     * Package-private and static so the three callback classes can write the flag; setValue
     * records the change, so readers compose again.
     */
    static final void setShowSetPasscode(MutableState showSetPasscodeState, boolean show) {
        showSetPasscodeState.setValue(show);
    }
}
