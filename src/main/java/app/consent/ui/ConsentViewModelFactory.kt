/*
 * Builds ConsentViewModel instances for the Android ViewModelProvider. The repository, app
 * delegate and dispatcher provider are created or read once per factory. Every view model this
 * factory makes therefore shares those same three instances. A request for any other class is
 * rejected with IllegalArgumentException.
 */
package app.consent.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.consent2.ConsentAppDelegate
import app.consent2.ConsentRepository
import app.dive.helpers.ActionDispatcher
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ConsentTextRepository
import consent.repository.CoroutinesDispatcherProvider

class ConsentViewModelFactory : ViewModelProvider.Factory {
    private val repository: ConsentTextRepository = ActionDispatcher.createConsentService()

    private val delegate: ConsentAppDelegate
    private val dispatchers: CoroutinesDispatcherProvider

    init {
        val consentSettings = ConsentRepository.consentAppDelegate
        dispatchers = CoroutinesDispatcherProvider()
        delegate = consentSettings
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts ConsentViewModel or any supertype of it, which is why the
        // unchecked cast to T holds.
        return if (modelClass.isAssignableFrom(ConsentViewModel::class.java)) {
            ConsentViewModel(consentRepository = repository, consentAppDelegate = delegate, dispatcherProvider = dispatchers) as T
        } else throw IllegalArgumentException("Unknown ViewModel class")
    }
}
