/*
 * Public-field holder for a user id and an access token.
 */
package com.sk.weichat.bean;

public class UserStatus {

    public String userId;
    public String accessToken;
}
