/*
 * Wraps a CommonEditText between optional top and bottom border views and configures it from XML
 * attributes. Construction inflates the layout, binds the three views, reads the hint, four mode
 * flags, the action text and two border flags, sets the border visibility, and then calls setup on
 * the inner field. The remaining public methods pass straight through to that inner field.
 */
package com.torlevio.debt.page.view.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlevio.debt.R;

/**
 * 可以展示topBorder/bottomBorder的CommonEditText
 */
public class CommonEditTextLayout extends LinearLayout {
    @BindView(R.id.edittext_top_border) View edittextTopBorder;
    @BindView(R.id.common_edittext_view) CommonEditText commonEditText;
    @BindView(R.id.edittext_bottom_border) View edittextBottomBorder;

    private boolean hideTopBorder;
    private boolean hideBottomBorder;


    public CommonEditTextLayout(Context context) {
        // Passes null attrs, so every attribute falls back to its default: null for the strings
        // and false for the flags.
        this(context, null);
    }

    public CommonEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs){
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_edittext_layout, this, true);
        ButterKnife.bind(this, view);

        // Values are read by position, so each index must match the attribute at that position in
        // the CommonEditTextLayout styleable; unset strings come back null and unset flags come
        // back false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonEditTextLayout);
        String hint = array.getString(0);
        boolean passwordMode =
                array.getBoolean(1, false);
        boolean cardNumberMode =
                array.getBoolean(2, false);
        boolean groupedTextMode =
                array.getBoolean(3, false);
        boolean phoneNumberMode =
                array.getBoolean(4, false);
        String moreActionText =
                array.getString(5);

        //top/bottom border visibility
        hideTopBorder =
                array.getBoolean(6, false);
        hideBottomBorder =
                array.getBoolean(7, false);
        // The array must not be read after recycling, so every value is read before this point.
        array.recycle();

        updateBorders();
        // Runs after bind, because commonEditText is null until then; setup also needs the inner
        // field's own views, which its constructor has already bound.
        commonEditText.setup(hint, passwordMode, cardNumberMode, groupedTextMode, phoneNumberMode, moreActionText);
    }

    private void updateBorders(){
        edittextTopBorder.setVisibility(hideTopBorder ? View.GONE : View.VISIBLE);
        edittextBottomBorder.setVisibility(hideBottomBorder ? View.GONE : View.VISIBLE);
    }

    public void setCommonEditTextListener(CommonEditText.CommonEditTextListener listener){
        commonEditText.setCommonEditTextListener(listener);
    }

    public EditText getEditText(){
        return commonEditText.getEditText();
    }

    public String getText() {
        return commonEditText.getText();
    }

    public TextView getMoreActionTextView(){
        return commonEditText.getMoreActionTextView();
    }
}
