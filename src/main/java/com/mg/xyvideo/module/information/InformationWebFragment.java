/*
 * Hosts a web page inside a fragment. The URL and title come from the fragment arguments, the
 * layout's toolbar shows that title with its left button cleared, and a nested WebViewFragment
 * loads the URL. When the host is MainActivity, the activity's toolbar title is also set from the
 * arguments: once when the view is created, and again each time the fragment is shown after being
 * hidden.
 */
package com.mg.xyvideo.module.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.erongdu.wireless.views.appbar.ToolBar;
import com.mg.xyvideo.R;
import com.mg.xyvideo.common.ui.BaseFragment;
import com.mg.xyvideo.module.main.MainActivity;
import com.mg.xyvideo.webview.WebViewFragment;

public class InformationWebFragment extends BaseFragment {


    public static final String ARG_URL = "arg_url";
    public static final String ARG_TITLE = "arg_title";
    private static final String ARG_POST_DATA = "arg_post_data";

    private String url;
    private String title = "";
    private String postData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, url stays null and title keeps its empty default. With arguments but
        // no title key, getString sets title to null.
        final Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(ARG_URL);
            title = bundle.getString(ARG_TITLE);
            postData = bundle.getString(ARG_POST_DATA);
        }
        // Reads the title from the arguments itself and falls back to a default label when
        // ARG_TITLE is absent, so the activity title can differ from the toolbar title set below.
        updateActivityTitle();
        return inflater.inflate(R.layout.activity_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ToolBar toolbar = view.findViewById(com.mg.quickvideo.R.id.toolBar);
        toolbar.setTitle(title);
        // Clearing the left image and listener removes the back action from this embedded toolbar.
        toolbar.setLeftImage(null);
        toolbar.setLeftListener(null);
        // commitAllowingStateLoss lets the child transaction run even after the state was saved.
        // The transaction may then be lost if the activity is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.container, WebViewFragment.newInstance(url, true))
                .commitAllowingStateLoss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Under show/hide navigation onCreateView does not run again, so the activity title is
        // refreshed here when the fragment becomes visible.
        if (!hidden) {
            updateActivityTitle();
        }
    }

    private void updateActivityTitle() {
        // 在MainActivity中显示时更新其标题
        FragmentActivity activity = requireActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setToolBarTitle(getArguments().getString(ARG_TITLE, "网页"));
        }
    }
}
