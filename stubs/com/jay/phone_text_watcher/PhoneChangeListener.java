// Stand-in for the phone_text_watcher library (not served): hears the formatted phone number.
package com.jay.phone_text_watcher;

public interface PhoneChangeListener {
    void onPhoneChanged(String formatPhone, boolean isValid);
}
