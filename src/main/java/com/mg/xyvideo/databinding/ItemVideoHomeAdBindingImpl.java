/*
 * Looks up the nineteen id-mapped views of item_video_home_ad in one walk of the inflated tree and
 * passes them, with the root, to the base class in a fixed order. The dirty-flag methods then
 * track one pending-bind bit, which executeBindings only clears, because nothing is computed or
 * pushed into the views.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * item_video_home_ad declares no variables: the binding only finds its views.
 */
public class ItemVideoHomeAdBindingImpl extends ItemVideoHomeAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Id-to-slot map; for example, R.id.layout_ad goes to slot 11, which the private constructor
     * casts to PointRelativeLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_dark_alpha, 1);
        sViewsWithIds.put(R.id.item_hyrainbow_ad_fl, 2);
        sViewsWithIds.put(R.id.item_video_home_gdt_native_unified_ad_root_fl, 3);
        sViewsWithIds.put(R.id.iv_action, 4);
        sViewsWithIds.put(R.id.iv_ad_logo, 5);
        sViewsWithIds.put(R.id.iv_ad_mask, 6);
        sViewsWithIds.put(R.id.iv_ad_start, 7);
        sViewsWithIds.put(R.id.iv_look_num, 8);
        sViewsWithIds.put(R.id.iv_video_more, 9);
        sViewsWithIds.put(R.id.layout_action, 10);
        sViewsWithIds.put(R.id.layout_ad, 11);
        sViewsWithIds.put(R.id.layout_bottom, 12);
        sViewsWithIds.put(R.id.layout_to_detail, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.tv_action, 15);
        sViewsWithIds.put(R.id.tv_ad_title, 16);
        sViewsWithIds.put(R.id.tv_hyrainbow_ad_title, 17);
        sViewsWithIds.put(R.id.tv_look_num, 18);
        sViewsWithIds.put(R.id.tv_time, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVideoHomeAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root at 0 and the nineteen mapped views at 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludedLayouts, sViewsWithIds));
    }

    private ItemVideoHomeAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; a mismatch throws ClassCastException
        // while the binding is being built.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.mg.xyvideo.point.PointFrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.mg.xyvideo.point.PointRelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker string so the plain tag is free; setRootTag then records this
        // binding under its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single pending bit and schedules a bind, so hasPendingBindings reports true
        // until that bind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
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
        // The local field count is 0, so no observed field exists to report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones until invalidateAll in the constructor replaces the value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
