package stream

/**
 * The byte sink and buffer the sinks here are written against: okio's.
 */
typealias DataSink = okio.Sink

/**
 * Aliases only, so okio's own behaviour applies unchanged.
 */
typealias ForwardingDataSink = okio.ForwardingSink

typealias DataBuffer = okio.Buffer
