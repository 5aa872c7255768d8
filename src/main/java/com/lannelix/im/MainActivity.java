package com.lannelix.im;

import J.b_2;

import L0.c_2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.J_2;

public final class MainActivity extends ComponentActivity {
    public static final int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        (Build.VERSION.SDK_INT >= 31 ? new c_2(this) : new x2.c_2(this)).D();
        super.onCreate(bundle);
        // 8192 is FLAG_SECURE, which keeps window contents out of screenshots and non-secure
        // displays.
        getWindow().setFlags(8192, 8192);
        AppLock.INSTANCE.init(this);
        SessionStore sessionStore = new SessionStore(this);
        new CrashReporter(this, sessionStore, null, 4, null).install();
        PushNotifications.INSTANCE.ensureChannel(this);
        b_2 content = new b_2(2111980555, new MainActivity$onCreate$1(sessionStore, ""), true);
        ViewGroup.LayoutParams layoutParams = c.c_2.a;
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        // Reuses an existing ComposeView in the content frame so a second one is not stacked on
        // top.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            // Attach this activity as owner on the decor view where none is set yet
            View decorView = getWindow().getDecorView();
            if (J_2.e(decorView) == null) {
                J_2.i(decorView, this);
            }
            if (J_2.f(decorView) == null) {
                decorView.setTag(2131034206, this);
            }
            if (Z.c_2.C(decorView) == null) {
                Z.c_2.O(decorView, this);
            }
            setContentView(composeView, c.c_2.a);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Called after super.onStop on every stop of this activity.
        AppLock.INSTANCE.lockIfEnabled();
    }
}
