/*
 * Receives the 1-based sort code, 1 to 6, from SortDialog.selectOption.
 */
package sort;

public interface SortListener {
    void onSortSelected(int i);
}
