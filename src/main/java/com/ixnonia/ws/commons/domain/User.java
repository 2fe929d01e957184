/*
 * Holds a user's login details, names and e-mail, the codes of the applications the user belongs
 * to, and the user's organizations and credit cards. addApplicationCode creates the code set on
 * first use, so codes can be added to a user whose set was never assigned. Identity rests only on
 * id.
 */
package com.ixnonia.ws.commons.domain;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * A user of one or more applications, with the organizations and credit cards tied to it.
 */
public class User {

    private String id;
    private String username;
    private String password;
    private String firstName;
    private String lastName;
    private String email;
    /**
     * A Set, so each application code appears at most once; it stays null until it is set or until
     * the first call to addApplicationCode.
     */
    private Set<String> applicationCodes;
    private Collection<Organization> organizations;
    private Collection<CreditCard> creditCards;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Set<String> getApplicationCodes() {
        return applicationCodes;
    }

    public void setApplicationCodes(Set<String> applicationCodes) {
        this.applicationCodes = applicationCodes;
    }

    public Collection<Organization> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(Collection<Organization> organizations) {
        this.organizations = organizations;
    }

    public Collection<CreditCard> getCreditCards() {
        return creditCards;
    }

    public void setCreditCards(Collection<CreditCard> creditCards) {
        this.creditCards = creditCards;
    }

    public void addApplicationCode(String applicationCode) {
        if (applicationCodes == null) {
            // Created lazily, so a newly built user needs no set; HashSet keeps no order.
            applicationCodes = new HashSet<String>();
        }
        // Adding a code that is already present changes nothing. Adding into a set that was passed
        // to setApplicationCodes also changes the caller's set.
        applicationCodes.add(applicationCode);
    }

    @Override
    public int hashCode() {
        // Hashes only id, to match equals; all users without an id share one hash and are equal.
        return new HashCodeBuilder(401, 761).append(id).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        return new EqualsBuilder().append(id, other.getId()).isEquals();
    }

    @Override
    public String toString() {
        // The reflective output includes the password, and prints each organization and card
        // through its own toString.
        return new ReflectionToStringBuilder(this).toString();
    }

}
