/*
 * Shows one shared post passed in through the intent: author avatar and name, emoji-formatted
 * text, date, a photo grid, praise avatars and comments. The user can praise it, comment or reply
 * to a comment, and delete it if they wrote it. shareInfo is the shared state: praise and comment
 * actions change its lists in place, and refreshSocialArea rebuilds both lists from it. Comments
 * flow from onClick or a comment row's tap, through onSend, to submitComment's HTTP call. Leaving
 * hands the updated shareInfo back to the caller through finishWithResult.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import app.share.view.PraiseView;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseActivity;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionEditView;
import com.dorlevik.mobilefieldwork.http.HttpHelper;

import http.HttpRequest;

import app.common.ActivityNavigator;
import app.common.ImageLoader;
import app.common.UrlUtils;

import app.dialog2.BaseRemindDialog;

import app.localization.LocalizedStrings;

import app.log2.Logger;

import presenter.PraisePresenter;

import app.share.task.PraiseTask;

import app.transfer.TransferCallback;

import app.util.DateUtils;
import util.ImageDisplayUtils;
import app.util.IntentKeys;
import app.util.JsonUtils;
import app.util.ScreenUtils;
import app.util.ViewFinder;

import emoji.EmojiFormatter;

import response.ErrorInfo;

import dynamic.CustomerDynamic;
import model.PraiseUser;
import model.ShareComment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Besides taps, this activity receives the praise presenter's callbacks (PraiseView), the emotion
 * editor's send event, and the delete confirmation dialog's buttons.
 */
public class ContactShareDetailActivity extends WqbBaseActivity implements View.OnClickListener, PraiseView,
		EmotionEditView.OnSendClickListener, BaseRemindDialog.RemindCallback {

	public ImageView headerImg = null;
	public TextView nameTxt = null;
	public TextView contentTxt = null;
	public TextView commonTxt = null;
	public TextView dateTxt = null;
	public TextView delTxt = null;

	public GridView picGrid = null;
	public PicGridAdapter picAdapter = null;

	public LinearLayout communLayout = null;// 点赞评论所在布局背景
	public LinearLayout praiseLayout = null;
	public LinearLayout praiseDetailLayout = null;

	public LinearLayout commentLayout = null;
	public LinearLayout commentDetailLayout = null;
	public EmotionEditView emotionEdit = null;

	public PopupWindow popupWindow = null;
	public BaseRemindDialog remindDialog = null;
	public ImageLoader imageLoader = null;

	public PraisePresenter praisePresenter = null;
	public EmojiFormatter userSession = null;
	/**
	 * The post on screen, read from the intent in onCreate and used without null checks from then
	 * on, so callers must supply it; it is returned to the caller on exit.
	 */
	public CustomerDynamic shareInfo = null;

	/**
	 * The comment being written: null means a plain comment, while onReplyComments sets it with a
	 * reply target. It is cleared after a successful send or when the plain comment option is
	 * chosen; onError leaves it as it is.
	 */
	public ShareComment pendingComment = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_share_detail_activity);
		if (getIntent() != null) {
			shareInfo = (CustomerDynamic) getIntent().getSerializableExtra(IntentKeys.SHARE_INFO);
		}

		// initView must run first, since every view field used below is assigned there.
		initView();
		imageLoader = ImageLoader.getInstance(this);
		praisePresenter = new PraiseTask(this, this);
		userSession = EmojiFormatter.getInstance(this);

		// Confirming this dialog calls onSureBtnClick, which deletes the post; tapping outside it
		// or its cancel button only closes it.
		remindDialog = new BaseRemindDialog(this, this);
		remindDialog.getDialog().setCanceledOnTouchOutside(true);
		remindDialog.setCancelHidden(false);
		remindDialog.setContent(R.string.work_circle_del_share_remind_txt);

		picAdapter = new PicGridAdapter();
		picGrid.setAdapter(picAdapter);

		imageLoader.loadImage(headerImg, shareInfo.userImg, shareInfo.shareUserName);
		nameTxt.setText(shareInfo.shareUserName);

		SpannableString shareContent = userSession.format(shareInfo.shareContent);
		contentTxt.setText(shareContent);
		// The server sends dates as "yyyy-MM-dd HH:mm:ss"; they are shown again as month, day,
		// hour and minute.
		Date date = DateUtils.parse(shareInfo.shareDate, "yyyy-MM-dd HH:mm:ss");
		String dateStr = DateUtils.format(date, "MM月dd日 HH:mm");
		dateTxt.setText(dateStr);

		// The delete link is visible only when the signed-in user's id matches the author's id.
		delTxt.setVisibility(currentUser.getUserId().equals(shareInfo.shareUserId) ? View.VISIBLE : View.GONE);
		// setOnClickListener replaces any listener set on delTxt earlier, so a tap opens the
		// confirmation dialog.
		delTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remindDialog.show();
			}
		});

		refreshSocialArea();

		if (!TextUtils.isEmpty(shareInfo.photoImage)) {
			// Photo URLs arrive as one comma-separated string. A value such as ",," splits into an
			// empty array, because split drops trailing empty strings, so the length check keeps
			// the grid hidden.
			String[] picUrls = shareInfo.photoImage.split(",");
			if (picUrls != null && picUrls.length > 0) {
				picGrid.setVisibility(View.VISIBLE);

				picAdapter.setPicUrls(picUrls);
				picAdapter.notifyDataSetChanged();
				// Runs after layout so the grid has a real width. The height fits every row: with
				// 4 photos on a 300px grid, each cell is 100px, rows = (4-1)/3+1 = 2, and the
				// height is 200 plus one rs_small gap.
				picGrid.post(new Runnable() {
					@Override
					public void run() {
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picGrid
								.getLayoutParams();
						int width = picGrid.getWidth() / 3;
						int count = picAdapter.getCount();
						int rows = (count - 1) / 3 + 1;
						layoutParams.height = (int) (width * rows + (rows - 1)
								* context.getResources().getDimension(R.dimen.rs_small));
						picGrid.setLayoutParams(layoutParams);
					}
				});
			}
		}
	}

	// 刷新点赞、评论区域
	public final void refreshSocialArea() {
		boolean hasComment = shareInfo.shareComments != null && shareInfo.shareComments.size() > 0;

		// 点赞列表
		boolean hasPraise = shareInfo.praiseUserList != null && shareInfo.praiseUserList.size() > 0;

		// The whole praise/comment block is hidden when both lists are empty. Otherwise each part
		// is shown or hidden on its own.
		communLayout.setVisibility(hasComment || hasPraise ? View.VISIBLE : View.GONE);

		updateCommentList(hasComment);
		updatePraiseList(hasPraise);
	}

	public final void updateCommentList(boolean hasComment) {
		// 评论列表
		if (hasComment) {
			commentLayout.setVisibility(View.VISIBLE);
			// Old rows are removed first, so repeated refreshes redraw the list instead of
			// appending duplicates.
			commentDetailLayout.removeAllViews();
			for (int i = 0; i < shareInfo.shareComments.size(); i++) {
				ShareComment commentBean = shareInfo.shareComments.get(i);
				// Each comment is stamped with this post's id before its row is built.
				commentBean.shareId = shareInfo.shareId;
				View view = buildCommentView(shareInfo.shareComments.get(i));
				commentDetailLayout.addView(view);
			}
		} else {
			commentLayout.setVisibility(View.GONE);
		}
	}

	public final void updatePraiseList(boolean hasPraise) {
		if (hasPraise) {
			praiseLayout.setVisibility(View.VISIBLE);
			praiseDetailLayout.removeAllViews();
			for (int i = 0; i < shareInfo.praiseUserList.size(); i++) {
				PraiseUser praiseUser = shareInfo.praiseUserList.get(i);
				ImageView img = new ImageView(this);
				// Avatars are a fixed 64x64 pixels (not dp) with 4px padding, added in list order.
				img.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
				img.setPadding(4, 4, 4, 4);
				imageLoader.loadImage(img, praiseUser.praiseUserPhoto, praiseUser.praiseUserName);
				praiseDetailLayout.addView(img);
			}
		} else {
			praiseLayout.setVisibility(View.GONE);
		}
	}

	public final void initView() {
		headerImg = ViewFinder.findView(this, R.id.contact_share_detail_header_img);
		nameTxt = ViewFinder.findView(this, R.id.contact_share_detail_name_tv);
		contentTxt = ViewFinder.findView(this, R.id.contact_share_detail_content_tv);
		dateTxt = ViewFinder.findView(this, R.id.contact_share_detail_date_tv);
		// delTxt and commonTxt are both registered with this activity's onClick; only commonTxt's
		// id is handled there.
		delTxt = ViewFinder.findViewWithClick(this, R.id.contact_share_detail_del_txt, this);
		picGrid = ViewFinder.findView(this, R.id.dradavo_item_sharepic_gv);
		commonTxt = ViewFinder.findViewWithClick(this, R.id.contact_share_detail_common_txt, this);

		communLayout = ViewFinder.findView(this, R.id.contact_share_detail_commun_layout);
		praiseLayout = ViewFinder.findView(this, R.id.contact_share_detail_praise_layout);
		praiseDetailLayout = ViewFinder.findView(this, R.id.contact_share_detail_praise_detail_layout);
		commentLayout = ViewFinder.findView(this, R.id.contact_share_detail_comment_layout);
		commentDetailLayout = ViewFinder.findView(this, R.id.contact_share_detail_comment_detail_layout);
		// Text sent from this editor arrives in onSend.
		emotionEdit = findViewById(R.id.contact_share_detail_emo);
		emotionEdit.setOnSendClickListener(this);

		picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position indexes into the same URL array the adapter displays, so the
				// browser opens on that photo.
				List<String> list = Arrays.asList(picAdapter.getPicUrls());
				ActivityNavigator.openPhotoBrowser(ContactShareDetailActivity.this, list, position, false);
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back returns mode 1 with the current shareInfo, so the caller sees praises and comments
		// added here.
		finishWithResult(1);
	}

	@Override
	public void onCancelBtnClick() {
	}

	@Override
	public void onClick(View v) {
		// Three ids are handled: the comment button opens the popup, and the popup's praise and
		// comment items act on the post.
		if (v.getId() == R.id.contact_share_detail_common_txt) {
			onShareComments();
		} else if (v.getId() == R.id.dradavo_praise_layout) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// An isPraise of "2" marks the post as already praised by this user.
			if ("2".equals(shareInfo.isPraise)) {// 已经点过赞，请务重复点赞
				showToastRes(R.string.work_circle_has_praised);
				return;
			}

			// shareInfo is marked and the user is added to the praise list right after the request
			// starts. onFinishForPraise then redraws from shareInfo, whatever its success flag.
			showLoadingDialog();
			praisePresenter.praise();
			shareInfo.isPraise = "2";

			PraiseUser user = new PraiseUser();
			user.praiseUserId = currentUser.getUserId();
			user.praiseUserName = currentUser.getUserName();
			user.praiseUserDeptName = currentUser.getDeptName();
			user.praiseUserPhoto = currentUser.getHeadPhoto();
			if (shareInfo.praiseUserList == null) {
				shareInfo.praiseUserList = new ArrayList<PraiseUser>();
			}
			shareInfo.praiseUserList.add(user);
		} else if (v.getId() == R.id.dradavo_comment_layout) {
			// Choosing plain comment drops any pending reply target and its hint.
			pendingComment = null;
			emotionEdit.setHint("");
			emotionEdit.showPanel();
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	/**
	 * Starts a reply: a fresh pending comment carries the target user, and the hint reads the
	 * localized reply word followed by that user's name and a colon.
	 */
	public void onReplyComments(ShareComment commentBean) {
		Logger.debug("commentBean = " + commentBean.toString());

		pendingComment = new ShareComment();
		pendingComment.replyUserId = commentBean.commentUserId;
		pendingComment.replyUserName = commentBean.commentUserName;

		String hint = String.format("%s%s:", getString(R.string.work_circle_reply_txt), commentBean.commentUserName);
		emotionEdit.setHint(hint);
		emotionEdit.showPanel();
	}

	@Override
	public void onSend(String content) {
		Logger.debug("content = " + content);

		// No reply was started, so this becomes a top-level comment.
		if (pendingComment == null) {
			pendingComment = new ShareComment();
		}

		pendingComment.shareId = shareInfo.shareId;
		pendingComment.shareComment = content;
		pendingComment.commentUserId = currentUser.getUserId();
		pendingComment.commentUserName = currentUser.getUserName();

		submitComment(pendingComment);
	}

	/**
	 * Posts the comment as JSON with shareId and text; replyUserId is added only for replies. The
	 * loading dialog opened here is closed in onFinish.
	 */
	public final void submitComment(ShareComment commentBean) {
		Logger.debug("commentBean = " + commentBean.toString());

		showLoadingDialog();
		JSONObject jObj = new JSONObject();
		JsonUtils.putSafely(jObj, "shareId", commentBean.shareId);
		JsonUtils.putSafely(jObj, "shareComment", commentBean.shareComment);
		if (!TextUtils.isEmpty(commentBean.replyUserId)) {
			JsonUtils.putSafely(jObj, "replyUserId", commentBean.replyUserId);
		}

		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/ServicePortal/MobileInterface/ios.mb?method=shareComments");
		builder.setBody(jObj.toString());
		HttpHelper.getWithCallback(this, builder, new TransferCallback() {
			@Override
			public void onError(ErrorInfo errorInfo) {
				showToastRes(R.string.work_circle_comment_failure_txt);
			}

			@Override
			public void onFinish() {
				dismissLoadingDialog();
			}

			@Override
			public void onSuccess(String result) {
				showToastRes(R.string.work_circle_comment_success_txt);
				emotionEdit.clearInput();
				emotionEdit.setHint("");
				emotionEdit.hidePanel();

				// 将新评论加入评论列表
				if (shareInfo.shareComments == null) {
					shareInfo.shareComments = new ArrayList<ShareComment>();
				}
				// Appends the pendingComment field, not the commentBean parameter; they are the
				// same object when called from onSend.
				shareInfo.shareComments.add(pendingComment);
				pendingComment = null;
				refreshSocialArea();
			}
		});

	}

	/**
	 * Shows the praise/comment popup beside commonTxt. It is built once and reused, and is half
	 * the screen wide. Its x is the button's left edge minus half the screen plus 16. On a 1080px
	 * screen with the button at x 900, the popup spans 376 to 916, just past the button's left
	 * edge.
	 */
	public void onShareComments() {
		int screenWidth = (int) ScreenUtils.getScreenWidth(this);
		int location[] = new int[2];
		commonTxt.getLocationInWindow(location);

		if (popupWindow == null) {
			View view = getLayoutInflater().inflate(R.layout.work_dradavo_layout_comment, null);
			view.findViewById(R.id.dradavo_praise_layout).setOnClickListener(this);
			view.findViewById(R.id.dradavo_comment_layout).setOnClickListener(this);

			popupWindow = new PopupWindow(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setContentView(view);
		}

		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY,
				location[0] - screenWidth / 2 + 16, location[1] - 8);
	}

	@Override
	public String getShareIdForPraise() {
		return shareInfo.shareId;
	}

	@Override
	public void onFinishForPraise(boolean success) {
		dismissLoadingDialog();
		refreshSocialArea();
	}

	@Override
	public void onSureBtnClick() {
		showLoadingDialog();

		JSONObject jObject = new JSONObject();
		JsonUtils.putSafely(jObject, "shareId", shareInfo.shareId);

		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(
				"/ServicePortal/MobileInterface/ios.mb?method=delShareInfo");
		builder.setBody(jObject.toString());
		HttpHelper.getWithCallback(this, builder, new TransferCallback() {
			@Override
			public void onError(ErrorInfo errorInfo) {
				showToastRes(R.string.work_circle_del_share_failure_txt);
			}

			@Override
			public void onFinish() {
				dismissLoadingDialog();
			}

			@Override
			public void onSuccess(String result) {
				showToastRes(R.string.work_circle_del_share_success_txt);
				finishWithResult(2);
			}
		});
	}

	/**
	 * Both exits report RESULT_OK with the current shareInfo; "extra_model" is 1 for back or home
	 * and 2 after deletion.
	 */
	public final void finishWithResult(int model) {
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.SHARE_INFO, shareInfo);
		intent.putExtra("extra_model", model);
		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finishWithResult(1);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Builds one comment row. The title is the commenter's name, and for replies it is followed by
	 * the localized reply word and the target's name, with both names colored. Tapping the row
	 * starts a reply.
	 */
	public final View buildCommentView(final ShareComment commentBean) {
		View view = LayoutInflater.from(context).inflate(R.layout.contact_share_detail_comment_item_layout, null);
		ImageView imgheader = (ImageView) ViewFinder.findView(view,
				R.id.contact_share_detail_comment_header_img);

		TextView titleText = view.findViewById(R.id.contact_share_detail_comment_title_txt);
		TextView dateText = view.findViewById(R.id.contact_share_detail_comment_date_txt);
		TextView commentText = view.findViewById(R.id.contact_share_detail_comment_content_txt);

		SpannableString sps = new SpannableString(commentBean.commentUserName);
		applyUserNameColor(sps, 0, sps.length());
		titleText.append(sps);

		if (!TextUtils.isEmpty(commentBean.replyUserId)) {// 这是回复别人的评论，需要显示。
			titleText.append(" " + LocalizedStrings.getResourceText(R.string.work_circle_reply_txt) + " ");

			SpannableString sps2 = new SpannableString(commentBean.replyUserName);
			applyUserNameColor(sps2, 0, sps2.length());
			titleText.append(sps2);
		}

		commentText.append(userSession.format(commentBean.shareComment));
		Date date = DateUtils.parse(commentBean.commentDate, "yyyy-MM-dd HH:mm:ss");
		String dateStr = DateUtils.format(date, "MM月dd日 HH:mm");
		dateText.setText(dateStr);

		imageLoader.loadImage(imgheader, commentBean.commentUserPhoto, commentBean.commentUserName);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping your own comment does nothing. commentUserId must be non-null here.
				if (commentBean.commentUserId.equals(currentUser.getUserId())) {// 自己的评论不能回复自己，略过..
					return;
				}
				onReplyComments(commentBean);
			}
		});
		return view;
	}

	/**
	 * If the color lookup or span fails, the error is printed and the text keeps its default
	 * color.
	 */
	public final void applyUserNameColor(SpannableString sps, int start, int end) {
		try {
			int color = context.getResources().getColor(R.color.dradavo_comment_username_txt_color);
			sps.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public class PicGridAdapter extends BaseAdapter {
		/**
		 * Starts empty, so the grid shows no cells until setPicUrls is called.
		 */
		public String[] picUrls = new String[] {};

		public String[] getPicUrls() {
			return picUrls;
		}

		public void setPicUrls(String[] picUrls) {
			this.picUrls = picUrls;
		}

		@Override
		public int getCount() {
			return picUrls.length;
		}

		@Override
		public Object getItem(int position) {
			return picUrls[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = null;
			if (convertView == null) {
				imageView = new ImageView(context);
				convertView = imageView;

				// Cells are square: (parent width − rs_small) / 3, so a 330px parent with a 30px
				// gap gives 100x100. If the parent is not yet measured, the cell is 0x0. Recycled
				// views keep the size they were created with.
				if (parent.getMeasuredWidth() != 0) {
					int imgWidth = (int) ((parent.getMeasuredWidth() - context.getResources()
							.getDimension(R.dimen.rs_small)) / 3f);
					convertView.setLayoutParams(new AbsListView.LayoutParams(imgWidth, imgWidth));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageResource(R.drawable.ic_default_picture);
				} else {
					convertView.setLayoutParams(new AbsListView.LayoutParams(0, 0));
				}
			}
			// Each call resolves the URL and loads the image, for new and recycled views alike.
			String url = UrlUtils.resolveFileUrl(picUrls[position]);
			ImageDisplayUtils.showImage((ImageView) convertView, url);

			return convertView;
		}

	}

}
