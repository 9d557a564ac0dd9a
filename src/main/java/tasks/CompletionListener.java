/*
 * Joins the success, failure and cancellation callbacks so one object, such as BlockingListener,
 * can be registered for all three.
 */
package tasks;

interface CompletionListener<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {

}
