// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adstyle.TemplateStyle;
import com.google.android.gms.internal.ads.pd;

// A native ad template, inflated from its layout; shows the ad with the given style.
public class TemplateView extends FrameLayout {
    public TemplateStyle styles;
    public pd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(TemplateStyle styles) {
        this.styles = styles;
        if (styles.mainBackground != null) {
            setBackground(styles.mainBackground);
        }
    }

    /**
     * Only stores the ad; the real view displays it.
     */
    public void setNativeAd(pd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
