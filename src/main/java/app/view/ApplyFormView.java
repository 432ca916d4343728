/*
 * Supplies a business key. Setters then fill in the applicant's photo, name and department, the
 * form title, operation time, content and attached files. onSuccess hands over the whole process
 * record, and onFinish is the closing callback.
 */
package app.view;

import java.util.ArrayList;

import workflow.model.FileAttachment;
import workflow.model.ProcessRecord;

public interface ApplyFormView {

    String getBusinessKey();

    void setApplyUserPhoto(String userPhoto);
    void setApplyUserName(String userName);
    void setFormTitle(String formTitle);
    void setOperatTime(String operatTime);
    void setApplyUserDeptName(String deptName);
    void setContent(String content);
    void setFileList(ArrayList<FileAttachment> fileList);

    void onSuccess(ProcessRecord procFormInfo);

    void onFinish();
}
