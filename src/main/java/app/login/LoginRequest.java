package app.login;

import androidx.annotation.Nullable;

/**
 * 登录请求
 */
public final class LoginRequest {
	public enum Scene {
		MANUAL,           // 手动登录
		AUTO,             // 自动登录
		SESSION_REFRESH,  // 会话刷新
		DOMAIN_CHECK,     // 服务器检测
		NETWORK_CHECK     // 网络检测
	}

	public final Scene scene;
	public final String validator;
	public final String hostUrl;

	public LoginRequest(Scene scene, @Nullable String validator, @Nullable String hostUrl) {
		this.scene = scene;
		this.validator = validator;
		this.hostUrl = hostUrl;
	}

	public static LoginRequest forManual(@Nullable String validator) {
		return new LoginRequest(Scene.MANUAL, validator, null);
	}

	public static LoginRequest forAuto() {
		return new LoginRequest(Scene.AUTO, null, null);
	}

	public static LoginRequest forSessionRefresh() {
		return new LoginRequest(Scene.SESSION_REFRESH, null, null);
	}

	public static LoginRequest forDomainCheck(String hostUrl) {
		return new LoginRequest(Scene.DOMAIN_CHECK, null, hostUrl);
	}

	public static LoginRequest forNetworkCheck() {
		return new LoginRequest(Scene.NETWORK_CHECK, null, null);
	}

	@Nullable
	public String getValidator() {
		return validator;
	}

	@Nullable
	public String getHostUrl() {
		return hostUrl;
	}

	public boolean isAuto() {
		return scene == Scene.AUTO;
	}

	public boolean isNetworkCheck() {
		return scene == Scene.NETWORK_CHECK;
	}

	@Override
	public String toString() {
		return "LoginRequest{scene=" + scene + ", validator='" + validator + "', hostUrl='" + hostUrl + "'}";
	}
}
