/*
 * Compound input row that inflates a layout holding an edit field, a clear icon, a
 * password-visibility toggle and an optional action label, then is configured once through setup.
 * setup stores the modes, applies the hint, single-line, password and action-label settings, picks
 * at most one formatter, and registers an EditTextWatcher. On each text change that watcher
 * refreshes the clear icon and passes the change to the formatter, which rewrites the field with
 * spaces. getText returns the content with those spaces removed.
 */
package com.torlevio.debt.page.view.edittext;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevio.debt.R;
import com.torlevio.debt.util.EventTracker;

public class CommonEditText extends LinearLayout{
    @BindView(R.id.common_edittext) EditText commonEdittext;
    @BindView(R.id.clear_input_iv) ImageView clearInputIv;
    @BindView(R.id.switch_password_iv) ImageView switchPasswordIv;
    @BindView(R.id.more_action_tv) TextView moreActionTv;

    private boolean passwordMode;
    private boolean cardNumberMode;
    private boolean groupedTextMode;
    private boolean phoneNumberMode;
    private String hint;
    private String moreActionText;

    private boolean passwordVisible = false;
    private CommonEditTextListener listener;
    /**
     * Package-private so EditTextWatcher can read it; it stays null when no grouping mode is set,
     * and then the watcher only refreshes the clear icon.
     */
    TextFormatter textFormatter;

    public CommonEditText(Context context) {
        super(context);
        initView(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void initView(Context context, AttributeSet attrs){
        View view = LayoutInflater.from(context).inflate(R.layout.view_common_edittext, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Call once, after construction; each call registers one more text watcher.
     */
    public void setup(String hint, boolean passwordMode, boolean cardNumberMode, boolean groupedTextMode,
                      boolean phoneNumberMode, String moreActionText){
        this.hint = hint;
        this.passwordMode = passwordMode;
        this.cardNumberMode = cardNumberMode;
        this.groupedTextMode = groupedTextMode;
        this.phoneNumberMode = phoneNumberMode;
        this.moreActionText = moreActionText;

        initComponents();
    }

    private void initComponents(){
        applyBasicConfig();
        applyInputFormatter();
        addTextWatcher();
    }

    private void applyBasicConfig(){
        commonEdittext.setSingleLine();
        commonEdittext.setHint(hint);
        if (this.passwordMode) enablePasswordMode();
        if (!TextUtils.isEmpty(this.moreActionText)) this.setMoreActionText(this.moreActionText);
    }

    /**
     * Modes are checked in the order card, grouped, phone, and only the first true one gets a
     * formatter. Card and phone also switch to number input, which replaces the password input
     * type set earlier if passwordMode was also true.
     */
    private void applyInputFormatter(){
        if (cardNumberMode){
            commonEdittext.setInputType(InputType.TYPE_CLASS_NUMBER);
            textFormatter = new GroupedDigitFormatter(commonEdittext);
        } else if (groupedTextMode){
            textFormatter = new GroupedTextFormatter(commonEdittext);
        } else if (phoneNumberMode) {
            commonEdittext.setInputType(InputType.TYPE_CLASS_NUMBER);
            textFormatter = new PhoneNumberFormatter(commonEdittext);
        }
    }

    private void addTextWatcher(){
        commonEdittext.addTextChangedListener(new EditTextWatcher(this));
    }

    @OnClick(R.id.clear_input_iv)
    public void clearInputText(){
        commonEdittext.setText("");
    }


    @OnClick(R.id.switch_password_iv)
    public void switchPasswordVisibility(){
        // Returns at once while the toggle icon is GONE, so a click does nothing unless
        // enablePasswordMode has shown it.
        if (switchPasswordIv.getVisibility() == GONE) return;
        // The event is logged only on the change from hidden to shown.
        if (!passwordVisible) {
            EventTracker.trackEvent(getContext(),"show_password");
        }
        this.passwordVisible = !passwordVisible;
        switchPasswordIv.setImageResource(passwordVisible ? R.drawable.account_inputbox_switchon:
                R.drawable.account_inputbox_switchoff);
        commonEdittext.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance():
                PasswordTransformationMethod.getInstance());
        // Puts the caret back after the last character once the display has switched.
        commonEdittext.setSelection(commonEdittext.getText().length());
    }


    public void enablePasswordMode(){
        commonEdittext.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD); // text密码输入方式
        switchPasswordIv.setVisibility(VISIBLE);
    }

    public void setMoreActionText(String moreActionText){
        moreActionTv.setVisibility(View.VISIBLE);
        moreActionTv.setText(moreActionText);
    }

    @OnClick(R.id.more_action_tv)
    public void onMoreActionClicked(){
        // Throws if no listener is registered, so a caller that shows the action label must call
        // setCommonEditTextListener first.
        if (listener == null) throw new IllegalArgumentException("commonEditTextListener was null");
        listener.onMoreActionClick(moreActionTv);
    }

    public void setCommonEditTextListener(CommonEditTextListener listener){
        this.listener = listener;
    }

    public EditText getEditText(){
        return commonEdittext;
    }

    /**
     * Strips every space, including those inserted by the formatters; for example "1234 5678"
     * gives "12345678".
     */
    public String getText() {
        return getEditText().getText().toString().replaceAll(" ", "");
    }

    public TextView getMoreActionTextView(){
        return moreActionTv;
    }

    public interface CommonEditTextListener{
        void onMoreActionClick(View v);
    }

    final void updateClearIcon(){
        // The clear icon shows only while the field both has text and has focus.
        if ("".equals(commonEdittext.getText().toString()) || !commonEdittext.isFocused()){
            clearInputIv.setVisibility(View.GONE);
        } else {
            clearInputIv.setVisibility(VISIBLE);
        }
    }


}
