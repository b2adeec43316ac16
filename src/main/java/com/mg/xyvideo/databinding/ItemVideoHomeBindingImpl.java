/*
 * Finds the twenty-four id-mapped views of item_video_home in one walk of the inflated tree and
 * passes them, with the root, to the base class in a fixed order. With no variables or observed
 * fields, the dirty-flag methods track one pending-bind bit. invalidateAll sets that bit, and
 * executeBindings clears it without writing to any view.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

/**
 * item_video_home declares no variables: the binding only finds its views.
 */
public class ItemVideoHomeBindingImpl extends ItemVideoHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    /**
     * Id-to-slot map; for example, R.id.player goes to slot 17 and is cast to VideoHomePlayer in
     * the private constructor, and R.id.rv_item_video_list goes to 18 and is cast to RecyclerView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.group_item_video_list, 1);
        sViewsWithIds.put(R.id.img_dark_alpha, 2);
        sViewsWithIds.put(R.id.item_bottom_banner_ad_group, 3);
        sViewsWithIds.put(R.id.iv_look_num, 4);
        sViewsWithIds.put(R.id.iv_video_comment, 5);
        sViewsWithIds.put(R.id.iv_video_list_title, 6);
        sViewsWithIds.put(R.id.iv_video_more, 7);
        sViewsWithIds.put(R.id.iv_video_praise, 8);
        sViewsWithIds.put(R.id.iv_wechat_share, 9);
        sViewsWithIds.put(R.id.layout_bottom, 10);
        sViewsWithIds.put(R.id.layout_to_detail, 11);
        sViewsWithIds.put(R.id.ll_look_num, 12);
        sViewsWithIds.put(R.id.ll_video_comment, 13);
        sViewsWithIds.put(R.id.ll_video_list_title, 14);
        sViewsWithIds.put(R.id.ll_video_praise, 15);
        sViewsWithIds.put(R.id.main_video_item_bottom_ad_root_rl, 16);
        sViewsWithIds.put(R.id.player, 17);
        sViewsWithIds.put(R.id.rv_item_video_list, 18);
        sViewsWithIds.put(R.id.tv_look_num, 19);
        sViewsWithIds.put(R.id.tv_time, 20);
        sViewsWithIds.put(R.id.tv_video_comment, 21);
        sViewsWithIds.put(R.id.tv_video_list_title, 22);
        sViewsWithIds.put(R.id.tv_video_more, 23);
        sViewsWithIds.put(R.id.tv_video_praise, 24);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemVideoHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: the root at 0 plus the twenty-four mapped views at 1 to 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludedLayouts, sViewsWithIds));
    }

    private ItemVideoHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout; a mismatch throws ClassCastException
        // while the binding is being built.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.mg.xyvideo.views.player.VideoHomePlayer) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        // The root is mapped at slot 0 rather than by id, so this binding keeps it only in this
        // private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker string; setRootTag then records this binding on the root under
        // its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a bind, so hasPendingBindings is true until the first pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the flags is enough here because 0x1 is the only bit this class uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writes, so a concurrent invalidateAll or
            // executeBindings is seen whole.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * All ones from construction until invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
