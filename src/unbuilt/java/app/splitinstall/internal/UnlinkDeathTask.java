/*
 * Detaches the manager's death recipient from the service binder and forgets the service, leaving
 * the connection object unchanged.
 */
package app.splitinstall.internal;

public final class UnlinkDeathTask extends Task {
    public final ServiceConnectionImpl connector;

    public UnlinkDeathTask(ServiceConnectionImpl serviceconnection) {
        super();
        this.connector = serviceconnection;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager serviceconnectionmanager = this.connector.manager;
        serviceconnectionmanager.logger.info("unlinkToDeath");
        // The service must be non-null here, since it is dereferenced directly.
        serviceconnectionmanager.service.asBinder().unlinkToDeath(serviceconnectionmanager.deathRecipient, 0);
        ServiceConnectionManager serviceconnectionmanager2 = this.connector.manager;
        serviceconnectionmanager2.service = null;
        serviceconnectionmanager2.binding = false;
    }
}
