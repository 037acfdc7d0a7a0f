/*
 * Holds carrier code and agreement-link constants, masks phone numbers for display, and keeps the
 * current carrier name in the default MMKV store under "carrierName", which saveCarrierName writes
 * and getCarrierName reads back.
 */
package com.pridelor.libbase.login.utils;

import com.tencent.mmkv.MMKV;

public class CarrierUtils {
    public static String CARRIER_TELECOM = "CTCC";
    public static String CARRIER_MOBILE = "CMCC";
    public static String CARRIER_UNICOM = "CUCC";

    public static String TELECOM_AGREEMENT_URL = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    public static String MOBILE_AGREEMENT_URL = "https://wap.cmpassport.com/resources/html/contract.html?hidetop=true";
    public static String THIRD_PARTY_AGREEMENT_URL = "https://auth.wosms.cn/html/oauth/protocol3.html?hidetop=true";

    /**
     * Keeps the first three and last four characters with four asterisks between them, so
     * "13812345678" becomes "138****5678"; null or anything under 7 characters is returned
     * unchanged.
     */
    public static String maskPhone(String phone) {
        try {
            if (phone == null) {
                return phone;
            }
            if (phone.length() < 7) {
                return phone;
            }
            return phone.substring(0, 3)
                    + "****"
                    + phone.substring(phone.length() - 4);
        } catch (Exception e) {
        }
        return phone;
    }

    public static void saveCarrierName(String name) {
        // Null and any casing of "unknown" are stored as an empty string, so getCarrierName
        // returns "" for them just as when nothing was saved.
        if (name == null || "unknown".equalsIgnoreCase(name)) {
            name = "";
        }
        MMKV.defaultMMKV().encode("carrierName", name);
    }

    public static String getCarrierName() {
        return MMKV.defaultMMKV().decodeString("carrierName", "");
    }


}
