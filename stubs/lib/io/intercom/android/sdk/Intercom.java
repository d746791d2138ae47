// Stand-in for the Intercom Android SDK (not served here): only the members this app calls.
// The app never initialises Intercom, so there is no session to sign out of: logout() has nothing to do.
package io.intercom.android.sdk;

public class Intercom {

    private static final Intercom CLIENT = new Intercom();

    private Intercom() {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void logout() {
    }
}
