// Stand-in for the WebView provider's boundary interfaces (no registry serves them): just what the project calls.
package org.chromium.support_lib_boundary;

public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
