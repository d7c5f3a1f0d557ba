/*
 * Read-only user record with private fields and getters only. Its values come solely from
 * deserialising a login reply, and any field absent from the JSON stays null.
 */
package com.hfd.common.model;

public class User {

    private String nickName;
    private String userNumber;
    private String avator;
    private String loginChannel;
    private Long userId;

    public String getNickName() {
        return nickName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getAvator() {
        return avator;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public Long getUserId() {
        return userId;
    }
}
