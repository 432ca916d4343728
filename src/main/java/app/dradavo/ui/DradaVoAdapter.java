/*
 * Binds work-circle posts (CustomerDynamic) to list rows: createItemView inflates a row and stores
 * a ViewHolder as its tag, and updateItemView reads that tag back to fill the row for one post.
 * Empty fields are hidden, comment rows are rebuilt on each bind, and pictures go into a nested
 * three-column grid fed by ImageGridAdapter. Avatar and picture taps open screens through
 * ActivityNavigator, while delete, comment and reply taps go to the CommentActionListener with the
 * row position. Context, session, listener and the two helpers are set once in the constructor and
 * shared by all rows.
 */
package app.dradavo.ui;

import app.adapter.ItemViewBinder2;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.ActivityNavigator;
import app.common.ImageLoader;
import app.common.UrlUtils;
import app.localization.LocalizedStrings;
import util.ImageViewLoader;

import com.honghai.ehr.R;

import emoji.EmojiFormatter;

import comment.CommentActionListener;

import session.UserSession;

import dynamic.CustomerDynamic;
import model.ShareComment;

import java.util.Arrays;
import java.util.List;

/**
 * 功能：工作圈列表适配器
 * -----------------------------------------
 */
public class DradaVoAdapter extends ItemViewBinder2<CustomerDynamic> {

    public ImageLoader imageLoader = null;
    public Context context = null;
    public EmojiFormatter emojiHelper = null;
    /**
     * Gets the delete, comment and reply actions, each keyed by the post's adapter position.
     */
    public CommentActionListener listener;
    /**
     * Its user id is compared with post and comment authors, both to show delete and to block
     * replies to oneself.
     */
    public UserSession userInfo;

    /**
     * 构造函数
     */
    public DradaVoAdapter(Context context, UserSession userInfo, CommentActionListener listener) {
        this.context = context;
        this.userInfo = userInfo;
        this.listener = listener;
        imageLoader = ImageLoader.getInstance(context);
        emojiHelper = EmojiFormatter.getInstance(context);
    }

    @Override
    public View createItemView(LayoutInflater inflater,
                     int position,
                     View convertView,
                     ViewGroup parent,
                     CustomerDynamic item) {
        // With attachToRoot false the row gets the list's layout params but is not added to
        // parent.
        View viewItem = inflater.inflate(R.layout.work_dradavo_layout_list_item, parent, false);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.headImage = viewItem.findViewById(R.id.dradavo_item_head_img);
        viewHolder.nameText = viewItem.findViewById(R.id.dradavo_item_name_txt);
        viewHolder.timeText = viewItem.findViewById(R.id.dradavo_item_time_txt);
        viewHolder.contentText = viewItem.findViewById(R.id.dradavo_item_sharecontent_txt);
        viewHolder.sourceText = viewItem.findViewById(R.id.dradavo_item_source_txt);
        viewHolder.addressText = viewItem.findViewById(R.id.dradavo_item_addr_txt);
        viewHolder.deleteText = viewItem.findViewById(R.id.dradavo_item_del_txt);
        viewHolder.commentText = viewItem.findViewById(R.id.dradavo_item_common_txt);
        viewHolder.praiseText = viewItem.findViewById(R.id.dradavo_item_praise_txt);
        viewHolder.commentLayout = viewItem.findViewById(R.id.dradavo_item_comment_layout);
        viewHolder.picGrid = viewItem.findViewById(R.id.dradavo_item_sharepic_gv);
        // The holder travels with the view, so updateItemView reaches each child without calling
        // findViewById again.
        viewItem.setTag(viewHolder);

        return viewItem;
    }

    @Override
    public void updateItemView(int position, View convertView, ViewGroup parent, final CustomerDynamic item) {
        // Assumes the view came from createItemView; a view with any other tag throws
        // ClassCastException.
        final ViewHolder tag = (ViewHolder) convertView.getTag();

        // For example, "Tom" in "Sales" shows as "Tom (Sales)".
        tag.nameText.setText(String.format("%s (%s)", item.shareUserName, item.deptName));
        tag.timeText.setText(item.shareDate);
        imageLoader.loadImage(tag.headImage, item.userImg, item.shareUserName);

        tag.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openUserInfo(getContext(DradaVoAdapter.this), item.shareUserId);
            }
        });

        // Null or empty content hides the text; otherwise emoji codes are turned into spans.
        if (TextUtils.isEmpty(item.shareContent)) {
            tag.contentText.setVisibility(View.GONE);
        } else {
            tag.contentText.setVisibility(View.VISIBLE);
            SpannableString content = EmojiFormatter.getInstance(context).format(item.shareContent);
            tag.contentText.setText(content);
        }

        // Text is set even when the view is hidden, so a recycled row never keeps an earlier
        // post's value; address and praise follow the same rule.
        tag.sourceText.setVisibility(TextUtils.isEmpty(item.mobileType) ? View.GONE : View.VISIBLE);
        tag.sourceText.setText(item.mobileType);

        tag.addressText.setVisibility(TextUtils.isEmpty(item.shareAddr) ? View.GONE : View.VISIBLE);
        tag.addressText.setText(item.shareAddr);

        tag.praiseText.setVisibility(TextUtils.isEmpty(item.praiseUsers) ? View.GONE : View.VISIBLE);
        tag.praiseText.setText(item.praiseUsers);

        if (item.shareComments != null && item.shareComments.size() > 0) {
            tag.commentLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a rebind from stacking duplicate comment rows.
            tag.commentLayout.removeAllViews();
            for (int i = 0; i < item.shareComments.size(); i++) {
                // Stamps each comment with its post's shareId, so the ShareComment passed to
                // onReplyComments names its post.
                item.shareComments.get(i).shareId = item.shareId;
                View view = createCommentView(tag, position, item.shareComments.get(i));
                tag.commentLayout.addView(view);
            }
        } else {
            tag.commentLayout.setVisibility(View.GONE);
        }

        // Delete shows only on the user's own posts; getUserId() must not be null, because equals
        // is called on it.
        tag.deleteText.setVisibility(userInfo.getUserId().equals(item.shareUserId) ? View.VISIBLE : View.GONE);
        tag.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position of this bind, not a post id.
                listener.onDelShareInfo(position);
            }
        });
        // photoImage holds comma-separated image URLs; a null or empty value hides the grid.
        if (TextUtils.isEmpty(item.photoImage)) {
            tag.picGrid.setVisibility(View.GONE);
        } else {
            tag.picGrid.setVisibility(View.VISIBLE);
            // A new grid adapter is made for each bind, so a recycled row never shows another
            // post's pictures.
            final ImageGridAdapter adapter = new ImageGridAdapter();
            tag.picGrid.setAdapter(adapter);
            adapter.setUrls(item.photoImage.split(","));
            adapter.notifyDataSetChanged();

            // Posted so it runs after layout, when getWidth returns the measured width rather than
            // 0.
            tag.picGrid.post(new Runnable() {
                @Override
                public void run() {
                    // The cast needs the grid's parent in the row layout to be a RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tag.picGrid
                            .getLayoutParams();
                    // Rows = (count - 1) / 3 + 1 and height = width / 3 * rows + gap * (rows - 1).
                    // With 4 pictures, width 900 and a 10px gap, rows is 2 and height is 300 * 2 +
                    // 10 = 610.
                    int height = (int) (tag.picGrid.getWidth() / 3 * ((adapter.getCount() - 1) / 3 + 1) + getContext(DradaVoAdapter.this).getResources().getDimension(R.dimen.rs_small) * (((adapter.getCount() - 1) / 3 + 1) - 1));
                    params.height = height;
                    tag.picGrid.setLayoutParams(params);
                }
            });

            // Split in the same order as the grid, so the position given to onItemClick, which is
            // the picture index, is the browser's start index.
            final List<String> photoUrls = Arrays.asList(item.photoImage.split(","));
            tag.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ActivityNavigator.openPhotoBrowser(getContext(DradaVoAdapter.this), photoUrls, position, false);
                }
            });
        }

        tag.commentText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the comment button itself together with the row position.
                listener.onShareComments(tag.commentText, position);
            }
        });
    }

    /**
     * 生成一个评论Item
     */
    public final View createCommentView(ViewHolder tag, final int position, final ShareComment comment) {
        // A null parent means the row gets default layout params when it is added to
        // commentLayout.
        View commentView = LayoutInflater.from(context).inflate(
                R.layout.work_dradavo_layout_comment_item, null);
        TextView contentTxt = commentView.findViewById(R.id.dradavo_comment_content_txt);

        // Without a reply target the line reads "Author: text". With one it reads "Author <reply
        // word> Target: text", and both names are colored.
        if (TextUtils.isEmpty(comment.replyUserId)) {
            SpannableString commentBy = new SpannableString(comment.commentUserName + ": ");
            this.colorUsername(commentBy, 0, commentBy.length());
            contentTxt.append(commentBy);
            contentTxt.append(emojiHelper.format(comment.shareComment));
        } else {
            SpannableString commentUser = new SpannableString(comment.commentUserName);
            this.colorUsername(commentUser, 0, commentUser.length());
            contentTxt.append(commentUser);
            // The localized reply word is padded with spaces and stays uncolored.
            contentTxt.append(" " + LocalizedStrings.getResourceText(R.string.work_circle_reply_txt)
                    + " ");
            SpannableString replyFor = new SpannableString(comment.replyUserName + ": ");
            this.colorUsername(replyFor, 0, replyFor.length());
            contentTxt.append(replyFor);
            contentTxt.append(emojiHelper.format(comment.shareComment));
        }

        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping one's own comment does nothing; tapping any other comment starts a
                // reply.
                if (comment.commentUserId.equals(getUserInfo(DradaVoAdapter.this).getUserId())) {
                    return;
                }
                listener.onReplyComments(position, comment);
            }
        });

        return commentView;
    }


    /**
     * Colors the text from start up to end (exclusive) with the resource color;
     * EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncolored.
     */
    public final void colorUsername(SpannableString spanStr, int start, int end) {
        try {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    context.getResources()
                            .getColor(R.color.dradavo_comment_username_txt_color));
            spanStr.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }


    /*
     * 内部类： ViewHolder
     */
    public class ViewHolder {
        public ImageView headImage;// 头像
        public TextView nameText;// 人名
        public TextView timeText;// 时间
        public TextView sourceText;// 来源
        public TextView addressText;// 位置
        public TextView praiseText;// 所有赞
        public TextView contentText;// 内容
        public TextView commentText;// 评论文本
        public TextView deleteText;// 删除
        public LinearLayout commentLayout;// 评论
        public GridView picGrid;// 图片
    }


    /**
     * Serves one square ImageView per URL to a post's picture grid; getCount is 0 until setUrls is
     * called.
     */
    public class ImageGridAdapter extends BaseAdapter {

        public String[] urls = new String[]{};

        /**
         * Only swaps the array; the caller must call notifyDataSetChanged.
         */
        public void setUrls(String[] urls) {
            this.urls = urls;
        }

        public int getCount() {
            return urls.length;
        }

        public Object getItem(int position) {
            return urls[position];
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a cell when none is given, or when the given one is a 0x0 placeholder made
            // before the grid had a width.
            if (convertView == null || convertView.getLayoutParams().width == 0) {
                ImageView imageView = new ImageView(DradaVoAdapter.getContext(DradaVoAdapter.this));
                convertView = imageView;

                if (parent.getMeasuredWidth() != 0) {
                    // Cell side is (grid width - gap) / 3, so a width of 910 and a gap of 10 give
                    // 300px cells.
                    int columnWidth = (int) ((parent.getMeasuredWidth() - DradaVoAdapter.getContext(DradaVoAdapter.this).getResources()
                            .getDimension(R.dimen.rs_small)) / 3f);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            columnWidth, columnWidth));

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setImageResource(R.drawable.ic_default_picture);
                } else {
                    // Until the grid is measured, a 0x0 cell is returned, and its zero width
                    // forces a rebuild on a later call.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                }
            }
            ImageView imageView = (ImageView) convertView;
            // New and reused cells alike resolve and load their URL on every call.
            String url = UrlUtils.resolveFileUrl(urls[position]);
            ImageViewLoader.display(imageView, url);

            return convertView;
        }
    }

    /**
     * Static accessors for the given adapter's fields; the listeners and the grid adapter above
     * use getContext and getUserInfo.
     */
    public static CommentActionListener getListener(DradaVoAdapter dradaVoAdapter) {
        return dradaVoAdapter.listener;
    }

    public static UserSession getUserInfo(DradaVoAdapter dradaVoAdapter) {
        return dradaVoAdapter.userInfo;
    }

    public static Context getContext(DradaVoAdapter dradaVoAdapter) {
        return dradaVoAdapter.context;
    }
}
