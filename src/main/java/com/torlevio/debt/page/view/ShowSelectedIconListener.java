package com.torlevio.debt.page.view;

import android.view.View;

/**
 * Shows the item's selected icon when the animation ends; start and cancel do nothing.
 */
class ShowSelectedIconListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final VoucherItemView item;

    ShowSelectedIconListener(VoucherItemView item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        item.selectedIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }
}
