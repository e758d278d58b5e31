/*
 * Pairs a ViewModel class with a creation function; the factory matches on viewModelClass and
 * calls initializer with extras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.v_2

public class ViewModelInitializer<T : ViewModel>(
    public val viewModelClass: Class<T>
) {
    // every initializer shares the same creation function
    @Suppress("UNCHECKED_CAST")
    val initializer: CreationExtras.() -> T = v_2.g as CreationExtras.() -> T
}
