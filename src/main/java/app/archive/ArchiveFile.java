/*
 * Holds one archive category with its attached files as a serializable bean. Most string getters
 * return an empty string instead of null, so callers can display or compare them without null
 * checks. getFileList and getFileNames pass through whatever is stored, including null.
 */
package app.archive;

import java.io.Serializable;
import java.util.ArrayList;

import attachment.AttachmentFile;

public class ArchiveFile implements Serializable{
    private String fi_name;
    private String fi_type_id;
    private String wjsl;
    private String ids;
    private String fileUrls;
    private String fileNames;
    /**
     * Attachment objects for this category; the field stays null until setFileList is called.
     */
    private ArrayList<AttachmentFile> fileList;

    /**
     * TYPE_MGR and TYPE_BROW are distinct int codes, 0 and 1; nothing in this class reads them.
     */
    public static final int TYPE_MGR=0;
    public static final int TYPE_BROW=1;

    public String getFi_name() {
        return fi_name == null ? "" : fi_name;
    }

    public void setFi_name(String fi_name) {
        this.fi_name = fi_name;
    }

    public String getFi_type_id() {
        return fi_type_id == null ? "" : fi_type_id;
    }

    public void setFi_type_id(String fi_type_id) {
        this.fi_type_id = fi_type_id;
    }

    public String getWjsl() {
        return wjsl == null ? "" : wjsl;
    }

    public void setWjsl(String wjsl) {
        this.wjsl = wjsl;
    }

    public String getIds() {
        return ids == null ? "" : ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getFileUrls() {
        return fileUrls == null ? "" : fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }

    public ArrayList<AttachmentFile> getFileList() {
        return fileList;
    }

    public void setFileList(ArrayList<AttachmentFile> fileList) {
        this.fileList = fileList;
    }

    public String getFileNames() {
        return fileNames;
    }


}
