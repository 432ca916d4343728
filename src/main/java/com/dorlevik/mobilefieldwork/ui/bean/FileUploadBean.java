/*
 * Carries the result of one file upload (stored path, file id, preview URL and name) as public
 * fields marked with RsJsonTag, with a toString that prints all four.
 */
package com.dorlevik.mobilefieldwork.ui.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 功能描述：文件上传结果实体对象
 */
public class FileUploadBean implements RsJsonTag{
    public String savePath;   //文件存储路径
    public String fileId;     //文件ID
    public String hrefUrl;    //文件预览地址
    public String fileName;   //文件名称

    @Override
    public String toString() {
        return "FileUploadBean{" +
                "savePath='" + savePath + '\'' +
                ", fileId='" + fileId + '\'' +
                ", hrefUrl='" + hrefUrl + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
