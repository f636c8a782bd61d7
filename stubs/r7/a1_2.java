// Stand-in for the R8-renamed Play services class (play-services-base) that the project passes
// to a Handler as its callback. The stand-in takes no messages, so each goes to the handler.
package r7;

import android.os.Handler;
import android.os.Message;

public class a1_2 implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
