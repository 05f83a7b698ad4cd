/*
 * Edit text that, when grouping is on, rewrites its content as digits split into space-separated
 * groups of groupSize and then repositions the cursor. The grouping flag and group size come from
 * the MyEditText styleable in the attribute constructors, which also attach a MyEditTextWatcher
 * built with this view. formatText does the regrouping, and restoreSelection then places the
 * cursor relative to where it was before the text was replaced.
 */
package com.torlevio.debt.page.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torlevio.debt.R;

/**
 * 输入时按固定位数用空格分组显示的输入框
 */
public class MyEditText extends EditText {

    /**
     * Defaults, kept when the XML attributes are absent.
     */
    private boolean groupingEnabled = true;
    public int groupSize = 4;
    private String formattedText = "";
    private String rawText;
    boolean ignoreChanges = false;

    /**
     * Does not call initAttributes, so a view built this way gets no text watcher and keeps the
     * default grouping values.
     */
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        this.setSingleLine();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Index 0 of the styleable is read as the grouping flag and index 1 as the group size;
        // both are read before recycle gives the array back.
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.MyEditText);
        groupingEnabled = a.getBoolean(0, groupingEnabled);
        groupSize = a.getInt(1, groupSize);
        a.recycle();
        addTextWatcher();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }


    private void addTextWatcher() {
        this.addTextChangedListener(new MyEditTextWatcher(this));
    }

    void formatText(CharSequence text, int start) {
        if (groupingEnabled) {
            this.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Spaces are stripped so the text is regrouped from scratch each time; with groupSize
            // 4, "1234 56789" becomes "123456789" and then "1234 5678 9".
            rawText = text.toString();
            formattedText = rawText;
            rawText = rawText.replace(" ", "");
            // Above 21 digits the text is not regrouped; instead its last character, counted with
            // spaces, is cut off.
            if (rawText == null || rawText.length() > 21) {
                formattedText = formattedText.substring(0, formattedText.length() - 1);
            } else {
                formattedText = "";
                int i = 0;
                // The strict < keeps a trailing space out: for eight digits the loop emits "1234 "
                // once, and the tail "5678" is appended after it.
                while (i + groupSize < rawText.length()) {
                    formattedText += rawText.substring(i, i + groupSize) + " ";
                    i += groupSize;
                }
                formattedText += rawText.substring(i, rawText.length());
            }
            // Read before setText, which moves the cursor; setText also fires the registered text
            // watchers again with the formatted text.
            int selectionStart = getSelectionStart();
            setText(formattedText);
            restoreSelection(start, selectionStart);
        }
    }

    /**
     * 重新设置光标位置
     *
     * @param start
     * @param selectionStart
     */
    private void restoreSelection(int start, int selectionStart) {
        // Only start values 0 and 1 are acted on; any other start with the cursor before the end
        // sets no selection. Exceptions from setSelection are caught and dropped, leaving the
        // cursor wherever setText put it.
        try {
            // 光标不在末尾
            if (selectionStart + 1 < formattedText.length()) {
                if (start == 0) {
                    // When the old cursor position is a multiple of groupSize + 1, e.g. 5 or 10
                    // with groups of four, it moves one place right; otherwise it stays.
                    if (selectionStart % (groupSize + 1) == 0) {
                        setSelection(selectionStart + 1);
                    } else {
                        setSelection(selectionStart);
                    }
                } else if (start == 1) {
                    setSelection(selectionStart);
                }
            } else {// 光标在末尾
                // A cursor at the end, or one place before it, jumps to the end of the formatted
                // text.
                setSelection(formattedText.length());
            }
        } catch (Exception e) {

        }

    }
}
