/*
 * Mutable holder for a file's name, path, creation timestamp and size text, with a toString for
 * debug output.
 */
package bean;

public class ExportLogBean {
    public String fileName = "";
    public String filePath = "";
    /**
     * Defaults to -1, and the string fields default to empty, so a fresh instance prints no nulls.
     */
    public long createTimestamp = -1L;
    public String fileSizeStr = "";

    @Override
    public String toString() {
        return "MeExportLogBean{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", createTimestamp=" + createTimestamp +
                ", fileSizeStr='" + fileSizeStr + '\'' +
                '}';
    }
}
