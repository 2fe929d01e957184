/*
 * Pairs a username and password with the Application they belong to. Only the username takes part
 * in equality and hashing, so the password and application can change while the object sits in a
 * hash set.
 */
package com.ixnonia.ws.commons.domain;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * The API user an application calls the service with, and the application it belongs to.
 */
public class ApplicationUser {

    private String username;
    private String password;
    /**
     * Held by reference; the Application's own code-based equality is not consulted by this
     * class's equals.
     */
    private Application application;

    public ApplicationUser() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(347, 691).append(username).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApplicationUser)) {
            return false;
        }
        ApplicationUser other = (ApplicationUser) o;
        return new EqualsBuilder().append(username, other.getUsername()).isEquals();
    }

    @Override
    public String toString() {
        // The reflective output lists the password field alongside the username and the nested
        // application.
        return new ReflectionToStringBuilder(this).toString();
    }

}
