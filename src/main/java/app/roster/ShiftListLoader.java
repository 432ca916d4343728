/*
 * Requests shifts for the view's date range and flattens the server's per-day groups into one list
 * of MiretoRecord rows. The parsing runs in a BackgroundTask, and its onPostExecute hands the list
 * to onMiretoListLoaded. A failed request sends null through that same method. In each day the
 * first entry counts as my own shift: it goes ahead of that day's other rows and takes its status
 * from them.
 */
package app.roster;

import android.content.Context;
import android.text.TextUtils;

import com.honghai.ehr.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.localization.LocalizedStrings;
import app.mireto.MiretoRecord;
import app.util.DateUtils;
import app.util.GsonUtil;
import app.util.JsonUtils;

import http.HttpRequest;
import app.view.ShiftListView;
import sender.DefaultRequestSender;
import callback.RequestCallback;
import response.ErrorInfo;
import task.AsyncRunner;
import task.BackgroundTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 班次表请求工具类
 * 
 */
public class ShiftListLoader implements RequestCallback {

	public ShiftListView callback = null;
	public DefaultRequestSender sender = null;
	public Context context;
	public String[] weekNames = null;
	
	public ShiftListLoader(Context context, ShiftListView callback) {
		this.context = context;
		this.callback = callback;
		this.sender = new DefaultRequestSender(context, this);
		// The weekday labels are indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) reads
		// index 0 and Saturday (7) reads index 6.
		weekNames = context.getResources().getStringArray(R.array.calendar_week_string_value_cn);
	}
	@Override
	public void send() {
		JSONObject json = new JSONObject();
		JsonUtils.putSafely(json, "startTime", callback.getStartTime());
		JsonUtils.putSafely(json, "endTime", callback.getEndTime());		
		HttpRequest.RequestBuilder request = new HttpRequest.RequestBuilder("/NorviVia/MobileInterface/ios.mb?method=getMiretoList");
		request.setBody(json.toString());
		sender.send(request);
	}

	@Override
	public void onError(ErrorInfo error) {
		callback.onMiretoListLoaded(null);
	}

	@Override
	public void onSuccess(final String response) {
		AsyncRunner.execute(new BackgroundTask<List<MiretoRecord>>() {
			@Override
			public List<MiretoRecord> doInBackground(Object... params) {
				JSONObject json = JsonUtils.parseJsonSafely(response);
				// An unparsable body or a missing "result" array both give null here, so the view
				// sees the same null as on a network error.
				JSONArray jsonArray = null == json ? null : json.optJSONArray("result");
				if(null == jsonArray){
					return null;
				}
				// 排班表数据
				List<MiretoRecord> paibans = new ArrayList<MiretoRecord>();

				Calendar calendar = Calendar.getInstance();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.optJSONObject(i);
					String dateStr = object.optString("date");
					JSONArray miretoList = object.optJSONArray("miretoList");
					if(null == miretoList || miretoList.length() == 0){
						//班次表没有数据 则不添加
						continue;
					}
					long timeStamp = DateUtils.parseToMillis(dateStr, "yyyy-MM-dd");
					calendar.setTimeInMillis(timeStamp);
					int week = calendar.get(Calendar.DAY_OF_WEEK);
					
					/*** 每天的第一条作为我的班次 */
					MiretoRecord myRecord = GsonUtil.fromJson(miretoList.optString(0), MiretoRecord.class);
					if(null != myRecord){
						myRecord.dateStr = String.format("%1s  %2s", dateStr, LocalizedStrings.translateValue(weekNames[week - 1]));
						myRecord.dateTimestamp = timeStamp;
						//如果我的班次有班次ID，取我的班次type更新我的班次状态
						if(!TextUtils.isEmpty(myRecord.pbId)){
							myRecord.pbStatus = myRecord.type;
						}
					}
					
					//该天的数据插入的位置 movePosition~size-1;
					int movePosition = paibans.size();					
					// Each variable holds the first "1" or "2" type found among the day's other
					// entries that have a pbId, so its value is either null or that literal.
					String adjustRecordType1 = null;//调整记录1
					String adjustRecordType2 = null;//调整记录2					
					for(int j = 1; j < miretoList.length(); j++){
						MiretoRecord mireto = GsonUtil.fromJson(miretoList.optString(j), MiretoRecord.class);
						if(null != mireto){
							if(TextUtils.isEmpty(adjustRecordType1)
									&& !TextUtils.isEmpty(mireto.pbId)
									&& "1".equals(mireto.type)){
								adjustRecordType1 = mireto.type;
							}
							if(TextUtils.isEmpty(adjustRecordType2)
									&& !TextUtils.isEmpty(mireto.pbId)
									&& "2".equals(mireto.type)){
								adjustRecordType2 = mireto.type;
							}
							mireto.dateStr = String.format("%1s  %2s", dateStr, LocalizedStrings.translateValue(weekNames[week - 1]));
							mireto.dateTimestamp = timeStamp;
							paibans.add(mireto);							
						}
					}
					
					//我的班次插入到该天数据的最前面，类型1优先于类型2
					if(null != myRecord){
						if(!TextUtils.isEmpty(adjustRecordType2)){
							myRecord.pbStatus = adjustRecordType2;
						}
						// Type 2 is applied first and type 1 second, so type 1 wins. If B has type
						// "2" and C has type "1", both with a pbId, pbStatus ends as "1". If
						// neither is found, the status taken from myRecord.type stays.
						if(!TextUtils.isEmpty(adjustRecordType1)){
							myRecord.pbStatus = adjustRecordType1;
						}
						// With 5 rows from earlier days and this day's B and C appended at 5 and
						// 6, my shift A goes in at 5, which pushes B and C to 6 and 7.
						paibans.add(movePosition,myRecord);
					}
				}
				// If every day had an empty miretoList, the result is an empty list rather than
				// null.
				return paibans;
			}

			@Override
			public void onPostExecute(List<MiretoRecord> result) {
				callback.onMiretoListLoaded(result);
			}
		});

	}
	@Override
	public void onFinish() {
	}
}
