/*
 * Supplies a structure id and receives its ArchiveTypeNode list, with a separate finish hook.
 */
package app.borrow.callback;

import app.borrow.model.ArchiveTypeNode;

import java.util.List;

public interface StruListCallback {

	public abstract String getStruId();

	public abstract void onFinish();

	public abstract void onSuccess(List<ArchiveTypeNode> list);
}
