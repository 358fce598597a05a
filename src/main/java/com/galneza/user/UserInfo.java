package com.galneza.user;

/**
 * A saved account, as UserManager keeps it (JSON in prefs, and the legacy UserStore): uid is the
 * login name, key the password, cid the server's id of the account (set for cid / third-party
 * logins). Two entries are the same account when their login names match.
 */
public class UserInfo {
    /**
     * Saved with the account; only loggedIn and randomRegistered below are left out when saved.
     */
    public String uid;
    public String key;
    public String cid;
    public boolean cidLogin;
    /** Logged in during this process; not saved. */
    public transient boolean loggedIn;
    /** The account was created as a random (visitor) account in this process; not saved. */
    transient boolean randomRegistered;

    public UserInfo() {
    }

    public UserInfo(String uid, String key, String cid) {
        this.uid = uid;
        this.key = key;
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public String getKey() {
        return key;
    }

    public String getCid() {
        return cid;
    }

    /** The login name. */
    public String getUserName() {
        return uid;
    }

    public String getPassword() {
        return key;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setRandomRegistered(boolean randomRegistered) {
        this.randomRegistered = randomRegistered;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserInfo)) {
            return false;
        }
        UserInfo other = (UserInfo) o;
        // Only the login name counts, so an entry with a new password or cid replaces the old one
        // in lists and sets; two null names are equal.
        return uid == null ? other.uid == null : uid.equals(other.uid);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, in line with equals treating two null names as one account.
        return uid == null ? 0 : uid.hashCode();
    }
}
