/*
 * Turns a raw IBinder into a typed service interface object.
 */
package app.splitinstall.internal;

import android.os.IBinder;

public interface BinderConverter<T> {
    T fromBinder(IBinder binder);
}
