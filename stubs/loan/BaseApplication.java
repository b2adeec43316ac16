// Stand-in for the loan base library's BaseApplication: hands out the application context (the app's own Application is MyApplication).
package loan;

import android.content.Context;

import com.erongdu.wireless.tools.utils.ContextHolder;

public class BaseApplication {

    public static Context getInstance() {
        return ContextHolder.getContext();
    }

    public static Context getAppContext() {
        return ContextHolder.getContext();
    }
}
