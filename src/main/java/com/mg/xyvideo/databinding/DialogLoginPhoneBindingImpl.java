/*
 * Builds the concrete phone-login dialog binding from an inflated tree, keeping the root layout
 * and handing seven identified views to the parent. mapBindings fills an eight-slot array using
 * the id table, and the private constructor casts each slot to the widget type the parent field
 * expects. No variables or observable fields exist, so state is only a dirty-flag word.
 * invalidateAll sets that word, executeBindings clears it, and hasPendingBindings reports whether
 * it is set.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.quickvideo.R;

public class DialogLoginPhoneBindingImpl extends DialogLoginPhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers run 1 to 7 in the order listed. Slot 0 is the root, which is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds.put(R.id.edit_phone_number, 1);
        sViewsWithIds.put(R.id.edit_code, 2);
        sViewsWithIds.put(R.id.tv_send_code, 3);
        sViewsWithIds.put(com.mg.xyvideo.R.id.ll_login, 4);
        sViewsWithIds.put(R.id.tv_protocol, 5);
        sViewsWithIds.put(com.mg.xyvideo.R.id.tv_wx_logo, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogLoginPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 equals the root slot plus the seven mapped ids. A new id in the table needs this
        // count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private DialogLoginPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order follows the parent's fields, so the slots go 2, 1, 7, 4, 5, 3, 6. For
        // instance, editCode is slot 2 and editPhoneNumber is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root itself, which must be a LinearLayout for this cast to succeed.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set after construction; any nonzero value reads as pending.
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
        // Nothing is observed, because the local field count passed up is 0, so this never
        // requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId and keeps nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with invalidateAll, so a flag set during this call is either cleared here
        // or survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
