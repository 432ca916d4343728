package app.localization;

import android.content.Context;

import ya.ModuleRegistry;

/**
 * 国际化模块初始化：加载本地语言数据并检查多语言版本
 */
public class LocalizationInitializer implements ModuleRegistry.Initializer {

    @Override
    public void init(Context context) {
        LocaleManager.Companion.getInstance().refreshLocaleVersion();
    }
}
