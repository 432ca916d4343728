/*
 * Supplies an identifier string and receives the resulting AffairDetail object.
 */
package app.affair;

import app.affair.bean.AffairDetail;

public interface AffairDetailCallback{
    String getAffairId4AffairDetail();
    void onFinish4AffairDetail(AffairDetail affairDetail);
}
