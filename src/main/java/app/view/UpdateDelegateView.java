/*
 * Supplies an int type, a flag and a delegate id, and receives a string result or finish.
 */
package app.view;

public interface UpdateDelegateView {

   int getCurType();

   String getFlag();

   String getDelegateId();

   void onSuccessByUpdateSet(String result);

   void onFinishByUpdateSet();

}
