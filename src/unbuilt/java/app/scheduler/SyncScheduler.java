/*
 * Runs scheduled work synchronously on the calling thread instead of handing it to other threads.
 * The scheduler's own c runs a task at once, and d first sleeps the caller for the delay. Each
 * SyncWorker from a keeps a priority queue of TimedTask entries, ordered by execution time and
 * then by sequence. The first enqueue call becomes the drain loop and runs the queued tasks,
 * including any enqueued by those tasks, while later calls only add to the queue. Delayed worker
 * tasks are wrapped in DelayedTask, which sleeps inside the drain loop until its time and so holds
 * up every task behind it.
 */
package app.scheduler;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import q7.t_2;

public final class SyncScheduler extends t_2 {

    /**
     * Shared instance; the class itself holds no other state, and each worker keeps its own.
     */
    public static final SyncScheduler instance = new SyncScheduler();

    /**
     * Returns a new SyncWorker on every call, so workers never share a queue.
     */
    @Override
    public t_2.c_2 a() {
        return new SyncWorker();
    }
    @Override
    public r7.b_2 c(Runnable run) {
        // Runs on the caller's thread before returning.
        run.run();
        return u7.d_2.INSTANCE;
    }
    @Override
    public r7.b_2 d(Runnable run, long delay, TimeUnit unit) {
        try {
            unit.sleep(delay);
            Objects.requireNonNull(run, "run is null");
            run.run();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            j8.a_2.b(ex);
        }
        return u7.d_2.INSTANCE;
    }
    public static final class SyncWorker extends t_2.c_2 {
        public volatile boolean disposed;

        /**
         * Ordered by TimedTask.compareTo, so poll yields the earliest execTime, with ties broken
         * by enqueue order.
         */
        public final PriorityBlockingQueue<TimedTask> queue = new PriorityBlockingQueue<TimedTask>();

        /**
         * Counts enqueue calls not yet accounted for by the drain loop; 0 means no loop is
         * running.
         */
        public final AtomicInteger wip = new AtomicInteger();

        /**
         * Source of sequence numbers, starting at 1 for the first task.
         */
        public final AtomicInteger counter = new AtomicInteger();

        @Override
        public r7.b_2 b(Runnable run) {
            // Stamps immediate tasks with the a(TimeUnit.MILLISECONDS) value, so they sort among
            // delayed tasks by that value.
            return enqueue(run, a(TimeUnit.MILLISECONDS));
        }

        @Override
        public r7.b_2 c(Runnable run, long delay, TimeUnit unit) {
            // Example: a value of 1000 with a delay of 2 seconds gives execTime 3000.
            long now = a(TimeUnit.MILLISECONDS);
            long execTime = now + unit.toMillis(delay);

            return enqueue(new DelayedTask(run, this, execTime), execTime);
        }

        @Override
        public void dispose() {
            // Only sets the flag; a running drain loop clears the queue, and DelayedTask checks
            // the flag.
            disposed = true;
        }

        public r7.b_2 enqueue(Runnable run, long execTime) {
            // After disposal nothing is queued.
            if (disposed) {
                return u7.d_2.INSTANCE;
            }
            final TimedTask timedTask = new TimedTask(run, execTime, counter.incrementAndGet());
            queue.add(timedTask);

            // Only the first caller drains the queue on its own thread; nested calls just enqueue.
            if (wip.getAndIncrement() == 0) {
                // missed holds this loop's share of wip. When the queue runs dry it is subtracted,
                // and a nonzero remainder means calls arrived meanwhile, so polling resumes.
                // Example: task A enqueues B and wip goes from 1 to 2; B is drained, then wip
                // drops from 2 to 1 and from 1 to 0, and the loop ends.
                int missed = 1;
                for (; ; ) {
                    if (disposed) {
                        // Remaining tasks are dropped once disposal is seen during the drain.
                        queue.clear();
                        return u7.d_2.INSTANCE;
                    }

                    TimedTask polled = queue.poll();
                    if (polled == null) {
                        missed = wip.addAndGet(-missed);
                        if (missed == 0) {
                            return u7.d_2.INSTANCE;
                        }
                        continue;
                    }

                    // Entries marked by RemoveTask are skipped even if they were polled.
                    if (!polled.disposed) {
                        polled.task.run();
                    }
                }
            }
            // Only calls that did not drain get this cancel handle, passed to r7.c_2; the draining
            // call returns after its loop.
            RemoveTask removeTask = new RemoveTask(timedTask);
            return new r7.c_2(removeTask);
        }

        /**
         * Inner class so it reaches the owning worker's queue. It marks the entry before removing
         * it, so the drain loop skips the entry even if it was already polled.
         */
        public final class RemoveTask implements Runnable {
            public final TimedTask timedTask;

            public RemoveTask(TimedTask timedTask) {
                this.timedTask = timedTask;
            }

            @Override
            public void run() {
                timedTask.disposed = true;
                queue.remove(timedTask);
            }
        }
    }

    public static final class TimedTask implements Comparable {
        public final Runnable task;

        public final long execTime;

        public final int sequence;

        public volatile boolean disposed;

        public TimedTask(Runnable task, Long execTime, int sequence) {
            this.task = task;
            this.execTime = execTime;
            this.sequence = sequence;
        }

        @Override
        public int compareTo(Object o) {
            // Raw Comparable, so comparing with anything other than a TimedTask throws
            // ClassCastException. Example order: (execTime 5, seq 2), then (5, seq 3), then (6,
            // seq 1).
            TimedTask other = (TimedTask) o;
            int r = (execTime < other.execTime ? -1 : (execTime > other.execTime ? 1 : 0));
            if (r == 0) {
                r = (sequence < other.sequence ? -1 : (sequence > other.sequence ? 1 : 0));
            }
            return r;
        }
    }

    public static final class DelayedTask implements Runnable {
        public final Runnable task;
        public final SyncWorker worker;
        public final long execTime;

        public DelayedTask(Runnable task, SyncWorker worker, long execTime) {
            this.task = task;
            this.worker = worker;
            this.execTime = execTime;
        }

        @Override
        public void run() {
            // Disposal is checked before and after the sleep, so a worker disposed during the wait
            // does not run the task.
            if (!worker.disposed) {
                long now = worker.a(TimeUnit.MILLISECONDS);
                if (execTime > now) {
                    try {
                        // Sleeps on the draining thread, delaying all tasks queued after this one.
                        Thread.sleep(execTime - now);
                    } catch (InterruptedException ex) {
                        // On interrupt the flag is restored, ex goes to j8.a_2.b and the task is
                        // dropped.
                        Thread.currentThread().interrupt();
                        j8.a_2.b(ex);
                        return;
                    }
                }
                if (!worker.disposed) {
                    task.run();
                }
            }
        }
    }


}
