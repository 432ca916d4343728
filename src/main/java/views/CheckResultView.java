package views;

import java.util.List;

import app.workbench.CheckResult;

/**
 * 监督检查结果列表回调
 */
public interface CheckResultView {
    int getPageNum4CheckResult();

    void onFinish4CheckResult(List<CheckResult> checkResults);
}
