/*
 * Adds a user id, a session token and a result status to BaseResult. Each is set and read through
 * plain accessors with no checks, so any of them may be null.
 */
package cn.belvotor.photo.scanner.pro;

/**
 * Payment result record model
 */
public class ResultRecord extends BaseResult {

    public String userId;
    
    public String sessionToken;

    public String resultStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getResultStatus() {
        return resultStatus;
    }

}
