/*
 * A function object that returns a new US-locale SimpleDateFormat on each call, so callers never
 * share one formatter.
 */
package app.dateformat

import java.text.SimpleDateFormat
import java.util.Locale

class DateFormatFactory : () -> SimpleDateFormat {
	
	override operator fun invoke() =
		SimpleDateFormat("E MMM d, yyyy h:mm:ss z", Locale.US)
	
	
	companion object{
		val instance = DateFormatFactory()
	}
}
