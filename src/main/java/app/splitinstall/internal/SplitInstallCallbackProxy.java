/*
 * Client-side view of the callback interface: four remote calls reporting install start, errors,
 * install completion and session states, each able to throw RemoteException.
 */
package app.splitinstall.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface SplitInstallCallbackProxy extends IInterface {
    void onStartInstall(Bundle bundle, Bundle extras) throws RemoteException;
    void onError(Bundle bundle) throws RemoteException;
    void onCompleteInstall(Bundle bundle, Bundle extras) throws RemoteException;
    void onGetSessionStates(List<Bundle> sessionStates) throws RemoteException;
}
