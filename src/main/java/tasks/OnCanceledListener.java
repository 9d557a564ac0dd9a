/*
 * Callback handed, with an executor, to Task.addOnCanceledListener.
 */
package tasks;

public interface OnCanceledListener {
    void onCanceled();
}
