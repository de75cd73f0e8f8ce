/*
 * Declares the products the app.factory builders return, each a plain holder of its constructor's
 * parts with no behaviour of its own. They nest: a Controller holds a DataManager, a Coordinator
 * holds a Repository and an Aggregate, and the Aggregate gathers a Clock with the handlers and the
 * tracker.
 */
package app.factory

import android.content.Context
import app.config.Config
import app.data.DataIndex
import app.data.DataLoader
import app.data.DataStore
import app.handlers.CommandHandler
import app.handlers.DisplayHandler
import app.handlers.ExportHandler
import app.handlers.GestureHandler
import app.handlers.HandlerDelegate
import app.handlers.InputHandler
import app.handlers.JoinHandler
import app.handlers.JumpHandler
import app.handlers.KeyHandler
import app.handlers.MappingHandler
import app.handlers.MediaHandler
import app.handlers.MenuHandler
import app.handlers.OpenHandler
import app.handlers.OutputHandler
import app.handlers.RefreshHandler
import app.handlers.ToggleHandler
import app.items.ItemHandler
import app.jobs.JobHandler
import app.source.DataSource
import app.state.AppState
import app.tracking.Tracker

/*
 * What the factories of this package build, each holding what it is built from.
 */

class Catalog

class Clock

class Formatter

class Scheduler

/**
 * Has no members, so any class can stand in for it.
 */
interface Interactor

interface Dispatcher

class ContextService(val context: Context, val formatter: Formatter)

class Repository(val context: Context, val config: Config, val clock: Clock)

/**
 * Both fields have the type DataSource, so only the order of the arguments tells them apart.
 */
class SourcePair(val first: DataSource, val second: DataSource)

class StateBinder(val state: AppState)

/**
 * Holds three data parts and a delegate, with no defaults, so each must be passed.
 */
class DataManager(val store: DataStore, val loader: DataLoader, val index: DataIndex, val delegate: HandlerDelegate)

class Controller(val scheduler: Scheduler, val dataManager: DataManager)

class Coordinator(val repository: Repository, val aggregate: Aggregate)

/**
 * Holds nineteen references, none with a default value, so adding a handler adds a constructor
 * parameter that every construction must then pass.
 */
class Aggregate(
    val clock: Clock,
    val toggleHandler: ToggleHandler,
    val joinHandler: JoinHandler,
    val jumpHandler: JumpHandler,
    val mappingHandler: MappingHandler,
    val refreshHandler: RefreshHandler,
    val commandHandler: CommandHandler,
    val itemHandler: ItemHandler,
    val mediaHandler: MediaHandler,
    val jobHandler: JobHandler,
    val inputHandler: InputHandler,
    val openHandler: OpenHandler,
    val outputHandler: OutputHandler,
    val menuHandler: MenuHandler,
    val keyHandler: KeyHandler,
    val gestureHandler: GestureHandler,
    val displayHandler: DisplayHandler,
    val tracker: Tracker,
    val exportHandler: ExportHandler
)
