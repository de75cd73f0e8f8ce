/*
 * Prefixes a log message as "adType - source name - message".
 */
package adapters

class LogMessageFormatter(val owner: AdSourceHandler) : (String) -> String {
  override fun invoke(message: String): String = "${owner.adSource.adType} - ${owner.adSource.name} - $message"
}
