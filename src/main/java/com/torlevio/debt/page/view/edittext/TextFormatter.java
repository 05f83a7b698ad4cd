/*
 * Base for the formatters: it holds the field to rewrite, and format receives each change's
 * TextWatcher arguments.
 */
package com.torlevio.debt.page.view.edittext;

import android.widget.EditText;

/**
 * 控制CommonEditText的文本格式
 */
abstract class TextFormatter {
    EditText editText;

    TextFormatter(EditText editText){
        this.editText = editText;
    }

    abstract void format(CharSequence s, int start, int before, int count);
}
