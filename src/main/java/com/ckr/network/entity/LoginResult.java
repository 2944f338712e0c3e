/*
 * Holds a signed-in user's name and phone, exposed read-only through getters.
 */
package com.ckr.network.entity;

public class LoginResult {

    private String userName;
    private String phone;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }
}
