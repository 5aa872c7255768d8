/*
 * Starts the UI. After the splash screen is installed and the base onCreate runs, it secures the
 * window, initializes AppLock, creates a SessionStore that the crash reporter and the UI share,
 * and makes sure the notification channel exists. It then shows LannelixApp through a ComposeView.
 * onStop asks AppLock to lock, so leaving the activity is what brings on locking.
 */
package com.lannelix.im;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.core.splashscreen.SplashScreen;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.jvm.functions.Function2;

public final class MainActivity extends ComponentActivity {
    public static final int $stable = 0;

    @Override
    public void onCreate(Bundle bundle) {
        SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);
        // FLAG_SECURE keeps window contents out of screenshots and non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        AppLock.INSTANCE.init(this);
        SessionStore sessionStore = new SessionStore(this);
        new CrashReporter(this, sessionStore).install();
        PushNotifications.INSTANCE.ensureChannel(this);
        // Tracked is true here, unlike the fixed singletons, because this block captures
        // sessionStore and the initial screen argument.
        Function2 content = ComposableLambdaKt.composableLambdaInstance(2111980555, true, new MainActivity$onCreate$1(sessionStore, ""));
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView = childAt instanceof ComposeView ? (ComposeView) childAt : null;
        // When the first child of the content view is already a ComposeView, it is given the new
        // content instead of a second view being added.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(content);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            // Attach this activity as owner on the decor view where none is set yet
            View decorView = getWindow().getDecorView();
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, this);
            }
            // The owners are set before setContentView attaches the view, because a ComposeView
            // looks them up from the view tree once it is attached.
            setContentView(composeView, layoutParams);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLock.INSTANCE.lockIfEnabled();
    }
}
