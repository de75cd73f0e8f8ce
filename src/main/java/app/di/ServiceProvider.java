/*
 * Builds either a Bridge (switchId 0) or a Cache (any other value) from three providers, creating
 * a new object on every get().
 */
package app.di;

import javax.inject.Provider;

import core.Cache;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import factory.Repository;

import java.util.Objects;

import module.Bridge;
import module.Settings;

import token.TokenStore;

public final class ServiceProvider implements InstanceFactory {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int switchId;

    public ServiceProvider(Provider firstProvider, Provider secondProvider,
                           Provider thirdProvider, int switchId) {
        this.switchId = switchId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                Repository factory = (Repository) firstProvider.get();
                Settings settings = (Settings) secondProvider.get();
                TokenStore token = (TokenStore) thirdProvider.get();
                return new Bridge(factory, settings, token);
            }
            // A Dagger DoubleCheck provider already implements Lazy and is used as is; any other
            // provider is wrapped, so the client is fetched on first use and then kept, and a null
            // firstProvider fails here with NullPointerException.
            default: {
                // Reuse the provider as a lazy value if it already is one.
                Lazy client = firstProvider instanceof Lazy ? (Lazy) firstProvider : DoubleCheck.lazy(Objects.requireNonNull(firstProvider));
                // Unlike the client, both flags are read immediately and must not be null.
                boolean firstFlag = (Boolean) secondProvider.get();
                boolean secondFlag = (Boolean) thirdProvider.get();
                return new Cache(client, firstFlag, secondFlag);
            }
        }
    }

}
