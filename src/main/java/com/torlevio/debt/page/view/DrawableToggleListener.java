/*
 * On a right-drawable click, flips the owning EditTextDrawable's toggled flag and has it apply the
 * new state; left clicks are ignored.
 */
package com.torlevio.debt.page.view;

class DrawableToggleListener implements EditTextDrawable.DrawableClickListener {
    final EditTextDrawable drawable;

    DrawableToggleListener(EditTextDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onRightDrawableClick() {
        drawable.toggled = !drawable.toggled;
        drawable.updateToggleState();
    }

    @Override
    public void onLeftDrawableClick() {

    }
}
