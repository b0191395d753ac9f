// Stand-in for Firebase's FirebaseInstanceId (not served here): there is no registration host, so
// no registration token ever exists and getToken() returns null, as the real one does before
// registration.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
