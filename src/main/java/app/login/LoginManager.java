package app.login;

import download.HttpClient;
import http.HttpRequest;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.umeng.analytics.MobclickAgent;

import app.transfer.LoginCallback;
import app.transfer.TransferCallback;

import app.common.AppSessionManager;
import app.common.DeviceIdHelper;
import app.common.SecretKeyGenerator;

import app.util.CryptoUtils;
import app.util.JsonUtils;

import app.log2.Logger;

import callback.ResultCallback;

import http.HttpError;

import response.ErrorInfo;

import update.AppUpdater;

import sync.LoginView;

import org.json.JSONObject;

import com.dorlevik.mobilefieldwork.http.HttpHelper;

/**
 * 登录核心管理类，负责处理登录请求流程
 */
public class LoginManager {
	public final Context context;
	public final LoginView view;

	public LoginManager(Context context, LoginView view) {
		this.context = context;
		this.view = view;
	}

	/**
	 * 请求登录 - 入口方法
	 * 先获取服务器时间，再根据环境决定是否需要验证
	 */
	public void requestLogin(@NonNull LoginRequest request) {
		AppUpdater.requestAppSetting(new ResultCallback<String>() {
			@Override
			public void onSuccess(String serviceDate) {
				validateAndLogin(request, serviceDate);
			}

			@Override
			public void onError(Object params) {
				ErrorInfo<HttpError> info;
				if (params instanceof ErrorInfo) {
					info = (ErrorInfo<HttpError>) params;
				} else {
					info = new ErrorInfo<>();
					info.meg = params == null ? null : params.toString();
					info.state = "0";
				}
				notifyLoginResult(request, info);
			}
		});
	}

	/**
	 * 根据环境决定是否验证账号
	 */
	public final void validateAndLogin(LoginRequest request, String serviceDate) {
		AppSessionManager sessionManager = AppSessionManager.Companion.getInstance();
		boolean isAccountValidationNeeded = "acme".equals(sessionManager.getRootId());

		if (isAccountValidationNeeded) { // 特定环境接口
			validAccountAndLogin(request, serviceDate);
		} else {
			performLogin(request, serviceDate);
		}
	}

	/**
	 * 执行登录请求
	 */
	public final void performLogin(LoginRequest loginRequest, String serviceDateStr) {
		Logger.debug("reqLogin. request = " + loginRequest.toString() + ", serviceDateStr = " + serviceDateStr);
		String url = "/ExamplePlatform/MobileInterface/ios.mb?method=login";
		if (!TextUtils.isEmpty(loginRequest.getHostUrl())) { // 指定域名的 url
			url = loginRequest.getHostUrl() + url;
		}
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder(url);

		// 提交参数
		JSONObject object = new JSONObject();
		JsonUtils.putSafely(object, "userCode", view.getUserName4Login());

		String pw = encryptPassword(builder, view.getPassword4Login(), serviceDateStr);
		JsonUtils.putSafely(object, "pw", pw);
		JsonUtils.putSafely(object, "imei", DeviceIdHelper.getDeviceId());

		String validator = loginRequest.getValidator();
		if (!TextUtils.isEmpty(validator)) { // 手动登录
			JsonUtils.putSafely(object, "loginType", "1");
			JsonUtils.putSafely(object, "j_validator", validator);
		} else if (loginRequest.isAuto() && AppUpdater.shouldAutoLogin()) { // 自动登录
			JsonUtils.putSafely(object, "loginType", "0");
		}

		builder.setBody(object.toString());
		if (loginRequest.isNetworkCheck()) { // 网络检测登录，设置超时时间 5s
			builder.setTimeout(5000L);
			builder.addParam("a_network", "a_network");
		}
		HttpHelper.addCommonParams(context, builder);
		HttpClient.getInstance().enqueueRequest(builder.build(), new LoginCallback(context, new TransferCallback() {
			@Override
			public void onSuccess(@NonNull String meg) {
				// LOGIN 成功，结果处理
				JSONObject response = JsonUtils.parseJsonSafely(meg);
				JSONObject resultObj = response.optJSONObject("result");
				String userCode4Login = view.getUserName4Login();
				String pw = view.getPassword4Login();

				Logger.debug("userCode = " + userCode4Login);
				// 设置UMeng 统计 "登录用户" 信息
				if (resultObj != null) {
					JsonUtils.putSafely(resultObj, "userCode4Login", userCode4Login);
					MobclickAgent.onProfileSignIn(resultObj.optString("userId"));
				}

				// 登录成功缓存所有菜单
				AppSessionManager sessionManager = AppSessionManager.Companion.getInstance();
				sessionManager.saveAllMenuData(response.toString());

				AppUpdater.saveLoginResponse(response.toString());
				AppUpdater.savePassword(pw); // 保存密码
				AppUpdater.saveCredentials(userCode4Login, pw);
				sessionManager.initUserInfo();

				// 获取考勤异常配置
				queryKqServiceType(meg);
			}

			@Override
			public void onFinish() {
				// 不再此处回调，留在查询完考勤异常配置后再回调
			}

			@Override
			public void onError(@NonNull ErrorInfo<HttpError> error) {
				notifyLoginResult(loginRequest, error);
			}
		}));
	}

	/**
	 * 查询考勤异常配置
	 */
	public final void queryKqServiceType(final String msg) {
		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/ExamplePlatform/appSetting/getKqServiceType.mb");
		builder.setRequestMethod(0);
		HttpHelper.postWithCallback(context, builder, new TransferCallback() {
			@Override
			public void onSuccess(@NonNull String meg) {
				JSONObject object = JsonUtils.parseJsonSafely(meg);
				object = object.optJSONObject("result");
				if (object != null) {
					boolean state = object.optBoolean("kqServiceIsOpen", false);
					AppSessionManager.Companion.getInstance().saveKqServiceIsOpen(state);
				}
			}

			@Override
			public void onFinish() {
				// 通知登录完成
				view.onFinish4Login("1", 200, msg);
			}

			@Override
			public void onError(@NonNull ErrorInfo<HttpError> error) {
				// 获取考勤异常配置失败，不影响正常登录流程
			}
		});
	}

	/**
	 * 单独验证特定环境账号
	 */
	private void validAccountAndLogin(final LoginRequest request, final String serviceDate) {
		String account = view.getUserName4Login();

		HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder("/exampleapi/sp/acme/login/validManageLogin");
		builder.addParam("account", account);
		HttpHelper.downloadWithCallback(context, builder, new TransferCallback() {
			@Override
			public void onError(@NonNull ErrorInfo<HttpError> error) {
				notifyLoginResult(request, error);
			}

			@Override
			public void onSuccess(@NonNull String msg) {
				JSONObject jsonObject = JsonUtils.parseJsonSafely(msg);
				jsonObject = jsonObject.optJSONObject("data");
				if (jsonObject == null || jsonObject.length() == 0) {
					performLogin(request, serviceDate);
					return;
				}
				String state = jsonObject.optString("state");
				if ("1".equals(state)) {
					performLogin(request, serviceDate);
				} else {
					ErrorInfo<HttpError> info = new ErrorInfo<>();
					info.meg = jsonObject.optString("msg");
					if (TextUtils.isEmpty(info.meg)) info.meg = msg;
					info.state = "0";
					info.statusCode = 200;
					notifyLoginResult(request, info);
				}
			}

			@Override
			public void onFinish() {
				// do nothing
			}
		});
	}

	/**
	 * 加密密码
	 */
	public final String encryptPassword(HttpRequest.RequestBuilder builder, String pw, String serviceDateStr) {
		try {
			builder.addParam("keyVer", "1.0");
			SecretKeyGenerator.Companion companion = SecretKeyGenerator.Companion;
			String key = companion.buildKey(serviceDateStr);
			pw = CryptoUtils.encryptEcb(pw, key);
		} catch (Exception e) {
			pw = null;
			Logger.error("initPassword is error.", e);
		}
		return pw;
	}

	/**
	 * 通知登录结果到 View
	 */
	public final void notifyLoginResult(LoginRequest request, @NonNull ErrorInfo<HttpError> info) {
		String message = info.meg;
		if (request.isNetworkCheck() && info.result != null) {
			message = info.result.toString();
		}
		view.onFinish4Login(info.state, info.statusCode, message);
	}
}
