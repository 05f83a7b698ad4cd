/*
 * Builds a six-cell PIN box: a row of bordered TextViews with a transparent, cursorless numeric
 * EditText laid over it to take the typing. Each edit reaches onPasswordChanged through
 * PasswordTextWatcher, which shows one dot per digit and then tells the listener. getPassWord
 * reads the hidden field and clearPassword empties it, and that clearing also runs through the
 * same watcher path.
 */
package com.torlevio.debt.page.view.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6位数字密码输入框：每位一个格子，输入的数字以圆点显示
 */
public class GridPasswordView extends FrameLayout {

    /**
     * This one constant sets both the number of cells and the input length limit, so the two
     * always agree.
     */
    static final int PASSWORD_LENGTH = 6;

    /**
     * Takes the typed digits. It lies over the cells with no visible text, so the cells show
     * the dots.
     */
    final EditText inputView;
    final TextView[] cellViews = new TextView[PASSWORD_LENGTH];
    OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One density-independent pixel converted to raw pixels, used for every border.
        int stroke = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());

        LinearLayout cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(stroke, 0xffcccccc);
        cells.setBackgroundDrawable(border);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            cell.setTextColor(0xff333333);
            GradientDrawable divider = new GradientDrawable();
            divider.setStroke(stroke, 0xffcccccc);
            cell.setBackgroundDrawable(divider);
            // Weight 1 with zero width splits the row evenly across the six cells.
            cells.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            cellViews[i] = cell;
        }
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter keeps the typed password from growing past six digits.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.setCursorVisible(false);
        inputView.setLongClickable(false);
        inputView.addTextChangedListener(new PasswordTextWatcher(this));
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 当前输入的密码
     */
    public String getPassWord() {
        return inputView.getText().toString();
    }

    /**
     * 清空已输入的密码
     */
    public void clearPassword() {
        // Setting empty text also goes through the watcher, so the cells are blanked and the
        // listener gets onTextChanged with "".
        inputView.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows one dot per typed digit, then reports the change, and the finish once all six
     * digits are in.
     */
    void onPasswordChanged(String password) {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            // With "123", cells 0-2 show a dot and cells 3-5 are blank.
            cellViews[i].setText(i < password.length() ? "●" : "");
        }
        // The cells update even when no listener is set.
        if (listener == null) {
            return;
        }
        listener.onTextChanged(password);
        // This fires whenever the length reaches six, for example each time a sixth digit is typed
        // again after a deletion.
        if (password.length() == PASSWORD_LENGTH) {
            listener.onInputFinish(password);
        }
    }

    public interface OnPasswordChangedListener {
        /**
         * 密码有变化
         */
        void onTextChanged(String psw);

        /**
         * 6位密码输入完毕
         */
        void onInputFinish(String psw);
    }
}
