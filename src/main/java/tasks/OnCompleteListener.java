/*
 * The package's internal listener type that Task stores and calls on completion.
 */
package tasks;

/**
 * Told by a task when it completes, whatever the outcome.
 */
interface OnCompleteListener {
    void onComplete(Task task);
}
