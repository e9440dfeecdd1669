package cn.misatix.data.http.core.bean;

/**
 * Every answer of the backend: code 1 is success and carries data; any other code carries msg.
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 1;
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
