/*
 * Contract for a selectable tree entry located by id and parent id.
 */
package app.borrow.tree;

public interface TypeTreeItem
{
	public String getName();
	public String getId();
	public String getParentId();
	public String getPyFirstStr();
	public void setSelected(boolean selected);
}
