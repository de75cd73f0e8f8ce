package app.dispatch

/*
 * Room's query-interceptor database and its bound-arguments program, under the names the dispatch
 * tasks cast to; the branches that name them always throw.
 */

class QueryInterceptorDatabase

/**
 * These have no members or state; they exist only as cast targets.
 */
class QueryInterceptorProgram
