// Stand-in for the loan base library's StatusBarUtil.
package loan.util;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {

    /** Dark status-bar icons and text, for light pages. */
    public static void setStatusBarFontMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setLightMode(Activity activity) {
        setStatusBarFontMode(activity);
    }

    /** Light status-bar icons and text, for dark pages. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
