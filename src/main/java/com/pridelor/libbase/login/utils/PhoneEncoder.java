package com.pridelor.libbase.login.utils;

/**
 * Masks a phone number the way the server's maskedPhone comes back (138****5678), so that a phone
 * bound on the device is stored in the same form as one loaded from the server.
 */
public final class PhoneEncoder {

    private PhoneEncoder() {
    }

    public static String encode(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        int end = phone.length() - 4;
        StringBuilder masked = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < end; i++) {
            masked.append('*');
        }
        return masked.append(phone.substring(end)).toString();
    }
}
