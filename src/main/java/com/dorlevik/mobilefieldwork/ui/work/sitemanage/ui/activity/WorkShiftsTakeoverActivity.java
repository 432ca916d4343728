/*
 * Shows one shift handover record as a list of check items and lets the current user take over the
 * shift. The record comes either as a serialized bean in the launching intent or is fetched by id,
 * and initView then builds a header, a confirm footer when status is 0, and the item rows. In each
 * row the user can flip the qualified switch, type takeover text and pick photos; picker results
 * come back through onActivityResult, which uses mPos4AddPic to find the row. On confirm,
 * uploadNextPhotos and onFileUploadSuccess upload photos one item at a time, then buildSubmitData
 * fills the fields that the takeover request reads back through the getter callbacks.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.honghai.ehr.R;
import com.dorlevik.mobilefieldwork.ui.WqbBaseRecyclerViewActivity;
import com.dorlevik.mobilefieldwork.ui.builder.WqbRVBaseVieHolder;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import app.log2.Logger;

import app.common.DateUtils;
import app.common.FileUploader;
import app.common.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.workbench.ShiftsDetailBean;
import app.workbench.ShiftsDetailItem;

import app.util.ViewFinder;
import app.util.IntentKeys;
import app.util.JsonUtils;

import norvivia.request.ShiftsInfoRequest;
import norvivia.request.ShiftsTakeoverInsertRequest;
import listener.ShiftsInfoListener;
import listener.ShiftsTakeoverListener;

import org.json.JSONArray;
import org.json.JSONObject;

import upload.UploadResult;
import http.HttpError;

/**
 * 功能：工作班接班界面
 * 
 */
public class WorkShiftsTakeoverActivity extends WqbBaseRecyclerViewActivity<ShiftsDetailItem> implements
		ShiftsInfoListener, FileUploader.UploadListener, ShiftsTakeoverListener {
	/*-------Presenter层定义-------*/
	public ShiftsInfoRequest shiftInfoPresenter = null;
	/**
	 * Sent from buildSubmitData once contentsJson, statusesText and filesJson are filled; it
	 * reports back through onFinish4InsertShiftsTakeover.
	 */
	public ShiftsTakeoverInsertRequest takeoverPresenter = null;

	/*---------其它外部工具类定义-------*/
	public ImageLoader imageLoader = null;
	public FileUploader fileUploader = null;

	/**
	 * Indexed by shiftInfo.status in initView, which reads it only when the status is below the
	 * array length.
	 */
	public String[] statusNames = null;

	/*---------数据定义-------*/
	public ShiftsDetailBean shiftInfo = null;
	/**
	 * Read first from the "extra_data1" extra, then replaced by the bean's own id when a bean is
	 * passed; both request getters return it.
	 */
	public String shiftingDutyId = null; // 交接班ID
	/**
	 * These three stay null until buildSubmitData fills them, and each is filled only when the
	 * item list gives it something to hold.
	 */
	public String contentsJson;
	public String statusesText;
	public String filesJson;

	@Override
	public PullToRefreshBase.Mode getRefreshMode() {
		// Rows come only from shiftInfo, so pull to refresh is turned off.
		return PullToRefreshBase.Mode.DISABLED;
	}

	@Override
	public int getRVCreateItemLayoutId(int viewType) {
		return R.layout.work_shifts_takeover_item_layout;
	}

	@Override
	public void getRVItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The last adapter position gets no bottom gap and every other row gets a 32 px gap below
		// it.
		if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
			outRect.set(0, 0, 0, 0);
		} else {
			outRect.set(0, 0, 0, 32);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The bean extra and the plain id extra are both read, and the bean wins at the check
		// below.
		if (getIntent() != null) {
			shiftInfo = (ShiftsDetailBean) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);
			shiftingDutyId = getIntent().getStringExtra("extra_data1");
		}
		statusNames = getResources().getStringArray(R.array.work_shifts_status_values);

		// 创建数据接口的Presenter对象
		shiftInfoPresenter = new ShiftsInfoRequest(this, this);
		takeoverPresenter = new ShiftsTakeoverInsertRequest(this, this);

		imageLoader = ImageLoader.getInstance(this);
		fileUploader = new FileUploader(this, this);

		// With a bean the view is built at once; with only an id the details are requested and
		// initView runs in onFinish4IGetShiftsInfo; with neither, nothing is shown or requested.
		if (shiftInfo != null) {
			shiftingDutyId = shiftInfo.shiftingDutyId;
			initView();
		} else {
			if (!TextUtils.isEmpty(shiftingDutyId)) {
				showLoadingDialog();
				// 请求交接班详情
				shiftInfoPresenter.send();
			}
		}
	}

	public final void initView() {
		if (null == shiftInfo) {
			return;
		}

		View headerView = LayoutInflater.from(this).inflate(R.layout.work_shifts_takeover_header_layout,
				refreshView.getRefreshableView(), false);
		TextView tv_name = ViewFinder.find(headerView, R.id.work_shifts_takeover_header_bcname_tv);
		TextView tv_status = ViewFinder.find(headerView, R.id.work_shifts_takeover_header_status_tv);
		TextView tv_handover_people_name = (TextView) ViewFinder.find(headerView,
				R.id.ork_shifts_takeover_header_name_tv);
		TextView tv_medata_time = ViewFinder.find(headerView, R.id.ork_shifts_takeover_header_time_tv);
		tv_name.setText(shiftInfo.bcName);
		// Statuses at or past the end of statusNames leave the status text unset.
		if (shiftInfo.status < statusNames.length) {
			tv_status.setText(statusNames[shiftInfo.status]);
		}
		tv_handover_people_name.setText(getString(R.string.work_shifts_list_item_handover_name_txt, "   "
				+ shiftInfo.handOverPeopleName));
		tv_medata_time.setText(getString(R.string.work_shifts_list_item_handover_time_txt, "   "
				+ DateUtils.shortDateTime(shiftInfo.shiftingDutyDate)));

		getRVAdapter().setHeaderView(headerView);

		// 底部按钮
		if (shiftInfo.status == 0) {
			View footerView = LayoutInflater.from(this).inflate(R.layout.work_shifts_add_footer_layout,
					refreshView.getRefreshableView(), false);
			TextView tv_footer = ViewFinder.find(footerView, R.id.work_shifts_add_footer_handover_btn);
			tv_footer.setText(R.string.rs_base_confirm);
			tv_footer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Confirm starts the upload chain at the current uploadIndex; buildSubmitData
					// runs after the last upload, or at once if no item has photos.
					if (getRVAdapter().getItems() == null) {
						return;
					}
					showLoadingDialog();

					uploadNextPhotos();
				}
			});
			getRVAdapter().setFooterView(footerView);
		}

		List<ShiftsDetailItem> itemList = shiftInfo.itemList;
		// A null or empty item list leaves the adapter data as it was.
		if (itemList != null && itemList.size() > 0) {
			setRVData(shiftInfo.itemList);
		}
	}

	// 正在添加图片的条目位置
	public int mPos4AddPic = -1;

	@Override
	public void onRVBindItemViewHolder(final WqbRVBaseVieHolder holderBase, final int position, int dataPosition,
			final ShiftsDetailItem item) {
		final TextView checkItemView = (TextView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_handover_itemcheck_tv); // 检查项
		TextView descView = ViewFinder.find(holderBase.itemView, R.id.work_shifts_takeover_item_desc_tv); // 描述
		final ImageView isQualifiedView = (ImageView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_handover_switch_img);// 是否合格
		final ImageView handoverHeaderImg = (ImageView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_handover_header_img);// 交班人头像
		final TextView handoverNameView = (TextView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_handover_name_tv); // 交班人名字
		TextView contentsView = (TextView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_shiftingcontent_tv); // 交班内容
		final PhotoGridView handoverPhotoGv = (PhotoGridView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_handover_photo_gv); // 交班内容照片
		RelativeLayout takeoverLayout = (RelativeLayout) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_takeover_layout);
		ImageView takeoverHeaderImg = (ImageView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_takeover_header_img); // 接班人头像
		TextView takeoverNameView = (TextView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_takeover_name_tv); // 接班人名字
		final EditText contentEt = (EditText) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_takeover_content_edit);// 接班内容
		final PhotoGridView takeoverPhotoGv = (PhotoGridView) ViewFinder.find(holderBase.itemView,
				R.id.work_shifts_takeover_item_takeover_photo_gv);// 接班内容图片

		checkItemView.setText(item.checkItemName);
		descView.setText(getString(R.string.work_shifts_handover_shifting_content_txt, item.descriptions));
		isQualifiedView.setBackgroundResource((item.isQualified ? R.drawable.switch_on_icon : R.drawable.switch_off_icon));
		isQualifiedView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Flipping the flag and rebinding the row shows or hides its takeover section;
				// submission turns the flag into "0" or "1".
				item.isQualified = !item.isQualified;
				// 改变合格时，要改变接班内容的显示状态
				getRVAdapter().notifyItemChanged(position);
			}
		});
		isQualifiedView.setClickable(shiftInfo.status == 0);

		contentsView.setText(item.shiftingContent);
		handoverPhotoGv.setIsBrowse(true);
		if (!TextUtils.isEmpty(item.shiftingPicPath)) {
			handoverPhotoGv.setVisibility(View.VISIBLE);
			// Photo paths are stored as one comma separated string, e.g. "a,b" becomes a list of
			// two paths, copied into a modifiable ArrayList.
			List<String> paths = Arrays.asList(item.shiftingPicPath.split(","));
			handoverPhotoGv.setPhotos(new ArrayList<String>(paths));
		} else {
			handoverPhotoGv.setVisibility(View.GONE);
		}

		// 交班人
		imageLoader.loadImage(handoverHeaderImg, item.handOverPeoplePhoto, shiftInfo.handOverPeopleName);

		// 合格时隐藏接班内容
		if (item.isQualified) {
			takeoverLayout.setVisibility(View.GONE);
		} else {
			// 不合格时显示接班内容和图片
			takeoverLayout.setVisibility(View.VISIBLE);
			// The watcher reads the data index from the tag when it fires, not from a captured
			// value, so a reused EditText writes into the item it is bound to now.
			contentEt.setTag(Integer.valueOf(dataPosition));
			contentEt.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					int index = (Integer) contentEt.getTag();
					getRVAdapter().getItem(index).receiveContent = s.toString();
				}
			});
			// Setting the text after the watcher is attached makes afterTextChanged write the same
			// value back into the item.
			contentEt.setText(item.receiveContent);

			if (!TextUtils.isEmpty(item.receivePicPath)) {
				List<String> paths = Arrays.asList(item.receivePicPath.split(","));
				takeoverPhotoGv.setPhotos(new ArrayList<String>(paths));
			} else {
				takeoverPhotoGv.setPhotos(null);
			}

			// 接班人
			imageLoader.loadImage(takeoverHeaderImg, userSession.getHeadPhoto(), userSession.getUserName());
		}

		// The row position is saved before the grid handles the click, so the picker result can
		// later be matched to this row.
		takeoverPhotoGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Logger.debug("position = " + position);
				mPos4AddPic = position;
				takeoverPhotoGv.onItemClick(adapterView, view, i, l);
			}
		});
	}

	/*--------------Presenter层回调监听定义----------------*/
	/**
	 * 获取交接班详情接口请求回调
	 * 
	 * @param info
	 */
	@Override
	public void onFinish4IGetShiftsInfo(ShiftsDetailBean info) {
		dismissLoadingDialog();
		if (info != null) {
			shiftInfo = info;
			initView();
		}
	}

	@Override
	public String getShiftingDutyId4GetShiftsInfo() {
		return shiftingDutyId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK; any other result code is ignored.
		if (-1 != resultCode) {
			return;
		}
		// Results for these request codes are handed to the photo grid of the row saved in
		// mPos4AddPic.
		if ((17 == requestCode || 18 == requestCode || 261 == requestCode)) {
			// 对应对ID的不存在时，直接跳过
			if (-1 == mPos4AddPic) {
				return;
			}
			// If the row has scrolled off screen its holder is null, the result is dropped and the
			// pending position is cleared.
			WqbRVBaseVieHolder holderBase = (WqbRVBaseVieHolder) refreshView.getRefreshableView().findViewHolderForAdapterPosition(mPos4AddPic);
			if (null == holderBase) {
				mPos4AddPic = -1;
				return;
			}
			PhotoGridView takeoverPhotoGv = ViewFinder.find(holderBase.itemView, R.id.work_shifts_takeover_item_takeover_photo_gv);// 接班内容图片
			if(null == takeoverPhotoGv){
				mPos4AddPic = -1;
				return;
			}
			takeoverPhotoGv.onPickerResult(requestCode, resultCode, data);
			// The grid's paths are joined with commas and the trailing comma is cut off, e.g.
			// ["a","b"] gives "a,b", and an empty grid gives "".
			StringBuffer buf = new StringBuffer();
			for (String takeoverPhotoGV : takeoverPhotoGv.getDatas()) {
				buf.append(takeoverPhotoGV);
				buf.append(",");
			}
			if (buf.length() > 0) {
				// mPos4AddPic - 1 turns the adapter position into a data index, counting the
				// header set in initView.
				getRVAdapter().getItem(mPos4AddPic - 1).receivePicPath = buf.substring(0, buf.length() - 1);
			} else {
				getRVAdapter().getItem(mPos4AddPic - 1).receivePicPath = "";
			}

			Logger.debug("mPos4AddPic = " + mPos4AddPic);
			Logger.debug("shiftingFiles = " + (getRVAdapter().getItem(mPos4AddPic - 1).receivePicPath));
			// The row is rebound so it shows the new photo list, and the pending position is
			// cleared.
			getRVAdapter().notifyItemChanged(mPos4AddPic);
			mPos4AddPic = -1;
		}
	}

	/**
	 * 交接班接班接口请求回调
	 * 
	 * @param ret
	 */
	@Override
	public void onFinish4InsertShiftsTakeover(boolean ret) {
		dismissLoadingDialog();
		// On success the caller gets RESULT_OK and the screen closes; on failure only the dialog
		// is closed and the user can confirm again.
		if (ret) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public String getShiftingDutyId4InsertShiftsTakeover() {
		return shiftingDutyId;
	}

	@Override
	public String getShiftingContents4InsertShiftsTakeover() {
		return contentsJson;
	}

	@Override
	public String getStatus4InsertShiftsTakeover() {
		return statusesText;
	}

	@Override
	public String getShiftingFiles4InsertShiftsTakeover() {
		return filesJson;
	}

	/**
	 * 文件上传请求回调
	 * 
	 * @param resultBean
	 *            结果实体，包含文件Id和savePath
	 */
	@Override
	public void onFileUploadSuccess(UploadResult resultBean) {
		// Ids and save paths are paired by index, e.g. fileId "f1,f2" and savePath "p1,p2" give
		// "f1#p1,f2#p2" for the item at uploadIndex. When the counts differ the item's photos are
		// cleared. The index then moves on and the next item with photos is uploaded.
		if (uploadIndex >= getRVAdapter().getDataItemCount()) {
			buildSubmitData();
		}else{
			String[] fidSplits = resultBean.fileId.split(",");
			String[] pathSplits = resultBean.savePath.split(",");

			if (fidSplits.length == pathSplits.length) {
				StringBuffer buf = new StringBuffer();
				for (int i = 0; i < fidSplits.length; i++) {
					buf.append(fidSplits[i]);
					buf.append("#");
					buf.append(pathSplits[i]);
					buf.append(",");
				}
				if (buf.length() > 0) {
					getRVAdapter().getItem(uploadIndex).receivePicPath = buf.substring(0, buf.length() - 1);
				} else {
					getRVAdapter().getItem(uploadIndex).receivePicPath = "";
				}
			} else {
				getRVAdapter().getItem(uploadIndex).receivePicPath = "";
			}
			uploadIndex++;
			uploadNextPhotos();
		}
	}

	/**
	 * 文件上传请求错误回调
	 */
	@Override
	public void onFileUploadFailure(HttpError error, int responseCode) {
		// A failure stops the chain, and uploadIndex stays on the failed item, so pressing confirm
		// again resumes from that item.
		dismissLoadingDialog();
		showToastRes(R.string.wqb_image_upload_failure);
	}

	/**
	 * Data index of the item whose photos are being uploaded; onFileUploadSuccess moves it forward
	 * after each success.
	 */
	public int uploadIndex = 0;

	public final void uploadNextPhotos() {
		// Scans from uploadIndex for the first item with a non-empty photo string, uploads its
		// paths and returns, and the upload callback carries on from there. When no later item has
		// photos, the data is built and sent at once.
		if (uploadIndex < getRVAdapter().getDataItemCount()) {
			for (int i = uploadIndex; i < getRVAdapter().getDataItemCount(); i++) {
				if (!TextUtils.isEmpty(getRVAdapter().getItem(i).receivePicPath)) {
					uploadIndex = i;
					List<String> filePaths = Arrays.asList(getRVAdapter().getItem(i).receivePicPath.split(","));
					fileUploader.upload(filePaths);
					return;
				}
			}
			buildSubmitData();
		} else {
			buildSubmitData();
		}
	}

	public final void buildSubmitData() {
		// Builds one "content" object and one "file" object per item in list order, plus a status
		// string with one digit per item, e.g. a qualified item followed by an unqualified one
		// gives "0,1". After the uploads each file value holds the "fileId#savePath" pairs.
		JSONArray contentsArr = new JSONArray();
		JSONArray filesArr = new JSONArray();
		JSONObject jsonObject;
		StringBuffer strBuf = new StringBuffer();
		for (ShiftsDetailItem data : getRVAdapter().getItems()) {
			jsonObject = new JSONObject();
			JsonUtils.putSafely(jsonObject, "content", (TextUtils.isEmpty(data.receiveContent) ? ""
					: data.receiveContent));
			contentsArr.put(jsonObject);

			jsonObject = new JSONObject();
			JsonUtils.putSafely(jsonObject, "file",
					(TextUtils.isEmpty(data.receivePicPath) ? "" : data.receivePicPath));
			filesArr.put(jsonObject);

			strBuf.append(data.isQualified ? "0" : "1"); // 0:合格，1:不合格
			strBuf.append(",");
		}
		if (contentsArr.length() > 0) {
			contentsJson = contentsArr.toString();
		}
		if (strBuf.length() > 0) {
			statusesText = strBuf.substring(0, strBuf.length() - 1);
		}
		if (filesArr.length() > 0) {
			filesJson = filesArr.toString();
		}

		// The request reads the fields filled above through the getShiftingContents4, getStatus4
		// and getShiftingFiles4 callbacks.
		takeoverPresenter.send();
	}
}
