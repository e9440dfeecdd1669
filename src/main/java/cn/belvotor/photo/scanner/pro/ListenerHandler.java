/*
 * A Handler with no message handling of its own; its constructors defer to Handler's, and one
 * static ServiceListener is shared by every instance.
 */
package cn.belvotor.photo.scanner.pro;

import android.os.Handler;
import android.os.Looper;

public final class ListenerHandler extends Handler {
    public static ServiceListener sListener;

    public ListenerHandler() {
    }

    public ListenerHandler(Looper looper) {
        super(looper);
    }


}
