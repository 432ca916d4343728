package app.profile;

import android.content.Context;

import app.profile.view.UserInfoUpdateView;

import app.util.JsonUtils;

import org.json.JSONObject;

import app.network.DefaultRequestSender;

import app.http.HttpRequest;

import app.callback.RequestCallback;

import app.error.ErrorInfo;

/**
 * @备注 用户基础信息(照片／签名等)更新
 */
public class UserInfoUpdater implements RequestCallback {
  public DefaultRequestSender requester = null;
  public Context context;
  public UserInfoUpdateView userInfo;

  public UserInfoUpdater(Context context, UserInfoUpdateView userInfo) {
    this.context = context;
    this.userInfo = userInfo;
    requester = new DefaultRequestSender(context, this);
  }

  @Override
  public void submitUserInfo() {
    JSONObject params = new JSONObject();
    JsonUtils.putSafely(params, "mobile", userInfo.getMobile());
    JsonUtils.putSafely(params, "birthday", userInfo.getBirthday());
    JsonUtils.putSafely(params, "signature", userInfo.getSignature());
    JsonUtils.putSafely(params, "userPhoto", userInfo.getUserPhoto());

    HttpRequest.RequestBuilder requestBuilder = new HttpRequest.RequestBuilder("/DorlevikPlatform/MobileInterface/ios.mb?method=editUserInfo");
    requestBuilder.setBody(params.toString());
    requester.send(requestBuilder);
  }

  @Override
  public void onError(ErrorInfo error) {
    userInfo.onUserInfoUpdated(false);
  }

  @Override
  public void onSuccess(String respond) {
    userInfo.onUserInfoUpdated(true);
  }

  @Override
  public void onFinish() {
  }
}
