/*
 * Concrete binding for the share dialog: it maps the inflated tree into a nine-slot array and
 * passes the root and eight identified views up to DialogShareBinding as typed references. No
 * variables or observable fields are declared, so the only state is a dirty-flag word.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.quickvideo.R;

public class DialogShareBindingImpl extends DialogShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Eight ids take slots 1 to 8 in listing order; slot 0 stays reserved for the root.
        sViewsWithIds.put(R.id.tv_cancel, 1);
        sViewsWithIds.put(com.mg.xyvideo.R.id.tv_share_tip, 2);
        sViewsWithIds.put(com.mg.xyvideo.R.id.iv_wx, 3);
        sViewsWithIds.put(com.mg.xyvideo.R.id.iv_ground, 4);
        sViewsWithIds.put(com.mg.xyvideo.R.id.iv_qq, 5);
        sViewsWithIds.put(com.mg.xyvideo.R.id.iv_qq_space, 6);
        sViewsWithIds.put(com.mg.xyvideo.R.id.iv_weibo, 7);
        sViewsWithIds.put(com.mg.xyvideo.R.id.iv_sms, 8);
    }

    public DialogShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot plus eight mapped ids; each extra id needs the count raised by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private DialogShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other dialogs shown, the root in slot 0 goes to the parent constructor as a
        // ConstraintLayout, so the layout's root must be one. The remaining slots follow the
        // parent's parameter order: tvCancel is slot 1 and ivWx is slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, so a later bind on that view finds it.
        setRootTag(root);
        // Leaves the flag set and a rebind scheduled straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero word means pending; this binding only ever sets bit 0x1.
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
        // With a field count of 0, nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables; the call keeps nothing and reports success for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps an invalidateAll from another thread from
        // landing between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
