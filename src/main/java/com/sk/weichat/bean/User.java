/*
 * Mutable holder of a user id string.
 */
package com.sk.weichat.bean;

public class User {

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
