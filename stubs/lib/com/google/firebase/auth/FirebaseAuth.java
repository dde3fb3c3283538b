// Stand-in for Firebase Authentication (a sign-in service, not served by any registry here).
// The signed-in user comes from the settings: system properties firebase.uid, firebase.displayName
// and firebase.email; with no firebase.uid set, nobody is signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty("firebase.uid");
        if (uid == null || uid.isEmpty()) return null;
        return new FirebaseUser(uid, System.getProperty("firebase.displayName", uid), System.getProperty("firebase.email", ""));
    }
}
