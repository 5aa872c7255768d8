/*
 * Renders a longer fixed string with ChatTextKt.Text as a receiver-less slot, through one shared
 * lambda object. Its untyped invoke unboxes the flags before calling the typed invoke. Every
 * styling parameter is left at its default by mask 131070.
 */
package com.lannelix.im;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import text.ChatTextKt;

final class ComposableSingletons$MainActivityKt$36 extends Lambda implements Function2 {
    public static final ComposableSingletons$MainActivityKt$36 INSTANCE = new ComposableSingletons$MainActivityKt$36();

    public ComposableSingletons$MainActivityKt$36() {
        super(2);
    }

    @Override // M2.Function2
    public Object invoke(Object composer, Object changed) {
        // The casts fail with ClassCastException if the caller passes anything but a Composer and
        // a Number.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skip when the inputs are unchanged and the composer allows skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ChatTextKt.Text("\u62c9\u9ed1\u540e\u4f60\u4eec\u5c06\u65e0\u6cd5\u4e92\u76f8\u53d1\u9001\u6d88\u606f\u3002\u53ef\u5728\u300c\u6211\u7684 - \u5df2\u62c9\u9ed1\u7528\u6237\u300d\u4e2d\u89e3\u9664\u3002", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
    }
}
