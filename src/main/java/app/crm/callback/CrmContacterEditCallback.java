/*
 * Supplies every field of a contact record as a string, plus a customer id and name. It receives a
 * string result, a delete-success notice and a finish hook.
 */
package app.crm.callback;

public abstract interface CrmContacterEditCallback
{
  public abstract String getContacterBirth();
  
  public abstract String getContacterDesc();
  
  public abstract String getContacterEmail();
  
  public abstract String getContacterFax();
  
  public abstract String getContacterId();
  
  public abstract String getContacterMobilePhone();
  
  public abstract String getContacterName();
  
  public abstract String getContacterPost();
  
  public abstract String getContacterSex();
  
  public abstract String getContacterTel();
  
  public abstract String getCustomerId();
  
  public abstract String getCustomerName();
  
  public abstract String getHobby();
  
  /**
   * getIsEdit is the only boolean here; every other supplied value, including sex and the
   * main-contact flag, is a string.
   */
  public abstract boolean getIsEdit();
  
  public abstract String getMainContacterFlag();
  
  public abstract String getRelationship();
  
  public abstract void onDelSuccess();
  
  public abstract void onFinish();
  
  public abstract void onSuccess(String result);
}
