/*
 * Runs ProviderInstaller.installIfNeeded on a background thread and reports the outcome on the
 * main thread through a ProviderInstallListener. The background step reduces the result to one
 * status code: 0 for success, or the code carried by the thrown exception. onPostExecute branches
 * on that code.
 */
package cn.belvotor.photo.scanner.pro;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

public final class PlayServicesCheckTask extends AsyncTask<Void, Void, Integer> {
    public final Context context;
    public final ProviderInstaller.ProviderInstallListener callback;

    public PlayServicesCheckTask(Context context, ProviderInstaller.ProviderInstallListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Both caught exceptions are turned into codes so the failure reaches the listener instead of
     * ending the task; any other exception is not caught here.
     */
    private Integer checkPlayServices(Void... params) {
        try {
            ProviderInstaller.installIfNeeded(context);
            return 0;
        } catch (GooglePlayServicesRepairableException e) {
            return e.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
        }
    }

    @Override
    public final Integer doInBackground(Void... params) {
        return checkPlayServices(params);
    }

    @Override
    public final void onPostExecute(Integer num) {
        // Zero means success; any other code is passed on together with an error resolution intent
        // looked up for that code.
        if (num.intValue() == 0) {
            callback.onProviderInstalled();
        } else {
            callback.onProviderInstallFailed(num.intValue(), GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(context, num.intValue(), "pi"));
        }
    }
}
