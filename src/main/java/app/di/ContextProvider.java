package app.di;

import android.view.ContextThemeWrapper;

import factory.DialogFactory;

import flags.Flags;
import flags.FlagsViewModel;

import theme.ThemedContextWrapper;

/**
 * Provider selected by switchId. Case 0 builds the themed activity context. Any other value builds
 * a FlagsViewModel from flags, a Boolean and a dialog factory.
 */
public final class ContextProvider implements jd.c_2 {

    public final kd.a_2 flagProvider;
    public final kd.a_2 dialogProvider;
    public final kd.a_2 themeProvider;
    public final int switchId;

    public ContextProvider(kd.a_2 flagProvider, jd.c_2 dialogProvider,
                           kd.a_2 themeProvider, int switchId) {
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
