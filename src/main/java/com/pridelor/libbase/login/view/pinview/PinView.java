/*
 * Builds six single-character EditText boxes in a row of equal widths and gives each box a text
 * watcher and a key listener that know its index and the whole list. The completion listener lives
 * in a static field and is reached through notifyComplete, so every PinView shares it and the last
 * one set receives every call. getText joins the boxes in order, and clear empties them and puts
 * focus back on the first box.
 */
package com.pridelor.libbase.login.view.pinview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A row of one-character boxes for an SMS code; focus moves on as each box is filled, backspace on
 * an empty box goes back, and the listener gets the whole code once every box is filled.
 */
public class PinView extends LinearLayout {
    private static final int PIN_LENGTH = 6;

    static PinCompleteListener pinCompleteListener;

    private final ArrayList<EditText> editTexts = new ArrayList<>();

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < PIN_LENGTH; i++) {
            EditText editText = new EditText(context);
            editText.setGravity(Gravity.CENTER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Width 0 with weight 1 splits the row evenly among the boxes.
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            editTexts.add(editText);
        }
        // Listeners are attached only after all boxes exist, because each one is given the full
        // list along with its own index.
        for (int i = 0; i < PIN_LENGTH; i++) {
            editTexts.get(i).addTextChangedListener(new PinTextWatcher(i, editTexts));
            editTexts.get(i).setOnKeyListener(new BackspaceKeyListener(i, editTexts));
        }
    }

    /**
     * Does nothing while no listener is set.
     */
    static void notifyComplete(String value) {
        if (pinCompleteListener != null) {
            pinCompleteListener.onComplete(value);
        }
    }

    public void setOnPinCompletionListener(PinCompleteListener listener) {
        pinCompleteListener = listener;
    }

    /** 0: digits only; any other type takes any text. */
    public void setPinType(int type) {
        for (EditText editText : editTexts) {
            editText.setInputType(type == 0 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        }
    }

    /**
     * Empty boxes add nothing, so three filled boxes give a three-character string such as "123".
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        for (EditText editText : editTexts) {
            text.append(editText.getText().toString());
        }
        return text.toString();
    }

    public void clear() {
        for (EditText editText : editTexts) {
            // setText("") also fires each box's text watcher.
            editText.setText("");
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
        editTexts.get(0).requestFocus();
    }
}
