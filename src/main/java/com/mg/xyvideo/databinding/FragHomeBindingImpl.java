/*
 * Binds the frag_home layout's views to typed fields without computing any values. The public
 * constructor walks the inflated tree once with mapBindings and collects the root at slot 0 plus
 * seventeen id-mapped views at slots 1 to 17. The private constructor then hands those views to
 * the base class in a fixed order. Afterwards the dirty-flag methods only set and clear a single
 * pending-bind bit, because there are no variables or observed fields to push into the views.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * frag_home declares no variables: the binding only finds its views.
 */
public class FragHomeBindingImpl extends FragHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array: mapBindings stores a view found with
     * one of these ids at that index. The numbers must match the casts in the private constructor;
     * for example, R.id.tab_layout lands at 11 and is cast to TabLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ad_close_layout, 1);
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.hot_word_view, 3);
        sViewsWithIds.put(R.id.iv_ad_close, 4);
        sViewsWithIds.put(R.id.iv_add_channel, 5);
        sViewsWithIds.put(R.id.iv_permission_close, 6);
        sViewsWithIds.put(R.id.iv_search, 7);
        sViewsWithIds.put(R.id.iv_teens_tip_close, 8);
        sViewsWithIds.put(R.id.permission_tip_layout, 9);
        sViewsWithIds.put(R.id.search_layout, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.task_entrance_container, 12);
        sViewsWithIds.put(R.id.teens_tip_layout, 13);
        sViewsWithIds.put(R.id.top_layout, 14);
        sViewsWithIds.put(R.id.tv_permission_open, 15);
        sViewsWithIds.put(R.id.tv_teens_open, 16);
        sViewsWithIds.put(R.id.view_pager, 17);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 for the root plus the 17 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludedLayouts, sViewsWithIds));
    }

    private FragHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.mg.xyvideo.views.HotWordView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[17]
            );
        // Clearing the plain tag drops the layout marker string, and setRootTag then stores this
        // binding on the root under its own key.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with one pending bind, so hasPendingBindings is true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwriting instead of OR-ing is enough because 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings through the base class instead of running
        // executeBindings at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field is registered and no change can require
        // a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // frag_home has no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; clearing the flags is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1. Field
     * initializers run right after super returns, so this value is already in place when
     * invalidateAll writes.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
