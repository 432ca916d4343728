package settings;

/** 相机的当前设置：确认的模式、拍摄类型（1 拍照，2 录像）和拍下的照片。 */
public class CameraSettings {
    private int mode;
    private int captureType;
    private byte[] picture;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getCaptureType() {
        return captureType;
    }

    public void setCaptureType(int captureType) {
        this.captureType = captureType;
    }

    public byte[] getPicture() {
        return picture;
    }

    public void setPicture(byte[] picture) {
        this.picture = picture;
    }
}
