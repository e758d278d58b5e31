/*
 * Pairs a ViewModel class with a creation function; the factory matches on viewModelClass and
 * calls initializer with extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel

public class ViewModelInitializer<T : ViewModel>(
    public val viewModelClass: Class<T>,
    val initializer: CreationExtras.() -> T
)
