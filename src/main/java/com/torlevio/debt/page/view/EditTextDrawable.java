/*
 * Turns taps on the compound drawables into calls on a DrawableClickListener. On ACTION_UP,
 * onTouchEvent checks where the tap fell, sends right-icon taps to onRightDrawableClick and
 * left-icon taps to onLeftDrawableClick, and consumes the event. Every constructor installs a
 * DrawableToggleListener and calls updateToggleState, so the field starts with the text hidden.
 */
package com.torlevio.debt.page.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 左右图标可点击的输入框。右侧图标每点一次切换一次明文/密文显示
 */
public class EditTextDrawable extends EditText {

    /**
     * true: 明文显示; false: 密文显示
     */
    boolean toggled = false;

    private DrawableClickListener drawableClickListener;

    public EditTextDrawable(Context context) {
        super(context);
        init();
    }

    public EditTextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        drawableClickListener = new DrawableToggleListener(this);
        updateToggleState();
    }

    /**
     * 按toggled刷新显示方式，光标留在末尾
     */
    void updateToggleState() {
        setTransformationMethod(toggled ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Index 2 is the right drawable in the left, top, right, bottom array.
        Drawable right = getCompoundDrawables()[2];
        if (right != null) {
            // A level-list drawable shows its second item while the text is visible.
            right.setLevel(toggled ? 1 : 0);
        }
        // Keeps the cursor after the last character, for example at 6 for six characters, when the
        // display mode changes.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && drawableClickListener != null) {
            Drawable[] drawables = getCompoundDrawables();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            float x = event.getX();
            // The hit zone is the icon's width measured in from the right padding: a width of 300,
            // padding of 20 and icon of 40 gives x >= 240.
            if (right != null && x >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                // The right icon is checked first, so where the two zones overlap on a narrow
                // field, the right icon wins.
                drawableClickListener.onRightDrawableClick();
                return true;
            }
            // For a left padding of 10 and an icon 40 wide, taps at x <= 50 count.
            if (left != null && x <= getPaddingLeft() + left.getBounds().width()) {
                drawableClickListener.onLeftDrawableClick();
                return true;
            }
        }
        // Other actions, and taps outside both icons, keep the normal EditText behaviour.
        return super.onTouchEvent(event);
    }

    /**
     * Receives the taps that onTouchEvent finds on the right or left compound drawable.
     */
    public interface DrawableClickListener {
        void onRightDrawableClick();

        void onLeftDrawableClick();
    }
}
