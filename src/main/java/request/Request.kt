/*
 * Holders the fragment graph builds: a request with a provider of the screen controller, its
 * response, and a session builder.
 */
package request

import factory.FragmentModule
import factory.ScreenController
import javax.inject.Provider

class Request(val fragment: FragmentModule, val controller: Provider<ScreenController>)

class Response(val resource: Any, val request: Request, val binding: Any)

class SessionBuilder(val fragment: FragmentModule)
