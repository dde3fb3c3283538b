// Stand-in for Firebase Authentication's signed-in user (see FirebaseAuth).
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String displayName;
    private final String email;

    FirebaseUser(String uid, String displayName, String email) {
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Falls back to the uid here; Firebase's may be null.
     */
    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }
}
