/*
 * Shows an image captcha with an input field and routes user actions to a CaptchaDialogListener.
 * Content is set and views are bound in the constructor, so showCaptcha and clearInput can be used
 * before show. Refresh only asks the listener for a new image, which must come back through
 * showCaptcha. Confirm passes the typed text but leaves the dialog open. Cancel notifies the
 * listener and then dismisses.
 */
package com.torlevio.debt.page.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlevio.debt.R;

public class CaptchaDialog extends Dialog {
    private Context context;

    @BindView(R.id.edt_captcha)
    EditText edtCaptcha;
    @BindView(R.id.iv_captcha)
    ImageView ivCaptcha;
    @BindView(R.id.iv_captcha_refresh)
    ImageView ivCaptchaRefresh;

    private String captchaText;

    public interface CaptchaDialogListener {
        /**
         * 刷新验证码监听
         */
        void onRefresh();

        /**
         * 确定按钮监听
         *
         * @param captchaText 待校验的文本验证码
         */
        void onDetermine(String captchaText);

        /**
         * 取消按钮监听
         */
        void onCancel();
    }

    private CaptchaDialogListener listener;

    public CaptchaDialog(Context context, CaptchaDialogListener listener) {
        super(context, R.style.captcha_dialog);
        this.context = context;
        this.listener = listener;
        this.setContentView(R.layout.dialog_captcha);
        ButterKnife.bind(this);
    }

    /**
     * 显示验证码
     *
     * @param base64Code 显示到界面的base64编码字符串
     */
    public void showCaptcha(String base64Code) {
        // Base64.decode throws IllegalArgumentException on malformed input.
        byte[] bytes = Base64.decode(base64Code, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image, and that clears
        // the image view.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        ivCaptcha.setImageBitmap(bitmap);
    }
    /**
     * 清除对话框中的输入
     */
    public void clearInput(){
        edtCaptcha.setText("");
    }

    /**
     * 刷新验证码
     */
    @OnClick(R.id.iv_captcha_refresh)
    public void clickRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    /**
     * 确认操作
     */
    @OnClick(R.id.tv_determine)
    public void clickDetermine() {
        // The text is stored in captchaText as well as passed on; an empty field yields an empty
        // string, not null.
        captchaText = edtCaptcha.getText().toString();
        if (listener != null) {
            listener.onDetermine(captchaText);
        }
    }

    /**
     * 取消操作
     */
    @OnClick(R.id.tv_cancel)
    public void clickCancel() {
        if (listener != null) {
            listener.onCancel();
        }
        // Dismisses even when no listener is set.
        dismiss();
    }


}
