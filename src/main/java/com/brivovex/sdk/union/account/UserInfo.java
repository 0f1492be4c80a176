/*
 * Immutable value for one signed-in user; only the user name and uid have getters, and toString
 * leaves out the token.
 */
package com.brivovex.sdk.union.account;

/**
 * 当前登录的用户
 */
public class UserInfo {
    private final String userName;
    private final String uid;
    private final String gameId;
    private final String token;

    /**
     * Any field may be null; a market login passes only a name.
     */
    public UserInfo(String userName, String uid, String gameId, String token) {
        this.userName = userName;
        this.uid = uid;
        this.gameId = gameId;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "UserInfo{userName=" + userName + ", uid=" + uid + ", gameId=" + gameId + "}";
    }
}
