package com.torlevio.debt.page.view;

import android.view.View;

/**
 * Hides the item's selected icon when the animation ends; start and cancel do nothing.
 */
class HideSelectedIconListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final VoucherItemView item;

    HideSelectedIconListener(VoucherItemView item) {
        this.item = item;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        item.selectedIcon.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }
}
