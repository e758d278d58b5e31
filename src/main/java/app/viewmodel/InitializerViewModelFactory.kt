/*
 * Creates ViewModels by finding initializers whose class equals the requested one and running them
 * with the given extras. The one-argument create always throws, so callers must pass extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
internal class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    public override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // we should never get into this method, this Factory requires extras
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    /**
     * Returns the last matching initializer's result, so a duplicate class registered later wins
     * over earlier ones.
     */
    public fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        // every matching initializer runs; the last one decides the result
        var viewModel: ViewModel? = null
        for (initializer in initializers) {
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializer(extras) as? ViewModel
            }
        }

        // Throws when no initializer matches, including when the list is empty.
        return viewModel as T?
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
    }
}
