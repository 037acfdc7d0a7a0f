/*
 * Handles the delete key across a row of single-character PIN boxes. When delete is pressed in an
 * empty box, it clears the previous box and moves focus there. There is one instance per box, each
 * holding that box's index and its own copy of the box list.
 */
package com.pridelor.libbase.login.view.pinview;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * 文本框按键监听
 */
class BackspaceKeyListener implements View.OnKeyListener {

    /**
     * A private copy of the list, so later changes to the caller's list are not seen here.
     */
    private ArrayList<EditText> editTexts = new ArrayList<>();
    private int index;

    public BackspaceKeyListener(int index, ArrayList<EditText> editTexts) {
        this.index = index;
        this.editTexts.clear();
        this.editTexts.addAll(editTexts);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN makes one key press act once, not on both the down and the up
        // event.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (editTexts.get(index).getText().toString().isEmpty()) {
                // The first box has no previous box, so nothing happens there.
                if (index != 0) {
                    PinTextWatcher.backspacePressed = true;
                    // PinTextWatcher makes a filled box unfocusable when it advances, so
                    // focusability is restored here before requestFocus.
                    editTexts.get(index - 1).setFocusable(true);
                    editTexts.get(index - 1).setFocusableInTouchMode(true);
                    editTexts.get(index - 1).setText("");
                    editTexts.get(index - 1).requestFocus();
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still runs its own delete
        // handling.
        return false;
    }
}
