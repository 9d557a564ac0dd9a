/*
 * Runs a continuation on a finished task and settles taskSource with a result, an exception or
 * cancellation. Exactly one of these is set on each path.
 */
package tasks;

final class ContinuationTask implements Runnable {
    final ContinuationCompletion owner;
    final Task task;

    ContinuationTask(ContinuationCompletion owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        // A canceled input cancels the derived task, and the continuation is never called.
        if (task.isCanceled()) {
            ContinuationCompletion.getTaskSource(owner).setCanceled();
            return;
        }
        Object result;
        try {
            result = ContinuationCompletion.getContinuation(owner).then(task);
        } catch (ContinuationException e) {
            if (e.getCause() instanceof Exception)
                ContinuationCompletion.getTaskSource(owner)
                    .setException((Exception) e.getCause());
            else ContinuationCompletion.getTaskSource(owner).setException(e);
            return;
        } catch (Exception e) {
            ContinuationCompletion.getTaskSource(owner).setException(e);
            return;
        }
        // Whatever then returns, null included, is set as the result.
        ContinuationCompletion.getTaskSource(owner).setResult(result);
    }
}
