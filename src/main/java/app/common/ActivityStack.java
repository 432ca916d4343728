/*
 * Tracks open activities in one process-wide stack and holds static flags for a forced exit or
 * restart. Callers push an activity and later remove it. finishAll pops and finishes each one.
 * setForceExit raises both the exit and restart flags, and resetFlags clears both together.
 */
package app.common;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public static final int[] LOCK = new int[0];
    public Stack<Activity> activities = null;
    public static ActivityStack INSTANCE;
    public static boolean forceExit;
    public static boolean pendingRestart;
    public static boolean resumeFlag;
    public ActivityStack() {
        activities = new Stack<>();
    }
    /**
     * Creates the single instance on the first call and re-checks inside the lock, so two threads
     * racing here get the same object.
     */
    public static ActivityStack getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new ActivityStack();
                }
            }
        }
        return INSTANCE;
    }
    public void push(Activity activity) {

        activities.push(activity);
    }
    public void remove(Activity activity){
        activities.remove(activity);
    }
  public void setRestart() {
	  pendingRestart=true;
  }  
  public void finishAll(){
      while(!activities.isEmpty()) {
	     Activity activity= activities.pop();
		  if (activity != null) {
			  activity.finish();
		  }
	     }
  }
  /**
   * Returns the most recently pushed activity; throws NoSuchElementException when the stack is
   * empty.
   */
  public Activity top() {
	  return activities.lastElement();
  }
  public void resetFlags() {
	  forceExit=false; 
	  pendingRestart=false;
  }
  public void setForceExit() {
      forceExit=true;
      setRestart();
  }
  public boolean isRestart() {
	  return pendingRestart;
  }
public boolean isForceExit() {
	  return forceExit;
  }
  public void clearPending() {
	  resumeFlag=false;
  }
}
