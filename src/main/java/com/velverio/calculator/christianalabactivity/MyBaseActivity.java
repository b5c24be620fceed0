/*
 * A base Activity that passes itself to b.a on creation and turns on a translucent status bar, or
 * on older releases lets the window draw beyond screen limits. It adds itself to a static list
 * that onDestroy removes it from. When a subclass calls setContentView, the views are bound with
 * ButterKnife and view_tzl is resized to the status bar height, so the layout can reserve space
 * under the bar. The later lifecycle callbacks each forward to a method of b.
 */
package com.velverio.calculator.christianalabactivity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.client.b;
import com.cl.calculator.free.R;

import java.util.ArrayList;
import java.util.List;

public class MyBaseActivity extends Activity {
    /**
     * Every layout given to setContentView must contain this id, because the generated binding
     * uses findRequiredView, which fails when the view is absent.
     */
    @BindView(R.id.view_tzl)
    View view_tzl;
    /**
     * Reads the status bar height as the top inset of the window's visible frame. If that is zero
     * and the reflective fallback below throws, the result is 0 and view_tzl collapses.
     */
    public int getStatusBarHeight(Activity context) {
        Rect rect = new Rect();
        context.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        if (statusBarHeight == 0) {
            // fall back to the framework's status_bar_height dimension
            try {
                Class<?> dimenClass = Class
                        .forName("com.android.internal.R$dimen");
                Object dimenInstance = dimenClass.newInstance();
                int dimenId = Integer.parseInt(dimenClass.getField(
                        "status_bar_height").get(dimenInstance).toString());
                statusBarHeight = context.getResources()
                        .getDimensionPixelSize(dimenId);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return statusBarHeight;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.a(this);
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19), so older releases take the
        // else branch.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // The static list keeps a strong reference to each activity from here until onDestroy
        // removes it.
        activeActivities.add(this);
    }

    private void adjustStatusBarView(){
        ViewGroup.LayoutParams  layoutParams = view_tzl.getLayoutParams();
        layoutParams.height=getStatusBarHeight(this);
        view_tzl.setLayoutParams(layoutParams);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView so the views exist, and adjustStatusBarView
        // must come after binding, or view_tzl would still be null.
        ButterKnife.bind(this);
        adjustStatusBarView();
    }

    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            winParams.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        win.setAttributes(winParams);
    }

    /**
     * Shared by every instance across the process. Entries are added in onCreate and removed in
     * onDestroy.
     */
    private static List<MyBaseActivity> activeActivities = new ArrayList<MyBaseActivity>();

    @Override
    protected void onStart() {
        super.onStart();
        b.a();
    }

    @Override
    protected void onResume() {
        super.onResume();
        b.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b.c();
    }

    @Override
    protected void onStop() {
        super.onStop();
        b.b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        b.d();
        activeActivities.remove(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
