/*
 * Holds what a login returns about the user: uid, nickname, avatar, new-user and member flags, a
 * masked phone number, a user directory, and third-party account details. Each field has plain
 * getter and setter methods, and toString prints all of them.
 */
package com.pridelor.libbase.login.http.entity;

/**
 * Mutable holder with no checks, so every field stays null or false until a setter or a
 * deserializer fills it.
 */
public class LoginEntity {

    /**
     * Read through isMember and written through setMember; nothing else in the class depends on
     * it.
     */
    private boolean member;

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    /**
     * 表示是否是新注册用户
     */
    private boolean isNewUser;

    private String nickname;

    private String avatar;

    /**
     * 登录用户的uid
     */
    private String uid;

    /**
     * 用户昵称
     */
    public String getNickName() {
        return nickname;
    }

    /**
     * getNickName/setNickName and getNickname/setNickname read and write the same nickname field,
     * so a value set through one pair is seen through the other.
     */
    public void setNickName(String nickName) {
        this.nickname = nickName;
    }

    /**
     * 用户头像地址
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 登录用户的Uid
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 用户的昵称
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }


    public boolean isNewUser() {
        return isNewUser;
    }

    /**
     * Writes the isNewUser field, which the getter of the same name returns.
     */
    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    /**
     * 脱敏后的手机号码
     */
    private String maskedPhone;


    public String getMaskedPhone() {
        return maskedPhone;
    }

    public void setMaskedPhone(String maskedPhone) {
        this.maskedPhone = maskedPhone;
    }

    /**
     * Stored and returned unchanged; the class gives it no format or rule.
     */
    private String userDirectory;


    public String getUserDirectory() {
        return userDirectory;
    }

    public void setUserDirectory(String userDirectory) {
        this.userDirectory = userDirectory;
    }

    private String thirdPartyType;

    private String thirdPartyNickname;

    private String thirdPartyAvatar;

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
     * Lists every field, member last; strings that were never set print as the text null, and
     * unset booleans print as false.
     */
    @Override
    public String toString() {
        return "LoginEntity{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isNewUser=" + isNewUser +
                ", maskedPhone='" + maskedPhone + '\'' +
                ", userDirectory='" + userDirectory + '\'' +
                ", thirdPartyType='" + thirdPartyType + '\'' +
                ", thirdPartyNickname='" + thirdPartyNickname + '\'' +
                ", thirdPartyAvatar='" + thirdPartyAvatar + '\'' +
                ", member=" + member +
                '}';
    }
}
