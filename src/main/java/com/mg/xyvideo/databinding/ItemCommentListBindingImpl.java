/*
 * Fills two text views of a comment row from a Comment and keeps the other four views as plain
 * references. setComment stores the object, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings later copies the content and the sender nickname into tvContent and tvName. Bit
 * 0x2 comes from invalidateAll, so either a new comment or a full invalidation makes the next pass
 * write both texts.
 */
package com.mg.xyvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mg.xyvideo.BR;
import com.mg.xyvideo.R;
import com.mg.xyvideo.model.Comment;

public class ItemCommentListBindingImpl extends ItemCommentListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // tv_name and tv_content are bound to the comment, so they are tagged views, not ids.
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_reply, 5);
        sViewsWithIds.put(R.id.like_view, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemCommentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0, the two tagged text views at 1 and 2, and the four id-mapped
        // views at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private ItemCommentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order here: tvContent takes slot 2 and tvName takes
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.mg.xyvideo.views.LikeView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the two bound text views once they have been found.
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a non-Comment value passed for BR.comment throws
        // ClassCastException at the cast.
        if (BR.comment == variableId) {
            setComment((Comment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable Comment comment) {
        this.mComment = comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners observing this binding itself that the comment property changed.
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Comment comment = mComment;
        String commentContent = null;
        String commentFromNickname = null;
        // 0x3 covers both the comment bit and the invalidateAll bit. After construction the flags
        // are 0x2, and 0x2 & 0x3 = 0x2, so the first pass writes the texts even before any comment
        // is set.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null comment leaves both strings null, so both views are given null text.
                if (comment != null) {
                    commentContent = comment.getContent();
                    commentFromNickname = comment.getFromNickname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvContent.setText(commentContent);
            this.tvName.setText(commentFromNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
