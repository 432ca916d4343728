package upload;

import java.io.Serializable;

/**
 * 文件上传结果：多个文件时各字段以逗号分隔
 */
public class UploadResult implements Serializable {
    public String hrefUrl;    //文件预览地址
    public String savePath;   //文件存储路径
    public String fileId;     //文件ID
    public String fileName;   //文件名称

    @Override
    public String toString() {
        return "UploadResult{" +
                "hrefUrl='" + hrefUrl + '\'' +
                ", savePath='" + savePath + '\'' +
                ", fileId='" + fileId + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
