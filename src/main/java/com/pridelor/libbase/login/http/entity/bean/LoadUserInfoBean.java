/*
 * Holds a user's account state and profile: phone binding with a masked number, third-party
 * account binding with that account's type, nickname and avatar, a member flag, and the profile
 * nickname, avatar and display id. Every field is a plain getter and setter pair with no checks,
 * and toString prints all ten fields.
 */
package com.pridelor.libbase.login.http.entity.bean;

public class LoadUserInfoBean {

    /**
     * Whether the user has a bound mobile phone number
     */
    private boolean phoneBound;

    /**
     * User mobile phone
     */
    private String maskedPhone;

    /**
     * Whether to bind third-party accounts
     */
    private boolean thirdPartyBound;
    // Third-party account info
    private String thirdPartyType;
    private String thirdPartyNickname;
    private String thirdPartyAvatar;

    /**
     * Primitive flag with no comment in the code; it defaults to false until setMember is called.
     */
    private boolean member;
    // Profile
    private String nickname;
    private String avatar;
    private String displayId; // User id for display

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    /**
     * Boxes the primitive field, so this never returns null and agrees with isPhoneBound.
     */
    public Boolean getPhoneBound() {
        return phoneBound;
    }

    /**
     * Unboxes into the primitive field; the boolean overload further down writes the same field.
     */
    public void setPhoneBound(Boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public String getMaskedPhone() {
        return maskedPhone;
    }

    public void setMaskedPhone(String maskedPhone) {
        this.maskedPhone = maskedPhone;
    }

    public boolean isThirdPartyBound() {
        return thirdPartyBound;
    }

    public void setThirdPartyBound(boolean thirdPartyBound) {
        this.thirdPartyBound = thirdPartyBound;
    }

    public String getThirdPartyType() {
        return thirdPartyType;
    }

    public void setThirdPartyType(String thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
    }

    public String getThirdPartyNickname() {
        return thirdPartyNickname;
    }

    public void setThirdPartyNickname(String thirdPartyNickname) {
        this.thirdPartyNickname = thirdPartyNickname;
    }

    public String getThirdPartyAvatar() {
        return thirdPartyAvatar;
    }

    public void setThirdPartyAvatar(String thirdPartyAvatar) {
        this.thirdPartyAvatar = thirdPartyAvatar;
    }


    /**
     * Same value as getPhoneBound, returned unboxed.
     */
    public boolean isPhoneBound() {
        return phoneBound;
    }

    public void setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    @Override
    public String toString() {
        // Prints maskedPhone as stored, so whatever masking it holds is what appears in the
        // output.
        return "LoadUserInfoBean{" +
                "phoneBound=" + phoneBound +
                ", maskedPhone='" + maskedPhone + '\'' +
                ", thirdPartyBound=" + thirdPartyBound +
                ", thirdPartyType='" + thirdPartyType + '\'' +
                ", thirdPartyNickname='" + thirdPartyNickname + '\'' +
                ", thirdPartyAvatar='" + thirdPartyAvatar + '\'' +
                ", member=" + member +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", displayId='" + displayId + '\'' +
                '}';
    }
}
