// Stand-in for the base library's view model base: a plain androidx ViewModel.
package loan.lifecycle;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
