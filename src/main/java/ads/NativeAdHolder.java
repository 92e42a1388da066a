package ads;

import android.content.Context;

import com.google.android.ads.nativetemplates.TemplateView;

// A native ad requested by the Dart side: how to show it, and where its events go.
public class NativeAdHolder {
    public adspec.TemplateSpec templateSpec;
    public Context context;
    public TemplateView templateView;
    public channels.Channel channel;
    /**
     * adId tags every onAdEvent message this ad sends to Dart.
     */
    public int adId;
}
