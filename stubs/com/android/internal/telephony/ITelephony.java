// Stand-in for Android's hidden telephony interface (com.android.internal.telephony.ITelephony), whose old
// endCall() and answerRingingCall() MainService reaches through TelephonyManager.getITelephony() below Android 9.
// The SDK the app compiles against has neither member; on a device (and in Robolectric) the platform's own class
// is loaded instead of this one.
package com.android.internal.telephony;

import android.os.RemoteException;

public interface ITelephony {
    boolean endCall() throws RemoteException;

    void answerRingingCall() throws RemoteException;
}
