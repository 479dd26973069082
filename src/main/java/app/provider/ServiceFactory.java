package app.provider;

import f9.m0_2;
import f9.z_2;

import java.util.Objects;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<z_2> {
    @Override public z_2 get() {
        return provideService();
    }

    public static z_2 provideService() {
        // Throws NullPointerException if m0_2.b is null instead of returning null.
        return Objects.requireNonNull(m0_2.b, "Cannot return null from a non-@Nullable @Provides method");
    }
}
