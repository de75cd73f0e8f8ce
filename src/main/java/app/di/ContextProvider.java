package app.di;

import android.view.ContextThemeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import factory.DialogFactory;

import flags.Flags;
import flags.FlagsViewModel;

import theme.ThemedContextWrapper;

/**
 * Provider selected by switchId. Case 0 builds the themed activity context. Any other value builds
 * a FlagsViewModel from flags, a Boolean and a dialog factory.
 */
public final class ContextProvider implements InstanceFactory {

    public final Provider flagProvider;
    public final Provider dialogProvider;
    public final Provider themeProvider;
    public final int switchId;

    public ContextProvider(Provider flagProvider, Factory dialogProvider,
                           Provider themeProvider, int switchId) {
        this.switchId = switchId;
        this.flagProvider = flagProvider;
        this.dialogProvider = dialogProvider;
        this.themeProvider = themeProvider;
    }

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                ContextThemeWrapper context = (ContextThemeWrapper) flagProvider.get();
                // The value is unboxed, so a null theme resource throws a NullPointerException
                // here.
                int themeRes = (Integer) dialogProvider.get();
                boolean cryptoEnabled = (Boolean) themeProvider.get();
                // When the flag is true, the ThemedContextWrapper variant is used; otherwise a
                // plain ContextThemeWrapper wraps the same context and theme.
                return cryptoEnabled ? new ThemedContextWrapper(context, themeRes) : new ContextThemeWrapper(context, themeRes);
            }
            default: {
                Flags flags = (Flags) flagProvider.get();
                // Same position as the theme resource in case 0, but here it is read as a Boolean
                // flag.
                boolean flagsEnabled = (Boolean) dialogProvider.get();
                DialogFactory dialogFactory = (DialogFactory) themeProvider.get();
                return new FlagsViewModel(flags, flagsEnabled, dialogFactory);
            }
        }
    }

}
