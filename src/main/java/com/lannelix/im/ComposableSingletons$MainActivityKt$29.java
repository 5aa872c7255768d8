/*
 * Emits one lazy-list item holding a fixed notice string that spans the row width. The text has
 * padding, a fixed color, an alignment taken from TextAlign's value list and the theme's
 * labelMedium style. A single shared lambda object carries it. Unlike a plain skip-or-draw branch,
 * the typed invoke returns early after skipping and reads the color and typography only when it
 * draws.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.graphics.ColorKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.lazy.LazyItemScope;

import androidx.compose.ui.text.style.TextAlign;

import text.ChatTextKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;

final class ComposableSingletons$MainActivityKt$29 extends Lambda implements Function3 {
    public static final ComposableSingletons$MainActivityKt$29 INSTANCE = new ComposableSingletons$MainActivityKt$29();

    public ComposableSingletons$MainActivityKt$29() {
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
            // Returning here means neither the color nor the theme typography is computed for a
            // skipped item.
            return;
        }
        // Built from a constant packed value on each drawing pass, so the color is the same every
        // time.
        long textColor = ColorKt.Color(4289175441L);
        // Read through the composer after the skip test, and its labelMedium style becomes the
        // last styled argument. The call's change flags 438 are 6 plus 48 plus 384, which repeats
        // the same flag value for the text, modifier and color slots.
        Typography typography = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable);
        // 65016 is 0xFDF8. Bits 0, 1, 2 and 9 are clear where the text, modifier, textColor and
        // textAlign are supplied, and bit 16 is absent for the labelMedium style.
        ChatTextKt.Text("\u5bf9\u65b9\u5df2\u5f00\u542f\u300c\u5df2\u8bfb\u56de\u6267\u300d\uff0c\u4f60\u53d1\u9001\u7684\u6d88\u606f\u88ab\u9605\u8bfb\u540e\u4f1a\u663e\u793a\u5df2\u8bfb", ComposeJavaKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1f), 16), textColor, 0L, null, null, null, 0L, null, TextAlign.Companion.values().get(2), 0L, 0, false, 0, 0, null, typography.getLabelMedium(), composer, 438, 0, 65016);
    }
}
