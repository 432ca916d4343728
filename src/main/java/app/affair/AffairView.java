/*
 * View contract that shows a content string and exposes string getters for content, title, type,
 * users, time, level and file names.
 */
package app.affair;

public interface AffairView {
    void updateView(String content);

    String getContent();

    String getDeptStruId();

    String getDoTime();

    String getFilenames();

    String getAffairTitle();

    String getAffairType();

    String getAffairFile();

    String getWeightLevel();

    String getToUserId();

    String getSendUserId();

}
