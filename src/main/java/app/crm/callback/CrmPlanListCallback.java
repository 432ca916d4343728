/*
 * Supplies keyword, user id and visit type, and receives a RelateTypeBean list with a separate
 * finish hook.
 */
package app.crm.callback;

import crm.bean.RelateTypeBean;

import java.util.List;

public interface CrmPlanListCallback {

    public abstract String getKeyword();

    public abstract void onFinish();

    public abstract String getUserId();

    public abstract void onSuccess(List<RelateTypeBean> list);

    public abstract String getVisitType();
}
