/*
 * Assigns the target activity's view_tzl from the given root view on construction, and nulls it on
 * unbind. A second unbind then throws.
 */
package com.velverio.calculator.christianalabactivity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cl.calculator.free.R;

public class MyBaseActivity_ViewBinding<T extends MyBaseActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyBaseActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The description string only names the field in the error raised when the id is missing.
    target.view_tzl = Utils.findRequiredView(source, R.id.view_tzl, "field 'view_tzl'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_tzl = null;

    this.target = null;
  }
}
