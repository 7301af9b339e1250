// Stand-in for the Google Mobile Ads size (an ad service, not rebuilt): no ad is drawn, so the
// size is not kept.
package com.google.android.gms.ads;

public class AdSize {
    public AdSize(int width, int height) {
    }
}
