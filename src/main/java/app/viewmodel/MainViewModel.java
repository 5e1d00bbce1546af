package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The ViewModel of the main tab screen. The screen keeps no state in it yet.
 */
public class MainViewModel extends ViewModel {
}
