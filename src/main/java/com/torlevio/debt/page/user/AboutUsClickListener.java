/*
 * Click handler that forwards a click to the personal-center activity's about-us navigation, with
 * click debouncing supplied by the Butter Knife base class.
 */
package com.torlevio.debt.page.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AboutUsClickListener extends DebouncingOnClickListener {
  final PersonalCenterActivity_ViewBinding binding;
  final PersonalCenterActivity activity;

  AboutUsClickListener(PersonalCenterActivity_ViewBinding binding, PersonalCenterActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.gotoAboutUs();
  }
}
