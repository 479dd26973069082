/*
 * Runs when the service connects. It turns the binder into the service interface and links a death
 * recipient to it. Then it clears the binding flag and runs every task that queued while binding.
 */
package app.splitinstall.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Iterator;

public final class OnServiceConnectedTask extends Task {
    public final IBinder binder;
    public final ServiceConnectionImpl connector;

    public OnServiceConnectedTask(ServiceConnectionImpl serviceconnection, IBinder ibinder) {
        super();
        this.connector = serviceconnection;
        this.binder = ibinder;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager serviceconnectionmanager = this.connector.manager;
        serviceconnectionmanager.service = (IInterface) serviceconnectionmanager.binderConverter.fromBinder(this.binder);
        ServiceConnectionManager serviceconnectionmanager2 = this.connector.manager;
        serviceconnectionmanager2.logger.info("linkToDeath");
        try {
            // A failed link is only logged; the connection is still used and the queue is still
            // drained.
            serviceconnectionmanager2.service.asBinder().linkToDeath(serviceconnectionmanager2.deathRecipient, 0);
        } catch (RemoteException remoteexception) {
            serviceconnectionmanager2.logger.errorWithCause(remoteexception, "linkToDeath failed", new Object[0]);
        }
        ServiceConnectionManager serviceconnectionmanager3 = this.connector.manager;
        // The service is stored and binding is cleared before draining, so queued tasks see a
        // ready connection; they run here in queue order on the current thread.
        serviceconnectionmanager3.binding = false;
        Iterator iterator = serviceconnectionmanager3.pendingTasks.iterator();
        while (iterator.hasNext()) {
            ((Runnable) iterator.next()).run();
        }
        this.connector.manager.pendingTasks.clear();
    }
}
