/*
 * Listener for task completion whose onComplete leaves the task untouched and returns, so
 * completion results are ignored.
 */
package app.lockscreen.wallpaper;

import com.syreza.glitter.zipper.lockscreen.bg.BgCollection;

import listeners.TaskListener;

import tasks.TaskHandle;

public final class IgnoringCallback implements tasks.CompletionListener, TaskListener {
    @Override
    public final void onComplete(TaskHandle task) {
        int i = BgCollection.flag;
    }
}
