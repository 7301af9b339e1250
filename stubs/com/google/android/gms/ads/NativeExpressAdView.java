// Stand-in for the Google Mobile Ads native express view (an ad service, not rebuilt): like the
// AdView stand-in, it shows no ad and every load fails.
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends AdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }
}
