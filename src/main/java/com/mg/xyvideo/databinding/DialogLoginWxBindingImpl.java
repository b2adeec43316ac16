/*
 * Concrete WeChat-login dialog binding: it maps the inflated tree once into a seven-slot array and
 * casts six slots into the parent's fields, keeping the root LinearLayout itself. With no
 * variables and no observable fields, the only state is a dirty-flag word. invalidateAll sets it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.quickvideo.R;

public class DialogLoginWxBindingImpl extends DialogLoginWxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Six ids fill slots 1 to 6; slot 0 is the root, which gives the count of 7 below.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(com.mg.xyvideo.R.id.tv_info, 2);
        sViewsWithIds.put(com.mg.xyvideo.R.id.ll_wx_login, 3);
        sViewsWithIds.put(R.id.tv_protocol, 4);
        sViewsWithIds.put(com.mg.xyvideo.R.id.tv_phone_login, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogLoginWxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Adding an id to the table means raising 7 as well, or mapBindings has no slot for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private DialogLoginWxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the parent's fields: ivClose is slot 6 and llWxLogin is slot 3. A
        // slot of the wrong widget type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The root in slot 0 must be a LinearLayout for this cast to hold.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root, so bind on the same view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Collapses the flags to the single bit this binding uses, then asks for a rebind.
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
        // Field count is 0, so there is nothing to observe and no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; any id is reported as accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to 0 under the lock, so hasPendingBindings turns false once this has
        // run.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
