/*
 * Holds a report's user store, dispatcher, event bus and a provider of the screen controller.
 */
package report

import core.UserStore
import event.EventBus
import factory.Dispatcher
import factory.ScreenController
import javax.inject.Provider

class Report(val user: UserStore, val dispatcher: Dispatcher, val controller: Provider<ScreenController>, val bus: EventBus)
