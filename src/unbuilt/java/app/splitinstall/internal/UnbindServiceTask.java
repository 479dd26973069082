/*
 * Tears down the service binding if one is established, then always notifies the manager through
 * onUnbound.
 */
package app.splitinstall.internal;

public final class UnbindServiceTask extends Task {
    public final ServiceConnectionManager connector;

    public UnbindServiceTask(ServiceConnectionManager serviceconnectionmanager) {
        super();
        this.connector = serviceconnectionmanager;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager serviceconnectionmanager = this.connector;
        // With no service yet, for example while a bind is still pending, unbindService is skipped
        // but onUnbound still runs.
        if (serviceconnectionmanager.service != null) {
            serviceconnectionmanager.logger.info("Unbind from service.");
            ServiceConnectionManager serviceconnectionmanager2 = this.connector;
            serviceconnectionmanager2.context.unbindService(serviceconnectionmanager2.serviceConnection);
            ServiceConnectionManager serviceconnectionmanager3 = this.connector;
            // Clearing all three fields lets the next BindServiceTask start a fresh bind.
            serviceconnectionmanager3.binding = false;
            serviceconnectionmanager3.service = null;
            serviceconnectionmanager3.serviceConnection = null;
        }
        this.connector.onUnbound();
    }
}
