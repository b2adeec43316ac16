// Stand-in for the loan base library's BaseViewModel: the ViewModel its screens' models extend.
package loan.lifecycle;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
