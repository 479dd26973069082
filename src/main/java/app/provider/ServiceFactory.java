/*
 * Supplies the coroutine IO dispatcher through a javax.inject Provider. get delegates to the
 * static provideDispatcher, so both paths return Dispatchers.getIO().
 */
package app.provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.Objects;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<CoroutineDispatcher> {
    @Override public CoroutineDispatcher get() {
        return provideDispatcher();
    }

    public static CoroutineDispatcher provideDispatcher() {
        // Throws NullPointerException if Dispatchers.getIO() is null instead of returning null.
        return Objects.requireNonNull(Dispatchers.getIO(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
