package bean;

import java.util.ArrayList;

/**
 * 图片选择器的相册目录
 */
public class ImageFolder {
    private String name;
    private String path;
    private FileItem cover;
    private ArrayList<FileItem> images;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public FileItem getCover() {
        return cover;
    }

    public void setCover(FileItem cover) {
        this.cover = cover;
    }

    public ArrayList<FileItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<FileItem> images) {
        this.images = images;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
