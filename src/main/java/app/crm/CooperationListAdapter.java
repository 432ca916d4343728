/*
 * Binds CustomerDynamic feed items into rows. createItemView inflates a row and stores its holder
 * in the tag, and updateItemView fills that holder for each item. The heading text joins two
 * labels taken from string arrays loaded once in the constructor, indexed from 1. Dynamic type 2
 * lists the cooperation edits: only the first entry, or all of them while the item's isExpand flag
 * is set. Toggling that flag notifies the optional ExpandListener. Other types show a single
 * creation view with a type icon. Comments are drawn with coloured user names, and taps on them or
 * on the comment button go to the CommentActionListener.
 */
package app.crm;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.honghai.ehr.R;

import app.adapter.ItemViewBinder2;
import app.common.ActivityNavigator;
import app.common.ImageLoader;
import app.localization.LocalizedStrings;
import app.util.ViewFinder;

import comment.CommentActionListener;

import crm.bean.Cooperation;

import emoji.EmojiFormatter;

import session.UserSession;

import dynamic.CustomerDynamic;
import model.ShareComment;

import java.util.List;

public class CooperationListAdapter extends ItemViewBinder2<CustomerDynamic>
{
    public Context context = null;
    public UserSession session = null;
    public ImageLoader imageLoader = null;
    /**
     * Optional; it stays null until setExpandListener is called, and the expand toggle checks for
     * null before using it.
     */
    public ExpandListener expandListener = null;
    public EmojiFormatter emojiFormatter = null;
    /**
     * Labels indexed by dynamic type minus one, so type 1 reads entry 0.
     */
    public String[] dynamicTypes = null;
    /**
     * Labels indexed by related-data type minus one.
     */
    public String[] relateDataTypes = null;
    /**
     * Receives replies to single comments and taps on the row's comment button.
     */
    public CommentActionListener actionListener;
    
    public CooperationListAdapter(Context context, UserSession session, CommentActionListener actionListener) 
    {
        this.context = context;
        this.session = session;
        this.actionListener = actionListener;
        
        imageLoader = ImageLoader.getInstance(context);
        emojiFormatter = EmojiFormatter.getInstance(context);
        dynamicTypes = context.getResources().getStringArray(R.array.work_crm_cooperation_dynamic_type);
        relateDataTypes = context.getResources().getStringArray(R.array.work_crm_cooperation_relatedata_type);
    }
    
    /**
     * Built in createItemView, stored as the row's tag, and read back in updateItemView.
     */
    public class DynamicViewHolder
    {
        public ImageView avatarImage = null;
        public TextView nameText = null;
        public TextView timeText = null;
        public TextView contentText = null;
        public TextView sourceText = null;
        public TextView addressText = null;
        public TextView deleteText = null;
        public TextView commonText = null;
        public TextView praiseText = null;
        public LinearLayout commentLayout = null;
        public LinearLayout cooperationLayout = null;
        public TextView expandText = null;
}
    /**
     * 创建评论显示控件 
     */
    public final View createCommentView(final DynamicViewHolder holder, final int position, final ShareComment comment)
    {
        // A fresh view is inflated for every comment on every bind.
        View commentView = LayoutInflater.from(context).inflate(R.layout.work_dradavo_layout_comment_item, null);
        TextView contentText = commentView.findViewById(R.id.dradavo_comment_content_txt);
        
        // 设置评论文本内容
        if (TextUtils.isEmpty(comment.replyUserId)) {
            SpannableString userName = new SpannableString(comment.commentUserName + ": ");
            applyUsernameColor(userName, 0, userName.length());
            contentText.append(userName);
            contentText.append(emojiFormatter.format(comment.shareComment));
        } else {
            SpannableString commentUserName = new SpannableString(comment.commentUserName);
            applyUsernameColor(commentUserName, 0, commentUserName.length());
            contentText.append(commentUserName);
            
            contentText.append(" " + LocalizedStrings.getResourceText(R.string.work_circle_reply_txt) + " ");
            
            SpannableString replyUserName = new SpannableString(comment.replyUserName + ": ");
            applyUsernameColor(replyUserName, 0, replyUserName.length());
            contentText.append(replyUserName);
            contentText.append(emojiFormatter.format(comment.shareComment));
        }
        
        // 设置监听
        commentView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // 判断当前的评论消息是否发送给自己，如果是，不能进行回复
                if (comment.commentUserId.equals(session.getUserId())) {
                    return;
                }
                // Passes the row position along with the comment; updateItemView has already
                // copied the share id onto the comment.
                actionListener.onReplyComments(position, comment);
            }
        });
        return commentView;
    }
    
    /**
     * 创建关联业务的创建展示视图
     */
    public final View createCreationView(int relateType, String title)
    {
        View creationView = LayoutInflater.from(context).inflate(R.layout.work_crm_coopera_creation_layout, null);
        ImageView typeImg = ViewFinder.findView(creationView, R.id.work_crm_cooperation_creation_type_img);
        TextView titleTv = ViewFinder.findView(creationView, R.id.work_crm_cooperation_creation_title_tv);
        
        // 设置图标，标题
        typeImg.setImageResource(getTypeIcon(relateType));
        titleTv.setText(title);
    	
    	return creationView;
    }
    
    /**
     * 创建协作编辑展示视图(修改前/修改后)
     */
    public final View createCooperationEditView(int dynamicType, Cooperation cooperation)
    {
    	View editView = LayoutInflater.from(context).inflate(R.layout.work_crm_coopera_edit_item_layout, null);
    	TextView titleText = ViewFinder.findView(editView, R.id.work_crm_cooperation_edit_title_tv);
    	TextView beforeText = ViewFinder.findView(editView, R.id.work_crm_cooperation_edit_before_tv);
    	TextView afterText = ViewFinder.findView(editView, R.id.work_crm_cooperation_edit_after_tv);
    	
    	// Only the upper bound is checked. A type larger than the array leaves the layout's own
    	// title text, while 0 or a negative type gives a negative index and throws
    	// ArrayIndexOutOfBoundsException.
    	if (dynamicType <= dynamicTypes.length) {
            titleText.setText(dynamicTypes[dynamicType - 1]);
    	}
    	 
        // The changed field's name is appended after the type label in the user-name colour.
        SpannableString userName = new SpannableString(cooperation.field);
        applyUsernameColor(userName, 0, userName.length());
        titleText.append(userName);
        
        // 修改前
        beforeText.setText(LocalizedStrings.getFormattedText(R.string.work_crm_cooperation_edit_before_text, cooperation.before));
        beforeText.getPaint().setAntiAlias(true);
        // setFlags replaces all paint flags with anti-aliasing plus strike-through, so the old
        // value is drawn crossed out.
        beforeText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        
        // 修改后
        afterText.setText(LocalizedStrings.getFormattedText(R.string.work_crm_cooperation_edit_after_text, cooperation.after));
    	
    	return editView;
    }
    
    /**
     * 获取创建后的图标
     */
    public final int getTypeIcon(int relateType)
    {
    	// 2, 3 and 4 pick the contact, business and contract icons. Every other value, including 1
    	// and unknown values, falls back to the customer icon.
    	if (2 == relateType) {
    		return R.drawable.crm_cooperation_contact_icon;
    	} else if (3 == relateType) {
    		return R.drawable.crm_cooperation_business_icon;
    	} else if (4 == relateType) {
    		return R.drawable.crm_cooperation_contract_icon;
    	}
    	return R.drawable.crm_cooperation_customer_icon;
    }
    
    @Override
    public View createItemView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, CustomerDynamic item)
    {
        // Inflated against the parent without attaching, so the parent's layout params apply; a
        // new view and holder are created on every call.
        View itemView = inflater.inflate(R.layout.work_crm_cooperation_item_layout, parent, false);
        DynamicViewHolder holder = new DynamicViewHolder();
        
        // 信息的显示
        holder.avatarImage = itemView.findViewById(R.id.dradavo_item_head_img);
        holder.nameText = itemView.findViewById(R.id.dradavo_item_name_txt);
        holder.timeText = itemView.findViewById(R.id.dradavo_item_time_txt);
        holder.contentText = itemView.findViewById(R.id.dradavo_item_sharecontent_txt);
        holder.sourceText = itemView.findViewById(R.id.dradavo_item_source_txt);
        holder.addressText = itemView.findViewById(R.id.dradavo_item_addr_txt);
        holder.deleteText = itemView.findViewById(R.id.dradavo_item_del_txt);
        holder.commonText = itemView.findViewById(R.id.dradavo_item_common_txt);
        holder.praiseText = itemView.findViewById(R.id.dradavo_item_praise_txt);
        holder.commentLayout = itemView.findViewById(R.id.dradavo_item_comment_layout);
        
        // 添加协作展示视图
        holder.cooperationLayout = itemView.findViewById(R.id.dradavo_item_cooperation_layout);
        holder.expandText = itemView.findViewById(R.id.dradavo_item_cooperation_expand_tv);
        
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void updateItemView(final int position, View convertView, ViewGroup parent, final CustomerDynamic dynamic)
    {
        // Expects a view whose tag was set by createItemView.
        final DynamicViewHolder holder = (DynamicViewHolder) convertView.getTag();
        
        // Shown as "name (department)".
        holder.nameText.setText(String.format("%s (%s)", dynamic.shareUserName, dynamic.deptName));
        holder.timeText.setText(dynamic.shareDate);
        
        // 显示图像
        imageLoader.loadImage(holder.avatarImage, dynamic.userImg, dynamic.shareUserName);
        holder.avatarImage.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View view) {
            	ActivityNavigator.openUserInfo(context, dynamic.shareUserId);
            }
        });
        
        // 展示动态类型，关联业务类型
        int dynamicType = Integer.valueOf(dynamic.dynamicType);
        int relateType = Integer.valueOf(dynamic.relateDataType);
        StringBuilder sb = new StringBuilder();
        if (dynamicType <= dynamicTypes.length) {
        	sb.append(dynamicTypes[dynamicType - 1]);
        }
        if (relateType <= relateDataTypes.length) {
            sb.append(relateDataTypes[relateType - 1]);
        }
        holder.contentText.setText(sb);
        
        // 展示协作动态"查看"
        holder.cooperationLayout.removeAllViews();
        holder.expandText.setVisibility(View.GONE);
        // 非协作动态类型
        if (2 != dynamicType) {
            holder.cooperationLayout.addView(createCreationView(relateType, dynamic.linkTitle));
        } else {
            List<Cooperation> contents = dynamic.cooperationContent;
            if (contents != null && contents.size() > 0) {
                // The expand toggle appears only when there is more than one edit to hide.
                holder.expandText.setVisibility(dynamic.cooperationContent.size() > 1 ? View.VISIBLE : View.GONE);
                holder.expandText.setOnClickListener(new OnClickListener() 
                {
                    @Override
                    public void onClick(View view) {
                        // The flag lives on the item, so it survives rebinding. Nothing is redrawn
                        // here; without a listener the row keeps its old entries until it is bound
                        // again.
                        dynamic.isExpand = !dynamic.isExpand;
                        if (expandListener != null) {
                            expandListener.onExpandToggled();
                        }
                    }
                });
                
                // Expanded shows every edit, and collapsed shows only the first; the toggle text
                // names the action a tap will perform next.
                if (dynamic.isExpand) {
                    holder.expandText.setText(R.string.work_crm_cooperation_collapsed_text);
                    for (Cooperation cooperation : dynamic.cooperationContent) {
                        holder.cooperationLayout.addView(createCooperationEditView(dynamicType, cooperation));
                    }
                } else {
                    holder.expandText.setText(R.string.work_crm_cooperation_expand_text);
                    holder.cooperationLayout.addView(createCooperationEditView(dynamicType, dynamic.cooperationContent.get(0)));
                }
            }
        }
        
        // 来源
        holder.sourceText.setVisibility(TextUtils.isEmpty(dynamic.mobileType) ? View.GONE : View.VISIBLE);
        holder.sourceText.setText(dynamic.mobileType);
        // 地址
        holder.addressText.setVisibility(TextUtils.isEmpty(dynamic.shareAddr) ? View.GONE : View.VISIBLE);
        holder.addressText.setText(dynamic.shareAddr);
        // 点赞
        holder.praiseText.setVisibility(TextUtils.isEmpty(dynamic.praiseUsers) ? View.GONE : View.VISIBLE);
        holder.praiseText.setText(dynamic.praiseUsers);
        
        // 评论内容
        List<ShareComment> comments = dynamic.shareComments;
        if ( comments != null && comments.size() > 0 ) {
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.commentLayout.removeAllViews();
            for (int index = 0; index < dynamic.shareComments.size(); index++) {
                // Each comment gets the item's shareId before its view is built, so the reply
                // callback receives a comment that knows its share.
                dynamic.shareComments.get(index).shareId = dynamic.shareId;
                View commentView = createCommentView(holder, position, dynamic.shareComments.get(index));
                holder.commentLayout.addView(commentView);
            }
        } else {
            holder.commentLayout.setVisibility(View.GONE);
        }
        
        // The delete action is always hidden in this list.
        holder.deleteText.setVisibility(View.GONE);
        
        // 评论按钮
        holder.commonText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the comment button itself and the row position.
                actionListener.onShareComments(holder.commonText, position);
            }
        });
    }
    
    public void setExpandListener(ExpandListener expandListener)
    {
        this.expandListener = expandListener;
    }
    
    /**
     * Called after an item's expand flag flips. Implementations are expected to refresh the list
     * so the new state is drawn.
     */
    public interface ExpandListener
    {
        void onExpandToggled();
    }
    
    /**
     * The third argument is used as the end index of the span. Callers pass 0 and the full length,
     * so the whole string is coloured. A failure is printed and swallowed, leaving the text
     * uncoloured.
     */
    public final void applyUsernameColor(SpannableString content, int start, int length) 
    {
        try {
            content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.dradavo_comment_username_txt_color)), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
