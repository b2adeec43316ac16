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

    /** The status bar's height in pixels (0 when the system gives none). */
    public static int getStatusBarHeight() {
        android.content.res.Resources res = android.content.res.Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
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
