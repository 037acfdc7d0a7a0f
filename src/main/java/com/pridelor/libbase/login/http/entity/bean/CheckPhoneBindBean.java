/*
 * Holds the answer to a phone rebind check: whether a rebind is allowed now and, as a plain
 * unparsed string, the next date one is allowed.
 */
package com.pridelor.libbase.login.http.entity.bean;

public class CheckPhoneBindBean {
    /**
     * Whether the phone number can be rebound now.
     */
    private boolean canRebind;
    /**
     * Next date a rebind is allowed
     */
    private String nextRebindDate;

    public boolean isCanRebind() {
        return canRebind;
    }

    public void setCanRebind(boolean canRebind) {
        this.canRebind = canRebind;
    }

    public String getNextRebindDate() {
        return nextRebindDate;
    }

    public void setNextRebindDate(String nextRebindDate) {
        this.nextRebindDate = nextRebindDate;
    }

    @Override
    public String toString() {
        // Prints both fields, with the date in single quotes, so a null date shows as 'null'.
        return "CheckPhoneBindBean{" +
                "canRebind=" + canRebind +
                ", nextRebindDate='" + nextRebindDate + '\'' +
                '}';
    }
}
