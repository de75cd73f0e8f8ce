/*
 * Produces a LogWriter from a module config when a module flag allows it, and null otherwise.
 */
package app.di;

import androidx.annotation.Nullable;

import javax.inject.Provider;

import logging.LogWriter;

import module.ModuleFlagFactory;
import module.ModuleHolderFactory;

public final class NullableProvider implements InstanceFactory {

    public final Provider<Boolean> enabledProvider;
    public final Provider<LogWriter.Config> holderProvider;

    public NullableProvider(ModuleFlagFactory enabledProvider, ModuleHolderFactory holderProvider) {
        this.enabledProvider = enabledProvider;
        this.holderProvider = holderProvider;
    }

    @Override
    @Nullable
    public final Object get() {
        // Both providers are queried on every call, even when disabled; a null flag throws
        // NullPointerException on unboxing.
        boolean enabled = enabledProvider.get();
        LogWriter.Config holder = holderProvider.get();
        // The writer exists only while it is enabled.
        return enabled ? new LogWriter(holder) : null;
    }

}
