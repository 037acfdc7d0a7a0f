/*
 * Parameters of a login request, built through one of three static factories, each setting the
 * LoginType and only its own fields, so all other fields stay null. The user id is the only value
 * settable after creation. toString prints the type, the third platform and the user id, and
 * leaves out the phone, the code, the tokens and the third-party identities.
 */
package com.pridelor.libbase.login.http.entity.bean;

/**
 * 登录接口 /api/v1/user/login 的参数: 手机号验证码、第三方(微信/QQ)或一键登录
 */
public class LoginParams {

    /**
     * The type tells which group of fields a request carries, so getType decides which getters are
     * filled.
     */
    public enum LoginType {
        PHONE_LOGIN,
        THIRD_PARTY_LOGIN,
        ONE_CLICK_LOGIN
    }

    private LoginType type;
    private String phone;
    private String code;
    private String verifyToken;
    private String openId;
    private String unionId;
    private String avatarUrl;
    private String nickname;
    private String thirdPlatform;
    private String token;
    private String userId;

    /**
     * The phone page passes the one-key verify token as the third value (empty with an SMS code),
     * which the login request sends as the credential.
     */
    public static LoginParams phone(String phone, String code, String verifyToken) {
        LoginParams params = new LoginParams();
        params.type = LoginType.PHONE_LOGIN;
        params.phone = phone;
        params.code = code;
        params.verifyToken = verifyToken;
        return params;
    }

    public static LoginParams open(String openId, String unionId, String avatarUrl, String nickname, String thirdPlatform) {
        LoginParams params = new LoginParams();
        params.type = LoginType.THIRD_PARTY_LOGIN;
        params.openId = openId;
        params.unionId = unionId;
        params.avatarUrl = avatarUrl;
        params.nickname = nickname;
        params.thirdPlatform = thirdPlatform;
        return params;
    }

    /**
     * Only the token is set here; the phone and third-party fields stay null.
     */
    public static LoginParams token(String token) {
        LoginParams params = new LoginParams();
        params.type = LoginType.ONE_CLICK_LOGIN;
        params.token = token;
        return params;
    }

    public LoginType getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }

    public String getVerifyToken() {
        return verifyToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThirdPlatform() {
        return thirdPlatform;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * No factory sets the user id, so it stays null until this is called.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    // 凭证(验证码、token)不写入日志
    @Override
    public String toString() {
        return "LoginParams{type=" + type + ", thirdPlatform=" + thirdPlatform + ", userId=" + userId + "}";
    }
}
