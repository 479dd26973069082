/*
 * Receives incoming callback transactions and routes each one by transaction code. Every handled
 * code unpacks its arguments from the parcel and casts itself to ServiceConnector to reach the
 * pending TaskCompleter and the parent's connection manager. It then releases that completer from
 * the manager and logs. Only codes 2 and 6 complete the task; the rest only release and log.
 * Unknown codes return false so the transaction counts as unhandled.
 */
package app.splitinstall.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import splitinstall.ServiceConnector;
import splitinstall.SplitInstallErrorException;
import splitinstall.SplitLogger;

/**
 * Subclasses must be ServiceConnector instances, because every handled code casts this to that
 * type.
 */
public abstract class SplitInstallCallbackStub extends BinderStub implements SplitInstallCallback {
    public SplitInstallCallbackStub() {
        super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        ServiceConnector serviceconnection;
        switch (i) {
            case 2:
                // Code 2 reads an int and then a Bundle. The completer is released first, then
                // completed with the int, so a value of 7 read here completes the task with 7.
                int i2val = parcel.readInt();
                Bundle bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onStartInstall(%d)", i2val);
                serviceconnection.completer.setResult(i2val);
                return true;
            case 3:
                // Codes 3 to 5 share the int-then-Bundle layout but only release the completer and
                // log the int; the task itself is not completed here.
                i2val = parcel.readInt();
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onCompleteInstall(%d)", i2val);
                return true;
            case 4:
                i2val = parcel.readInt();
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onCancelInstall(%d)", i2val);
                return true;
            case 5:
                i2val = parcel.readInt();
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onGetSession(%d)", i2val);
                return true;
            case 6:
                // The error code lives inside the Bundle under error_code, not as a separate int.
                // It is read into the reused i2 parameter and wrapped in
                // SplitInstallErrorException, so a Bundle holding error_code -6 fails the task
                // with -6.
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                i2 = bundle_a.getInt("error_code");
                SplitLogger.logger.error("onError(%d)", i2);
                serviceconnection.completer.setException(new SplitInstallErrorException(i2));
                return true;
            case 7:
                // The list of Bundles is read only to consume the parcel and is then discarded.
                parcel.createTypedArrayList(Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onGetSessionStates");
                return true;
            case 8:
                // Codes 8 to 13 each carry a single Bundle, which is read and ignored; each code
                // only releases the completer and logs its own name.
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onDeferredUninstall");
                return true;
            case 9:
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onDeferredInstall");
                return true;
            case 10:
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onGetSplitsForAppUpdate");
                return true;
            case 11:
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onCompleteInstallForAppUpdate");
                return true;
            case 12:
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onDeferredLanguageInstall");
                return true;
            case 13:
                bundle_a = BundleUtils.readParcelable(parcel, Bundle.CREATOR);
                serviceconnection = (ServiceConnector) this;
                serviceconnection.parent.connectionManager.release(serviceconnection.completer);
                SplitLogger.logger.info("onDeferredLanguageUninstall");
                return true;
            // Unrecognised codes report false, leaving the transaction unhandled by this method.
            default:
                return false;
        }
    }
}
