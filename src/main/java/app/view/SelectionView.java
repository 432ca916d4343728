/*
 * Takes a selection item to set, or a call to clear the selection.
 */
package app.view;

import workflow.model.SelectionItem;

public interface SelectionView {

    void setSelectionItem(SelectionItem selectionItem);

    void clearSelection();
}
