/*
 * Public callback handed to Task.addOnCompleteListener, typed by the task's result.
 */
package tasks;

public interface OnTaskCompleteListener<TResult> {
    void onTaskComplete(Task<TResult> task);
}
