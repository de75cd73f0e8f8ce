package app.presenter

import app.factory.Aggregate
import app.factory.Interactor

/**
 * The presenter over an interactor and the aggregate of handlers.
 */
class Presenter(val interactor: Interactor, val aggregate: Aggregate)
