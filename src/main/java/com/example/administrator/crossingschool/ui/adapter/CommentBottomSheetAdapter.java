/*
 * Shows a comment thread as a flat list in which each parent comment with replies is followed by a
 * control row that expands or collapses its replies. Incoming lists pass through addMoreItem so
 * the control rows exist, and replies live as the parent's sub items, shown through the library's
 * expand and collapse. The two addReply methods splice fetched or newly posted replies into both
 * the parent and the backing list. Taps go to an optional listener: a comment row asks for reply
 * input, a control row asks once for its parent's replies.
 */
package com.example.administrator.crossingschool.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.crossingschool.R;
import com.example.administrator.crossingschool.entity.FeedsCommentEntity;
import com.example.administrator.crossingschool.entity.FeedsCommentMoreEntity;
import com.example.administrator.crossingschool.net.imageloder.GlideImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 评论，回复
 */

public class CommentBottomSheetAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity,
		BaseViewHolder> {
	public static final int PARENT_COMMENT_LEVEL = 0;
	public static final int CHILD_COMMENT_LEVEL = 1;
	public static final int MORE_COMMENT_LEVEL = 2;
	
	private OnCommentBottomSheetListener mOnCommentBottomSheetListener;
	
	public CommentBottomSheetAdapter() {
		super(new ArrayList<MultiItemEntity>());
		addItemType(PARENT_COMMENT_LEVEL, R.layout.item_dialog_comment);
		addItemType(CHILD_COMMENT_LEVEL, R.layout.item_dialog_comment_reply);
		addItemType(MORE_COMMENT_LEVEL, R.layout.item_dialog_comment_more);
	}
	
	@Override
	protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
		switch (helper.getItemViewType()) {
			case PARENT_COMMENT_LEVEL:
			case CHILD_COMMENT_LEVEL:
				final FeedsCommentEntity comment = (FeedsCommentEntity) item;
				GlideImageLoader.loadImage(mContext, ((ImageView) helper.getView(R.id.iv_avatar)),
						R.drawable.head_2, comment.avatar);
				helper.setText(R.id.tv_name, comment.name)
						.setText(R.id.tv_comment, comment.comment)
						.setOnClickListener(R.id.root_lay, view -> {
							if (mOnCommentBottomSheetListener != null) {
								mOnCommentBottomSheetListener.inputReply(comment);
							}
						});
				break;
			case MORE_COMMENT_LEVEL:
				//展开回复
				final FeedsCommentMoreEntity moreEntity = (FeedsCommentMoreEntity) item;
				//当前项位置
				int position = helper.getAdapterPosition();
				// isExpanded is read at bind time and captured by the click lambda, so each toggle
				// must rebind this row for the next tap to see the new state.
				boolean isExpanded = moreEntity.commentEntity.isExpanded();
				String replyTitle = isExpanded ? "收起" : String.format("展开%1$s条回复", moreEntity
						.commentEntity.replyCount);
				helper.setText(R.id.tv_reply_count, replyTitle)
						.setOnClickListener(R.id.reply_lay, view -> {
							//父评论的位置
							int parentPosition = getData().indexOf(moreEntity.commentEntity);
							if (isExpanded) {
								//收起
								collapse(parentPosition);
								notifyDataSetChanged();
							}
							else {
								// The first expand tap without loaded replies only sets the flag
								// and calls loadReply; addReply(List) is what attaches and expands
								// a fetched list. Later taps use expand, which inserts the sub
								// items between parent and this row and returns their count, so a
								// control row at 3 with two replies is rebound at 5.
								if (!moreEntity.hasRequestReply && mOnCommentBottomSheetListener
										!= null) {
									moreEntity.hasRequestReply = true;
									mOnCommentBottomSheetListener.loadReply(moreEntity.commentId);
								}
								else {
									//展开
									notifyItemChanged(helper.getAdapterPosition() + expand(parentPosition));
								}
							}
						});
				break;
			default:
				break;
		}
	}
	
	@Override
	public void setNewData(@Nullable List<MultiItemEntity> data) {
		super.setNewData(addMoreItem(data));
	}
	
	@Override
	public void addData(@NonNull Collection<? extends MultiItemEntity> data) {
		super.addData(addMoreItem(((List<MultiItemEntity>) data)));//父评论下多添加一个管理的位置
	}
	
	/**
	 * Every element must be a FeedsCommentEntity. For [A with 2 replies, B with 0] it returns [A,
	 * more(A), B], and more(A) is given position 1.
	 */
	private List<MultiItemEntity> addMoreItem(@Nullable List<MultiItemEntity> data) {
		List<MultiItemEntity> list = new ArrayList<>(data.size());
		int size = data.size();
		for (int i = 0; i < size; i++) {
			FeedsCommentEntity comment = (FeedsCommentEntity) data.get(i);
			list.add(comment);//评论
			if (comment.replyCount > 0) {
				//管理项位置为父评论位置+1
				list.add(FeedsCommentMoreEntity.valueOf(list.size() - 1 + 1, comment.id, comment));
			}
		}
		return list;
	}
	
	public void addReply(List<FeedsCommentEntity> replyCommentEntities) {
		// The parent comes from the first reply's parentId, so the list must be non-empty and all
		// replies are taken to share that parent.
		FeedsCommentEntity parent = findReplyParent(replyCommentEntities.get(0).parentId);
		if (parent == null) return;
		parent.replyCount = replyCommentEntities.size();
		int indexOf = getData().indexOf(parent);
		if (!parent.hasSubItem()) {
			//没有子项时直接添加
			parent.addNewSubItem(replyCommentEntities);
		}
		else {
			//已有子项：先移除旧子项再添加
			List<MultiItemEntity> subItems = parent.getSubItems();
			// Old sub items are dropped from the incoming list and from the backing data, and the
			// removal is announced with the old sub-item count before addSubItem changes it.
			replyCommentEntities.removeAll(subItems);
			mData.removeAll(subItems);
			notifyItemRangeRemoved(indexOf + 1, parent.getSubSize());
			parent.addSubItem(replyCommentEntities);
		}
		// The control row ends up at indexOf + expand + 1: a parent at 4 expanded with three
		// replies has its control row rebound at 8.
		int expand = expand(indexOf);
		//整个评论数据的位置
		notifyItemChanged(indexOf + expand + 1);
	}
	
	public void addReply(FeedsCommentEntity replyCommentEntity) {
		FeedsCommentEntity parent = findReplyParent(replyCommentEntity.parentId);
		if (parent == null)
			return;
		//在父评论中添加回复
		parent.addSubItem(0, replyCommentEntity);
		parent.replyCount++;
		int indexOf = mData.indexOf(parent);
		int pos = indexOf + 1;
		int subSize = parent.getSubSize();
		int inserted = 0;
		// On a parent's first reply a control row is inserted after it and counted in subSize. The
		// reply itself is inserted at pos, ahead of that row, so for a parent at 2 the reply lands
		// at 3 and the control row at 4, with inserted 2 and nothing left to rebind.
		if (parent.replyCount == 1) {
			//首条回复：展开父评论并添加管理项
			subSize++;
			parent.setExpanded(true);
			FeedsCommentMoreEntity commentMoreEntity = FeedsCommentMoreEntity
					.valueOf(pos, parent.id, parent);
			mData.add(pos, commentMoreEntity);
			inserted++;
		}
		//父评论已展开或没有子项时，添加回复项
		if (parent.isExpanded() || parent.getSubSize() == 1) {
			mData.add(pos, replyCommentEntity);
			inserted++;
		}
		// Added rows are announced as inserted; the rows after them are only rebound.
		notifyItemChanged(indexOf);
		notifyItemRangeInserted(pos, inserted);
		notifyItemRangeChanged(pos + inserted, subSize - inserted);
	}
	
	public void setOnCommentBottomSheetListener(OnCommentBottomSheetListener onCommentBottomSheetListener) {
		mOnCommentBottomSheetListener = onCommentBottomSheetListener;
	}
	
	/**
	 * Returns the first FeedsCommentEntity, parent or reply, whose id equals parentId, or null, in
	 * which case both addReply methods do nothing.
	 */
	private FeedsCommentEntity findReplyParent(String parentId) {
		int itemCount = getItemCount();
		for (int i = 0; i < itemCount; i++) {
			MultiItemEntity item = getItem(i);
			if (item instanceof FeedsCommentEntity) {
				if (((FeedsCommentEntity) item).id.equals(parentId)) {
					return (FeedsCommentEntity) getData().get(i);
				}
			}
		}
		//找不到回复的父评论
		return null;
	}
	
	public interface OnCommentBottomSheetListener{
		void inputReply(FeedsCommentEntity commentEntity);
		void loadReply(String commentId);
	}
}
