/*
 * Concrete binding for the home red-packet dialog: it walks the inflated tree once, keeps the
 * views in typed fields and tracks a dirty-flag word for rebinding. The static id table tells
 * mapBindings which array slot each identified view lands in, and the private constructor casts
 * those slots into the parent's fields. The layout declares no variables, so invalidateAll,
 * setVariable and executeBindings only move the dirty flag and never touch a view.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.R;

public class DialogHomeRedPacketBindingImpl extends DialogHomeRedPacketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Keys are view ids and values are slots in the array mapBindings returns. Slot 0 is kept
        // for the root, so numbering here starts at 1.
        sViewsWithIds.put(R.id.iv_red_packet, 1);
        sViewsWithIds.put(com.mg.quickvideo.R.id.iv_close, 2);
        sViewsWithIds.put(R.id.imvGetBtn, 3);
        sViewsWithIds.put(R.id.animation_view, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogHomeRedPacketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 is the root slot plus the four mapped ids. Adding an id to
        // sViewsWithIds means raising this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    /**
     * Slots are passed in the parent's parameter order, not slot order; for example, animationView
     * comes first but is slot 4. If a slot holds a different widget type than its cast,
     * construction fails with ClassCastException.
     */
    private DialogHomeRedPacketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (com.mg.xyvideo.module.task.view.TaskBtnView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can find this
        // instance.
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind straight after construction, so
        // executeBindings runs at least once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no field change ever
        // marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means an invalidateAll on another thread either
        // lands before and is cleared, or lands after and stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
