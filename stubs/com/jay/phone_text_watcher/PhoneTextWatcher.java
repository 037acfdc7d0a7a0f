// Stand-in for the phone_text_watcher library (not served): formats a mainland phone number as
// 3-4-4 digits while it is typed and says whether it has all 11 digits.
package com.jay.phone_text_watcher;

import android.text.Editable;
import android.text.TextWatcher;

public class PhoneTextWatcher implements TextWatcher {
    private PhoneChangeListener listener;
    private boolean formatting;

    public void setPhoneChangeListener(PhoneChangeListener listener) {
        this.listener = listener;
    }

    /** The digits of a formatted phone number. */
    public String getPhoneNumber(String formatted) {
        return formatted == null ? "" : formatted.replaceAll("\\D", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String digits = getPhoneNumber(s.toString());
        if (digits.length() > 11) {
            digits = digits.substring(0, 11);
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        if (listener != null) {
            listener.onPhoneChanged(formatted.toString(), digits.length() == 11 && digits.charAt(0) == '1');
        }
    }
}
