/*
 * Debounced click handler for the right title. It forwards every accepted click to
 * WebViewActivity.onRightTextClicked.
 */
package com.torlevio.debt.page.web;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RightTitleClickListener extends DebouncingOnClickListener {
  final WebViewActivity_ViewBinding binding;
  final WebViewActivity activity;

  RightTitleClickListener(WebViewActivity_ViewBinding binding, WebViewActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onRightTextClicked();
  }
}
