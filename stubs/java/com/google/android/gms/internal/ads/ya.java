// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: just what the project calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import adclient.PaidEventBridge;

// The remote delegate of a native ad and of its view; the service fires paid events on listener.
public class ya {
    public PaidEventBridge listener;
    public Object mediaContent;

    public void x3(PaidEventBridge listener) throws RemoteException {
        this.listener = listener;
    }

    public void y4(Object mediaContent) throws RemoteException {
        this.mediaContent = mediaContent;
    }
}
