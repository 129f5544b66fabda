// Stand-in for the maker's commons library (not available): a login and its password.
package com.calnobex.commons.io.utils;

public class EmailPasswordPair {

    private final String email;
    private final String password;

    public EmailPasswordPair(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
