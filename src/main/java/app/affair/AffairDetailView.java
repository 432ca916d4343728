/*
 * View contract that takes a body string to show and exposes several string inputs for reading.
 */
package app.affair;

public interface AffairDetailView {
    public void updateView(String affairBody);

    public String getAffairId();

    public String getManageToUserId();

    public String getAffairProcess();

    public String getAffairBody();

    public String getFilenames();

    public String getAffairDetailFile();
}
