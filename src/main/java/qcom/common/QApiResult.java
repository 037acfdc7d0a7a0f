/*
 * Adapts the HTTP library's ApiResult to a backend whose success code is 600. The message is kept
 * in a field of its own, read and written through getMsg and setMsg.
 */
package qcom.common;

import com.zhouyou.http.model.ApiResult;

/**
 * The company backend's answer: {"code": 600, "message": "...", "data": ...}; 600 is success.
 */
public class QApiResult<T> extends ApiResult<T> {
    public static final int CODE_OK = 600;

    private String message;

    @Override
    public String getMsg() {
        return message;
    }

    @Override
    public void setMsg(String msg) {
        this.message = msg;
    }

    @Override
    public boolean isOk() {
        return getCode() == CODE_OK;
    }
}
