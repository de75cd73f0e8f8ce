/*
 * Builds an Aggregate from nineteen injected providers: a clock, a tracker and seventeen handlers.
 * The constructor only stores the providers, so nothing is resolved until get is called. Each get
 * call asks every provider once, in the order the fields are declared, and passes the results
 * positionally to the Aggregate constructor, returning a new Aggregate every time.
 */
package app.factory;

import app.di.InstanceFactory;
import app.handlers.CommandHandler;
import app.handlers.DisplayHandler;
import app.handlers.ExportHandler;
import app.handlers.GestureHandler;
import app.handlers.InputHandler;
import app.handlers.JoinHandler;
import app.handlers.JumpHandler;
import app.handlers.KeyHandler;
import app.handlers.MappingHandler;
import app.handlers.MediaHandler;
import app.handlers.MenuHandler;
import app.handlers.OpenHandler;
import app.handlers.OutputHandler;
import app.handlers.RefreshHandler;
import app.handlers.ToggleHandler;
import app.inject.DependencyProvider;
import app.items.ItemHandler;
import app.jobs.JobHandler;
import app.tracking.Tracker;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AggregateFactory implements InstanceFactory {

    // These public final references are set once by the constructor. The factory holds no other
    // state, so one instance can serve any number of get calls.
    public final DependencyProvider<Clock> clockProvider;
    public final DependencyProvider<ToggleHandler> toggleHandlerProvider;
    public final DependencyProvider<JoinHandler> joinHandlerProvider;
    public final DependencyProvider<JumpHandler> jumpHandlerProvider;
    public final DependencyProvider<MappingHandler> mappingHandlerProvider;
    public final DependencyProvider<RefreshHandler> refreshHandlerProvider;
    public final DependencyProvider<CommandHandler> commandHandlerProvider;
    public final DependencyProvider<ItemHandler> itemHandlerProvider;
    public final DependencyProvider<MediaHandler> mediaHandlerProvider;
    public final DependencyProvider<JobHandler> jobHandlerProvider;
    public final DependencyProvider<InputHandler> inputHandlerProvider;
    public final DependencyProvider<OpenHandler> openHandlerProvider;
    public final DependencyProvider<OutputHandler> outputHandlerProvider;
    public final DependencyProvider<MenuHandler> menuHandlerProvider;
    public final DependencyProvider<KeyHandler> keyHandlerProvider;
    public final DependencyProvider<GestureHandler> gestureHandlerProvider;
    public final DependencyProvider<DisplayHandler> displayHandlerProvider;
    public final DependencyProvider<Tracker> trackerProvider;
    public final DependencyProvider<ExportHandler> exportHandlerProvider;

    // Parameter order matches field order exactly. No provider is called here, so construction
    // does no work. A null provider is accepted at this point and only fails with a
    // NullPointerException when get dereferences it.
    public AggregateFactory(DependencyProvider<Clock> clockProvider, DependencyProvider<ToggleHandler> toggleHandlerProvider, DependencyProvider<JoinHandler> joinHandlerProvider, DependencyProvider<JumpHandler> jumpHandlerProvider, DependencyProvider<MappingHandler> mappingHandlerProvider, DependencyProvider<RefreshHandler> refreshHandlerProvider, DependencyProvider<CommandHandler> commandHandlerProvider, DependencyProvider<ItemHandler> itemHandlerProvider, DependencyProvider<MediaHandler> mediaHandlerProvider, DependencyProvider<JobHandler> jobHandlerProvider, DependencyProvider<InputHandler> inputHandlerProvider, DependencyProvider<OpenHandler> openHandlerProvider, DependencyProvider<OutputHandler> outputHandlerProvider, DependencyProvider<MenuHandler> menuHandlerProvider, DependencyProvider<KeyHandler> keyHandlerProvider, DependencyProvider<GestureHandler> gestureHandlerProvider, DependencyProvider<DisplayHandler> displayHandlerProvider, DependencyProvider<Tracker> trackerProvider, DependencyProvider<ExportHandler> exportHandlerProvider) {
        this.clockProvider = clockProvider;
        this.toggleHandlerProvider = toggleHandlerProvider;
        this.joinHandlerProvider = joinHandlerProvider;
        this.jumpHandlerProvider = jumpHandlerProvider;
        this.mappingHandlerProvider = mappingHandlerProvider;
        this.refreshHandlerProvider = refreshHandlerProvider;
        this.commandHandlerProvider = commandHandlerProvider;
        this.itemHandlerProvider = itemHandlerProvider;
        this.mediaHandlerProvider = mediaHandlerProvider;
        this.jobHandlerProvider = jobHandlerProvider;
        this.inputHandlerProvider = inputHandlerProvider;
        this.openHandlerProvider = openHandlerProvider;
        this.outputHandlerProvider = outputHandlerProvider;
        this.menuHandlerProvider = menuHandlerProvider;
        this.keyHandlerProvider = keyHandlerProvider;
        this.gestureHandlerProvider = gestureHandlerProvider;
        this.displayHandlerProvider = displayHandlerProvider;
        this.trackerProvider = trackerProvider;
        this.exportHandlerProvider = exportHandlerProvider;
    }

    // Returns Object because InstanceFactory is implemented as a raw type, so callers must cast
    // the result to Aggregate themselves.
    @Override
    public final Object get() {
        // Java evaluates these arguments left to right, so clockProvider is asked first and
        // exportHandlerProvider last. Any provider that depends on side effects of an earlier one
        // relies on this order. Whether repeated calls share handler instances depends on what
        // each provider returns, because this line adds no caching of its own.
        return new Aggregate(this.clockProvider.get(), this.toggleHandlerProvider.get(), this.joinHandlerProvider.get(), this.jumpHandlerProvider.get(), this.mappingHandlerProvider.get(), this.refreshHandlerProvider.get(), this.commandHandlerProvider.get(), this.itemHandlerProvider.get(), this.mediaHandlerProvider.get(), this.jobHandlerProvider.get(), this.inputHandlerProvider.get(), this.openHandlerProvider.get(), this.outputHandlerProvider.get(), this.menuHandlerProvider.get(), this.keyHandlerProvider.get(), this.gestureHandlerProvider.get(), this.displayHandlerProvider.get(), this.trackerProvider.get(), this.exportHandlerProvider.get());
    }
}
