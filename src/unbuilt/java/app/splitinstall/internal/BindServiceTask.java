/*
 * Queues work until a bound service connection exists, and starts the bind when none is in
 * progress. It reads and writes the shared state of a ServiceConnectionManager: the service, the
 * binding flag, the connection and the pending task list. OnServiceConnectedTask later drains that
 * list.
 */
package app.splitinstall.internal;

import tasks.TaskCompleter;

import java.util.Iterator;

public final class BindServiceTask extends Task {
    public final Task pendingTask;
    public final ServiceConnectionManager connector;

    public BindServiceTask(ServiceConnectionManager serviceconnectionmanager, TaskCompleter taskcompleter, Task task) {
        super(taskcompleter);
        this.connector = serviceconnectionmanager;
        this.pendingTask = task;
    }

    @Override
    public final void execute() {
        ServiceConnectionManager serviceconnectionmanager = this.connector;
        Task task = this.pendingTask;
        // If the service is connected and not binding, the task runs now; if a bind is in
        // progress, the task just queues behind the others.
        if (serviceconnectionmanager.service != null || serviceconnectionmanager.binding) {
            if (!serviceconnectionmanager.binding) {
                task.run();
                return;
            }
            serviceconnectionmanager.logger.info("Waiting to bind to the service.");
            serviceconnectionmanager.pendingTasks.add(task);
            return;
        }
        serviceconnectionmanager.logger.info("Initiate binding to the service.");
        // The task is queued and binding is set before bindService, so a failure below also fails
        // this task, and later callers queue instead of binding a second time.
        serviceconnectionmanager.pendingTasks.add(task);
        final ServiceConnectionImpl serviceconnection = new ServiceConnectionImpl(serviceconnectionmanager);
        serviceconnectionmanager.serviceConnection = serviceconnection;
        serviceconnectionmanager.binding = true;
        if (!serviceconnectionmanager.context.bindService(serviceconnectionmanager.serviceIntent, serviceconnection, 1)) {
            serviceconnectionmanager.logger.info("Failed to bind to the service.");
            serviceconnectionmanager.binding = false;
            // On bind failure every queued task, not just this one, gets its own
            // BindServiceException, and tasks without a completer are dropped without notice.
            for (Iterator iterator = serviceconnectionmanager.pendingTasks.iterator(); iterator.hasNext();) {
                Task task2 = (Task) iterator.next();
                BindServiceException exception = new BindServiceException();
                TaskCompleter taskcompleter = task2.completer;
                if (taskcompleter != null) {
                    taskcompleter.setException(exception);
                }
            }
            serviceconnectionmanager.pendingTasks.clear();
        }
    }
}
