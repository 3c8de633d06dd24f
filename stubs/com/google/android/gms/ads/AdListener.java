// Stand-in for the ads service's AdListener, which no registry serves: only what this app calls.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
