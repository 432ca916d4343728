package app.attendance;

import download.HttpClient;
import network.HttpResponseCallback;
import network.DownloadResult;
import http.HttpRequest;
import android.content.Context;
import android.text.TextUtils;

import com.honghai.ehr.R;

import app.localization.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.JsonUtils;

import org.json.JSONObject;

import http.HttpError;
import http.NetworkError;
import http.NoConnectionError;
import http.ServerError;
import http.TimeoutError;
import http.UnknownHostError;
import app.attend.model.AttendRecord;

import app.log2.Logger;
import app.common.AppUrls;
import com.dorlevik.mobilefieldwork.http.HttpHelper;

public class AutoAttendManager {

	public Context context = null;
	public HttpClient requester = null;
	public List<AttendRecord> records;
	public boolean stopped;
	public boolean paused;
	public int requestCount;
	public int position;
	public AutoAttendListener listener;

	public AutoAttendManager(Context context, List<AttendRecord> records, AutoAttendListener listener) {
		new ArrayList<>();
		stopped = true;
		paused = true;
		requestCount = 0;
		position = 0;

		this.context = context;
		this.records = records;
		this.listener = listener;
		this.requester = HttpClient.getInstance();
	}

	public final void attendAll(final JSONObject object) {
		stopped = false;
		paused = false;
		requestCount = 0;
		position = 0;
		while (true) {
			if (stopped) {
				break;
			}
			if (paused) {
				continue;
			}
			// 每批最多 50 个未完成的请求
			if (requestCount == 50) {
				Logger.debug("mCurReqNum = " + requestCount);
				paused = true;
				Logger.debug("mPause = " + paused);
				continue;
			}
			if (position >= records.size()) {
				paused = true;
				Logger.debug("mPause = " + paused);
				continue;
			}
			attendAt(object, position);
			position = position + 1;
			requestCount = requestCount + 1;
			listener.onTestedAutoAttendNum(position);
		}
		Logger.debug("mStop = " + stopped);
		paused = true;
	}

	public boolean isRunning() {
		return !stopped;
	}

	public final void attendAt(final JSONObject object, final int index) {
		Logger.debug("pos = " + index + ", data = " + records.get(index).toString());
		final String userId = records.get(index).USER_ID;
		final String name = records.get(index).staff_name;
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(AppUrls.rewriteApiUrl("/ExamplePlatform/MobileInterface/ios.mb?method=checkinout"));
		JsonUtils.putSafely(object, "userId", userId);
		builder.addParam("userId", userId);
		builder.setBody(object.toString());
		HttpHelper.addCommonParams(context, builder);
		requester.enqueueRequest(builder.build(), new HttpResponseCallback() {
			@Override
			public void onSuccess(DownloadResult bo) {
				AttendRecord record = records.get(index);
				JSONObject result = JsonUtils.parseJsonSafely(bo.getDataStr());
				String state = result.optString("state");
				String meg = result.optString("meg");
				
				if (TextUtils.isEmpty(meg)) {
					return;
				}
				if (meg.contains("失败") || meg.contains("异常")) {
					record.status = 2;
					record.statusStr = "接口异常";
					String reportStr = "";
					reportStr += name + "(" + userId + ") - ";
					reportStr += "接口异常(";
					reportStr += meg;
					reportStr += ")";
					reportStr += " - result：";
					reportStr += bo.getDataStr();
					
					record.reportStr = reportStr;
					listener.onFailed4AutoAttend(record);
				} else {
					String meg1 = meg.replaceAll("\\[", "-").replaceAll("]", "-");
					Pattern p = Pattern.compile("-\\d+-");
					Matcher m = p.matcher(meg1);
					if (meg.contains("请不要频繁打卡") || m.find()) {
						record.status = 2;
						record.statusStr = "考勤异常";
						String reportStr = "";
						reportStr += name + "(" + userId + ") - ";
						reportStr += "考勤异常(";
						reportStr += meg;
						reportStr += ")";
						reportStr += " - result：";
						reportStr += bo.getDataStr();
						record.reportStr = reportStr;
						
						listener.onFailed4AutoAttend(record);
					} else {
						record.status = 1;
						record.statusStr = "打卡成功";
						listener.onSuccess4AutoAttend(record);
					}
				}
			}
			
			@Override
			public void onError(HttpError error) {
				String err = LocalizedStrings.getResourceString(R.string.http_error_unknow, "http_error_unknow");
				if (error instanceof NoConnectionError) {
					err = LocalizedStrings.getResourceString(R.string.http_error_noconnection, "http_error_noconnection");
				} else if (error instanceof NetworkError) {
					err = LocalizedStrings.getResourceString(R.string.http_error_network, "http_error_network");
				} else if (error instanceof ServerError) {
					err = LocalizedStrings.getResourceString(R.string.http_error_server, "http_error_server");
				} else if (error instanceof TimeoutError) {
					err = LocalizedStrings.getResourceString(R.string.http_error_timeout, "http_error_timeout");
				} else if (error instanceof UnknownHostError) {
					err = LocalizedStrings.getResourceString(R.string.http_error_unknown_host, "http_error_unknown_host");
				}
				
				String message = "";
				message += "statusCode = " + error.statusCode + ", " + err;
				String reportStr = "";
				reportStr += name + "(" + userId + ") - ";
				reportStr += "打卡失败，";
				reportStr += message;
				reportStr += " - error：";
				reportStr += error.toString();
				AttendRecord record = records.get(index);
				record.status = 0;
				record.statusStr = "打卡失败";
				record.reportStr = reportStr;

				listener.onSuccess4AutoAttend(record);
			}
			
			@Override
			public void onFinish() {
				if (index >= records.size() - 1) {
					Logger.debug("onFinish pos = " + index);
					listener.onFinish4AutoAttend(index);
					paused = true;
					stopped = true;
				} else {
					requestCount -= 1;
					paused = false;
				}
			}
		});
	}

	public void startAttend(final JSONObject object) {
		if (!stopped) {
			Logger.debug("正在批量打卡.");
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				attendAll(object);
			}
		}).start();
	}

	public void stop() {
		stopped = true;
	}
}
