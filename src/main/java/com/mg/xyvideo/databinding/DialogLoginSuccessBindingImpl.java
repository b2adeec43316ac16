/*
 * Concrete login-success dialog binding: it maps the inflated tree into a five-slot array and
 * hands four slots to the parent as typed views. The root is kept here as a RelativeLayout.
 * Because the layout has no variables, the only state is the dirty-flag word, which invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.quickvideo.R;

public class DialogLoginSuccessBindingImpl extends DialogLoginSuccessBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids map to slots 1 to 4; slot 0 belongs to the root, so mapBindings is asked for 5
        // slots.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_money, 2);
        sViewsWithIds.put(com.mg.xyvideo.R.id.iv_go_withdraw, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public DialogLoginSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus four mapped ids; a fifth id would need 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private DialogLoginSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots appear in the parent's parameter order (ivClose, ivGoWithdraw, tvMoney, tvTitle),
        // which is 4, 3, 2, 1 here. Each must match the widget type in its cast.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 holds the root, which must be a RelativeLayout.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding, so later lookups on that view return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the single bit 0x1 and then schedules executeBindings.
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
        // There are no observed fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing: the layout has no variables, and every id is still answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset happen under one lock, so hasPendingBindings sees either the old flags or
        // 0, never a partial state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
