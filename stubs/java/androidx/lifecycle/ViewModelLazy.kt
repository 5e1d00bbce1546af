// Stands in for ViewModelLazy of androidx.lifecycle:lifecycle-viewmodel-ktx, which the registries
// here don't serve; fragment-ktx's viewModels() is built on it.
package androidx.lifecycle

import kotlin.reflect.KClass

/** A view model got from its store, with its factory, on first use. */
class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: ViewModelProvider(storeProducer(), factoryProducer())
            .get(viewModelClass.java).also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
