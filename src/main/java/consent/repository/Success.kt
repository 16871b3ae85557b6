/*
 * Successful ConsentResult holding its payload as Any, so callers must cast data themselves.
 */
package consent.repository

data class Success(val data: Any) : ConsentResult()
