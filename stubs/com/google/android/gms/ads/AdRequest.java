// Stand-in for the ads SDK's request: ad services are not rebuilt. A request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
