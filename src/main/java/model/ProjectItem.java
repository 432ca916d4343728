package model;

import java.io.Serializable;

/**
 * 项目需求项
 */
public class ProjectItem implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
