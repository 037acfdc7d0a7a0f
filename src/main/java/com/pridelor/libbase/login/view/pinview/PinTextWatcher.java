/*
 * Keeps each PIN box holding only the text just typed and moves focus forward. onTextChanged
 * records the inserted slice. afterTextChanged writes it back into the box while this watcher is
 * detached, then advances focus, and once every box is filled it reports the joined value through
 * PinView. The suppress flag is static, so setting it on one watcher affects every watcher.
 */
package com.pridelor.libbase.login.view.pinview;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * 文本框事件接口
 */
class PinTextWatcher implements TextWatcher {
    /**
     * 当前操作是否是删除
     */
    static boolean backspacePressed = false;
    /**
     * 为 true 时抑制自动跳到下一格与自动触发 onComplete。
     */
    private static boolean suppressAutoAdvance = false;
    /**
     * isFirst is set for index 0 and isLast for the final index.
     */
    private boolean isFirst = false, isLast = false;
    private String currentText = "";
    private String pinValue = "";
    private ArrayList<EditText> editTexts = new ArrayList<>();
    private int index;

    public PinTextWatcher(int index, ArrayList<EditText> editTexts) {
        this.index = index;
        this.editTexts.clear();
        this.editTexts.addAll(editTexts);

        if(index == 0){
            this.isFirst = true;
        }else if(index == editTexts.size() - 1){
            this.isLast = true;
        }
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only the newly inserted characters are kept. For example, typing "7" into a box holding
        // "3" gives start 1 and count 1, so the slice is "7" and the box becomes just "7". A
        // deletion has count 0, so the slice is "", and whitespace is trimmed away.
        currentText = charSequence.subSequence(i, i + i2).toString().trim();
    }
    @Override
    public void afterTextChanged(Editable editable) {
        final String text = this.currentText;
        // Detaching before setText stops this rewrite from re-entering afterTextChanged.
        editTexts.get(index).removeTextChangedListener(this);
        editTexts.get(index).setText(text);
        // Puts the cursor at the end of the rewritten text.
        editTexts.get(index).setSelection(text.length());
        editTexts.get(index).addTextChangedListener(this);

        // While suppressed, the text is still normalized, but focus does not move and no
        // completion is reported.
        if (suppressAutoAdvance) {
            return;
        }
        if (text.length() >= 1) {
            advanceFocus();
        }
    }

    /**
     * 需要跳转到下一个输入框
     */
    private void advanceFocus() {
        if (!isLast) {
            // The filled box is made unfocusable so focus stays ahead of it; the backspace path
            // restores focusability.
            editTexts.get(index).setFocusable(false);
            editTexts.get(index + 1).requestFocus();
        }

        // 所有输入框都填上触发 complete
        if (isAllFilled() && !suppressAutoAdvance && PinView.pinCompleteListener != null) {
            PinView.notifyComplete(pinValue);
        }
    }

    /**
     * 按删除，需要获取焦点
     */
    private void onBackspace() {
        backspacePressed = true;
        if (!isFirst) {
            editTexts.get(index - 1).setFocusable(true);
            editTexts.get(index - 1).setText("");
            editTexts.get(index - 1).setFocusableInTouchMode(true);
            editTexts.get(index - 1).requestFocus();
        }
    }

    /**
     * 所有输入框是否都已填写，同时拼出当前的值
     */
    private boolean isAllFilled() {
        // The value is built as the loop runs and stops at the first empty box. For example, boxes
        // "1", "2", "" give "12" and return false.
        pinValue = "";
        for (EditText editText : editTexts) {
            pinValue += editText.getText().toString();
            if (editText.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 设置是否抑制自动跳转与 onComplete
     */
    void setSuppressAutoAdvance(boolean suppress) {
        // The field is static, so this changes the behavior of every PinTextWatcher, not just this
        // one.
        suppressAutoAdvance = suppress;
    }
}
