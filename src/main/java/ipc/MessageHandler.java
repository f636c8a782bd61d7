/*
 * A Handler tied to a given Looper, optionally with a callback that sees each message first.
 */
package ipc;

import android.os.Handler;

import r7.a1_2;

public class MessageHandler extends Handler {

    public MessageHandler(android.os.Looper looper) {
        super(looper);
    }

    public MessageHandler(android.os.Looper looper, a1_2 callback) {
        super(looper, callback);
    }
}
