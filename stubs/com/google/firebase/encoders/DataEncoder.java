// Stand-in for firebase-encoders' DataEncoder: writes an object in the encoder's format.
package com.google.firebase.encoders;

import java.io.IOException;
import java.io.Writer;

public interface DataEncoder {
    void encode(Object obj, Writer writer) throws IOException;
}
