/*
 * Binds a task-entrance layout that declares no binding variables or expressions. A static table
 * maps nine view ids to slots 1–9 of a ten-slot array, which mapBindings fills from the inflated
 * tree; slot 0 holds the frame layout. The private constructor passes those slots to the
 * superclass view fields. Dirty flags start with every bit set, invalidateAll narrows them to one
 * bit and requests a rebind, and executeBindings only takes and clears the flags, since there is
 * nothing to evaluate.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mg.xyvideo.R;

public class TaskEntranceLayoutBindingImpl extends TaskEntranceLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag; each value is the slot in the
        // bindings array where mapBindings stores the view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_task_entrance_tip, 1);
        sViewsWithIds.put(R.id.ll_tip, 2);
        sViewsWithIds.put(R.id.rl_task_progress, 3);
        sViewsWithIds.put(R.id.iv_task_entrance_bg, 4);
        sViewsWithIds.put(R.id.iv_make_gold, 5);
        sViewsWithIds.put(R.id.cpv, 6);
        sViewsWithIds.put(R.id.tv_video_num, 7);
        sViewsWithIds.put(R.id.iv_get_gold, 8);
        sViewsWithIds.put(R.id.tv_gold_num, 9);
    }

    public TaskEntranceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 is slot 0 for the frame layout plus the nine id-mapped views in
        // slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TaskEntranceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.mg.xyvideo.views.CirclePercentView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the view tag that mapBindings reads while collecting views, so the frame layout
        // keeps no tag after construction.
        this.flTaskEntrance.setTag(null);
        // Links this binding to the root view, so data binding lookups on that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has no variables or observable fields that
                // need their own dirty bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; the all-ones starting value makes this true
            // until the first executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock so an invalidateAll racing with this
        // call is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
