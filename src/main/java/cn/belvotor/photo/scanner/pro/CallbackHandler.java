/*
 * A plain Handler with no behaviour of its own: each constructor passes its arguments to the
 * matching Handler constructor, and one static ServiceCallback is shared by all instances.
 */
package cn.belvotor.photo.scanner.pro;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {

    public static ServiceCallback sharedCallback;

    public CallbackHandler() {
        super();
    }

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    public CallbackHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
