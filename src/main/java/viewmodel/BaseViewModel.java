package viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * Base of the view models that load through RequestChain.
 */
public class BaseViewModel extends ViewModel {
}
