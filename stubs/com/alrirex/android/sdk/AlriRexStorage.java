// A stand-in for the indoor-positioning SDK's storage interface (the SDK is not served by any registry), written
// from app/indoor/SecureAlriRexStorage: where the SDK keeps its cached data, by key.
package com.alrirex.android.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface AlriRexStorage {
    InputStream get(String key) throws IOException;

    OutputStream set(String key) throws IOException;
}
