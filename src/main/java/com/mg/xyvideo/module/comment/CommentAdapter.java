/*
 * List adapter for comments whose rows are data-binding views. getItemView inflates the row
 * binding and stores it on the row view's tag under R.id.item, and the ViewHolder constructor
 * reads it back from there. convert hands each row to bindComment, which fills the binding from a
 * Comment and registers click targets for the row, the like icon and the avatar. If inflation
 * yields no binding, the default row view is used and the holder's binding stays null.
 */
package com.mg.xyvideo.module.comment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mg.xyvideo.R;
import com.mg.xyvideo.databinding.ItemCommentListBinding;
import com.mg.xyvideo.model.Comment;
import com.mg.xyvideo.utils.Util;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<Comment, CommentAdapter.ViewHolder> {

    public CommentAdapter(int layoutResId, @Nullable List<Comment> data) {
        super(layoutResId, data);
    }

    public CommentAdapter(@Nullable List<Comment> data) {
        super(R.layout.item_comment_list, data);
    }

    public CommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ViewHolder helper, Comment item) {
        bindComment(helper, item);
    }

    public class ViewHolder extends BaseViewHolder {
        private ItemCommentListBinding binding;

        public ViewHolder(View view) {
            super(view);
            // Depends on getItemView having set this tag before the holder is built; without it
            // the binding is null and bindComment would fail on first use.
            binding = (ItemCommentListBinding) view.getTag(R.id.item);
        }

        public ItemCommentListBinding getBinding() {
            return binding;
        }
    }

    protected void bindComment(ViewHolder holder, Comment comment) {
        // The clicked child ids are reported through the adapter's child-click listener, so
        // callers tell row, like and avatar taps apart by view id.
        holder.addOnClickListener(R.id.item);
        holder.addOnClickListener(R.id.iv_like);
        ItemCommentListBinding binding = holder.getBinding();
        Context context = binding.getRoot().getContext();
        binding.setComment(comment);
        // Like state and count go straight to the like view instead of through the bound comment.
        binding.likeView.setLikeState(comment.isHasLike(), comment.getLikeNum());
        binding.tvTime.setText(Util.formatTime(comment.getCreateTime()));
        // The count is shown only when positive, for example 3 fills the format with "3", while 0
        // fills it with an empty string.
        String replyText = context.getString(R.string.comment_reply, comment.getReplyNum() > 0 ? String.valueOf(comment.getReplyNum()) : "");
        binding.tvReply.setText(replyText);

        holder.addOnClickListener(com.mg.quickvideo.R.id.iv_avatar);

    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        ItemCommentListBinding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil.inflate returns null for a layout that is not a data-binding layout,
        // which can happen with the constructors that take any layout id.
        if (binding != null) {
            View view = binding.getRoot();
            view.setTag(R.id.item, binding);
            return view;
        }
        return super.getItemView(layoutResId, parent);
    }
}
