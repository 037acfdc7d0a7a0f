/*
 * Keeps the signed-in user's profile in MMKV. Each getter and setter opens the default instance
 * and reads or writes a single key, so nothing is cached in memory and every read sees the latest
 * write. A lazily created singleton gives one shared instance. clear() overwrites the login fields
 * with empty, false or zero values, and toUserInfoBean copies the stored values into a bean for
 * display.
 */
package com.pridelor.libbase.login;

import android.text.TextUtils;

import com.pridelor.libbase.login.http.entity.bean.UserInfoBean;
import com.tencent.mmkv.MMKV;

public class UserInfoManager {

    /**
     * Private, so instances come only from getInstance.
     */
    private UserInfoManager() {

    }

    /**
     * The holder class is initialized by the JVM on the first getInstance call, which makes
     * creation lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return UserInfoManager.SingletonHolder.INSTANCE;
    }

    /**
     * These strings are the storage keys, so renaming one makes values already stored under the
     * old key unreachable.
     */
    private static String userNameKey="userName";
    private static String iconUrlKey="iconUrl";
    private static String openidKey="openid";
    private static String genderKey="gender";
    private static String unionidKey="unionid";
    private static String isLoginKey="isLogin";
    private static String loginTypeKey="loginType";
    private static String userPhoneKey="userPhone";
    private static String idKey="id";
    private static String vipStatusKey="vipStatus";
    private static String thirdUserNameKey="thirdUserName";
    private static String thirdUserAvatarKey="thirdUserAvatar";
    private static final String orderPayKey = "IS_ORDER_PAY";
    private static String userDirectoryKey="userDirectory";
    private static String thirdLoginTypeKey="thirdLoginType";
    private static String identityTypeKey = "identityType";
    private static String displayIdKey = "displayId";



    /**
     * Writes empty values instead of removing keys, so the string getters return "" rather than
     * null afterwards; the openid being empty is enough to make isLoggedIn false.
     */
    public void clear(){
        setUserName("");
        setIconUrl("");
        setGender("");
        setOpenid("");
        setUnionid("");
        setLogin(false);
        setLoginType("");
        setVip(false);
        setUserPhone("");
        setId(0L);
        setThirdLoginType("");
        setThirdUserAvatar("");
        setThirdUserName("");
        setUserDirectory("");

    }

    /**
     * Reads each value from storage at call time, so the bean is a snapshot that later setter
     * calls do not change.
     */
    public UserInfoBean toUserInfoBean(){
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setLoginType(getLoginType());
        userInfoBean.setLogin(isLoggedIn());
        userInfoBean.setUserName(getUserName());
        userInfoBean.setIconUrl(getIconUrl());
        userInfoBean.setPhone(getUserPhone());
        userInfoBean.setVip(isVip());
        userInfoBean.setThirdUserName(getThirdUserName());
        userInfoBean.setThirdUserAvatar(getThirdUserAvatar());
        userInfoBean.setThirdType(getThirdLoginType());
        userInfoBean.setUserDirectory(getUserDirectory());
        return userInfoBean;
    }

    public void setLogin(boolean login ){
        getStorage().encode(isLoginKey,login);
    }

    /**
     * Opens the default MMKV instance in single-process mode with a crypt key on every call; all
     * keys of this class share that one store.
     */
    private MMKV getStorage(){
        String key = "YOUR_MMKV_CRYPT_KEY";
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE,key);
    }

    /**
     * Returns false until a value has been stored under the order-pay key.
     */
    public boolean isOrderPaid() {
        return getStorage().decodeBool(orderPayKey, false);
    }

    /**
     * Requires both a non-empty openid and the stored flag; for example, with the flag set to true
     * but an empty openid, this still returns false.
     */
    public boolean isLoggedIn() {
        if(TextUtils.isEmpty(getOpenid())){
            return false;
        }
        return getStorage().decodeBool(isLoginKey, false);
    }

    public String getUserName() {
        // The string getters return null for a key that was never written, and "" after clear().
        return getStorage().decodeString(userNameKey);
    }

    public void setUserName(String userName) {
        getStorage().encode(userNameKey,userName);
    }

    public String getIconUrl() {
        return getStorage().decodeString(iconUrlKey);
    }

    public void setIconUrl(String url) {
        getStorage().encode(iconUrlKey,url);
    }

    public String getGender() {
        return getStorage().decodeString(genderKey);
    }

    protected void setGender(String gender) {
        getStorage().encode(genderKey,gender);
    }

    public String getOpenid() {
        return getStorage().decodeString(openidKey);
    }

    public void setOpenid(String openid) {
        getStorage().encode(openidKey,openid);
    }

    public String getUnionid() {
        return getStorage().decodeString(unionidKey);
    }

    protected void setUnionid(String unionid) {
        getStorage().encode(unionidKey,unionid);
    }

    public String getLoginType() {
        return getStorage().decodeString(loginTypeKey);
    }

    protected void setLoginType(String loginType) {
        getStorage().encode(loginTypeKey,loginType);
    }

    public String getUserPhone() {
        return getStorage().decodeString(userPhoneKey);
    }

    public void setUserPhone(String phone) {
        getStorage().encode(userPhoneKey,phone);
    }

    public boolean isVip() {
        return getStorage().decodeBool(vipStatusKey, false);
    }

    public void setVip(boolean vipStatus) {
        getStorage().encode(vipStatusKey,vipStatus);
    }

    public long getId() {
        // Returns 0 both when no id was ever stored and after clear().
        return getStorage().decodeLong(idKey, 0);
    }

    public void setId(long id) {
        getStorage().encode(idKey,id);
    }

    public void setThirdUserName(String thirdUserName) {
        getStorage().encode(thirdUserNameKey,thirdUserName);
    }

    public String getThirdUserName() {
        return getStorage().decodeString(thirdUserNameKey);
    }

    public void setThirdUserAvatar(String thirdUserAvatar) {
        getStorage().encode(thirdUserAvatarKey,thirdUserAvatar);
    }

    public String getThirdUserAvatar() {
        return getStorage().decodeString(thirdUserAvatarKey);
    }

    public void setThirdLoginType(String thirdLoginType) {
        getStorage().encode(thirdLoginTypeKey,thirdLoginType);
    }

    public String getThirdLoginType() {
        return getStorage().decodeString(thirdLoginTypeKey);
    }

    public void setUserDirectory(String userDirectory) {
        getStorage().encode(userDirectoryKey,userDirectory);
    }

    public String getUserDirectory() {
        return getStorage().decodeString(userDirectoryKey);
    }

    public String getIdentityType() {
        return getStorage().decodeString(identityTypeKey);
    }

    public void setIdentityType(String identityType) {
        getStorage().encode(identityTypeKey, identityType);
    }

    public void setDisplayId(String displayId) {

        getStorage().encode(displayIdKey, displayId);
    }

    public String getDisplayId() {

        return getStorage().decodeString(displayIdKey);
    }
}
