/*
 * Bundles a paginated image view model with its lifecycle owner in a ViewUtils2 subclass.
 */
package app.dive.sharing

import androidx.lifecycle.LifecycleOwner
import app.util.ViewUtils2
import com.garmin.android.apps.dive.ui.common.paging.PaginatedImageViewModel

internal class ImageViewModelHolder(val viewModel: PaginatedImageViewModel<*, *>,
                                    val lifecycleOwner: LifecycleOwner) : ViewUtils2()
