/*
 * Builds one of two objects on demand, chosen by switchId: 0 yields a context wrapper for a theme,
 * and any other value yields a FlagsViewModel. Each get() reads all three providers and creates a
 * new object, so callers wrap it in DoubleCheck to reuse the result.
 */
package app.di;

import android.view.ContextThemeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import factory.DialogFactory;

import flags.Flags;
import flags.FlagsViewModel;

import theme.ThemedContextWrapper;

public final class ContextProvider implements InstanceFactory {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int switchId;

    public ContextProvider(Provider firstProvider, Factory secondProvider,
                           Provider thirdProvider, int switchId) {
        this.switchId = switchId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // With no other case, an unlisted switchId such as 2 also builds a FlagsViewModel; a null
        // Integer or Boolean from a provider throws NullPointerException when unboxed.
        switch (switchId) {
            case 0: {
                ContextThemeWrapper context = (ContextThemeWrapper) firstProvider.get();
                int themeRes = (Integer) secondProvider.get();
                boolean themed = (Boolean) thirdProvider.get();
                return themed ? new ThemedContextWrapper(context, themeRes) : new ContextThemeWrapper(context, themeRes);
            }
            default: {
                Flags flags = (Flags) firstProvider.get();
                boolean flagsEnabled = (Boolean) secondProvider.get();
                DialogFactory dialogFactory = (DialogFactory) thirdProvider.get();
                return new FlagsViewModel(flags, flagsEnabled, dialogFactory);
            }
        }
    }

}
