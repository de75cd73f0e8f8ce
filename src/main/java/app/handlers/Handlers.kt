/*
 * Declares the handler types: member-less interfaces that mark a dependency's role, and four
 * classes that each only hold what they are built from.
 */
package app.handlers

import app.factory.Dispatcher
import app.factory.SourcePair
import app.mapping.Mapper
import app.state.AppState

/*
 * The handlers the factories build or hand on, each holding what it is built from.
 */

interface HandlerContext

interface HandlerDelegate

interface LinkSource

interface CommandHandler

interface DisplayHandler

interface ExportHandler

interface GestureHandler

interface InputHandler

interface JoinHandler

interface JumpHandler

interface KeyHandler

interface MediaHandler

interface MenuHandler

interface OpenHandler

interface OutputHandler

interface RefreshHandler

/**
 * Holds only its link source.
 */
class LinkHandler(val source: LinkSource)

class StateHandler(val state: AppState)

class MappingHandler(val context: HandlerContext, val state: AppState, val dispatcher: Dispatcher, val mapper: Mapper)

/**
 * The enabled flag is stored as given; nothing in this class reads it.
 */
class ToggleHandler(val context: HandlerContext, val sources: SourcePair, val state: AppState, val enabled: Boolean)
