/*
 * Robolectric unit tests for a ring deque, map and array helpers, a suspending page load,
 * continuation context and release, sign-in preferences, swipe-to-dismiss dragging, a carousel
 * keyline painter and text-field icon clicks. Results are checked against hand-worked values or
 * against a plain ArrayList replaying the same steps. The activity, child view, behavior and
 * callback fields are fresh for each test instance. The swipe tests drive the callback through a
 * real ViewDragHelper or call it directly, and the direction array flips the child's layout
 * direction.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adapter.StyleAdapter;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.customview.widget.ViewDragHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.carousel.debug.DebugKeylinePainter;
import app.carousel.debug.Keyline;
import app.collect.ArrayCopyKt;
import app.collect.CircularDeque;
import app.collect.EmptyMap;
import app.collect.MapBuilderKt;
import app.coroutines.PageLoadStep;
import app.coroutines.PageRequest;
import app.coroutines.PageSource;
import app.coroutines.internal.ArityLambdaBase;
import app.lockscreen.wallpaper.IgnoringCallback;
import app.signin.prefs.SignInPreferences;
import app.swipe.DismissDragCallback;
import app.ui.DispatchClickListener;
import base.ValuePair;
import cancellation.CancellableResumable;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.*;
import continuations.ExecutionContext;
import continuations.Interceptor;
import continuations.Resumable;
import dispatch.InterceptedContinuation;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.GlobalScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** A deque of 0..n-1 whose first `shift` elements went round the ring to its end. */
    private static CircularDeque ring(int n, int shift) {
        CircularDeque deque = new CircularDeque(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9).subList(0, n));
        // Each pass moves the head to the tail, so ring(5, 4) holds [4, 0, 1, 2, 3].
        for (int i = 0; i < shift; i++) {
            deque.addLast(deque.removeFirst());
        }
        return deque;
    }

    @Test
    public void removeTakesElementsFromAnyPlaceOfTheRing() {
        CircularDeque deque = ring(10, 0);
        // Indexes count in the current, shrinking order: remove(0) gives 0, then index 8 of [1..9]
        // is 9, index 2 of [1..8] is 3, and index 5 of [1, 2, 4, 5, 6, 7, 8] is 7, leaving six
        // elements, so index 6 throws.
        assertEquals(0, deque.remove(0));
        assertEquals(9, deque.remove(8));
        assertEquals(3, deque.remove(2));
        assertEquals(7, deque.remove(5));
        assertEquals(Arrays.asList(1, 2, 4, 5, 6, 8), new ArrayList<>(deque));
        assertThrows(IndexOutOfBoundsException.class, () -> deque.remove(6));

        // Each case is {shift, index}: ring(5, 4) loses 0 and ring(5, 2) = [2, 3, 4, 0, 1] loses
        // 4; the ArrayList copy replays the removal and the addLast, so any drift in order shows.
        int[][] cases = {{4, 1}, {2, 2}};
        for (int[] c : cases) {
            CircularDeque wrapped = ring(5, c[0]);
            List<Object> expected = new ArrayList<>(wrapped);
            assertEquals(expected.remove(c[1]), wrapped.remove(c[1]));
            assertEquals(expected, new ArrayList<>(wrapped));
            wrapped.addLast(9);
            expected.add(9);
            assertEquals(expected, new ArrayList<>(wrapped));
        }
    }

    @Test
    public void toMapKeepsOrderAndLetsALaterKeyWin() {
        // An empty list gives the shared EmptyMap itself; one pair gives an unmodifiable {a=1}.
        assertSame(EmptyMap.INSTANCE, MapBuilderKt.toMap(new ArrayList()));
        Map one = MapBuilderKt.toMap(new ArrayList<>(Arrays.asList(new ValuePair("a", 1))));
        assertEquals(Map.of("a", 1), one);
        assertThrows(UnsupportedOperationException.class, () -> one.put("b", 2));
        // Key a given twice keeps its first position, so keys read a, b, but takes the later value
        // 3.
        Map several = MapBuilderKt.toMap(new ArrayList<>(Arrays.asList(
                new ValuePair("a", 1), new ValuePair("b", 2), new ValuePair("a", 3))));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(several.keySet()));
        assertEquals(3, several.get("a"));
    }

    @Test
    public void copyRangeMovesOverlappingSlots() {
        Integer[] a = {0, 1, 2, 3, 4, 5, 6, 7};
        // As the expected array shows, source slots 2 and 3 land at 5 and 6 of the destination,
        // here the same array; the other slots keep their values.
        ArrayCopyKt.copyRange(5, 2, 4, a, a);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 2, 3, 7), Arrays.asList(a));
        // A Collection reports its size; a bare Iterable, here a lambda, has none, so the default
        // 10 is returned.
        assertEquals(3, ArrayCopyKt.collectionSizeOrDefault(Arrays.asList(1, 2, 3)));
        assertEquals(10, ArrayCopyKt.collectionSizeOrDefault(() -> Arrays.asList(1).iterator()));
    }

    /**
     * Keeps the last value given to resumeWith, so a test can read what a coroutine delivered.
     */
    private static final class Completion implements Continuation<Object> {
        Object result;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            this.result = result;
        }
    }

    @Test
    public void pageLoadStepReturnsTheLoadedPageAtOnceOrOnResume() {
        PageRequest request = new PageRequest();
        // Answers at once for the given request, so invoke returns the page itself.
        PageSource atOnce = new PageSource((r, c) -> r == request ? "page" : null);
        assertEquals("page", new PageLoadStep(atOnce, request, null).invoke(GlobalScope.INSTANCE, new Completion()));

        List<Continuation<Object>> held = new ArrayList<>();
        // Suspends instead: each continuation it receives is kept in held in call order, and
        // COROUTINE_SUSPENDED goes back to the caller.
        PageSource later = new PageSource((r, c) -> {
            held.add(c);
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        });
        Completion completion = new Completion();
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), new PageLoadStep(later, request, null).invoke(GlobalScope.INSTANCE, completion));
        held.get(0).resumeWith("late page");
        assertEquals("late page", completion.result);

        completion = new Completion();
        new PageLoadStep(later, request, null).invoke(GlobalScope.INSTANCE, completion);
        IllegalStateException failure = new IllegalStateException("offline");
        // A failure resumed into the second step reaches completion as Result.Failure holding the
        // same exception object.
        held.get(1).resumeWith(ResultKt.createFailure(failure));
        assertSame(failure, ((Result.Failure) completion.result).exception);
    }

    private static final class Step extends ArityLambdaBase {
        Step(Resumable completion) {
            super(completion);
        }
    }

    @Test
    public void continuationsTakeTheirContextAndReleaseWhatWasIntercepted() {
        Interceptor interceptor = new Interceptor() {
        };
        // Only ContinuationInterceptor.Key finds the interceptor; every other key gives null.
        ExecutionContext context = key -> key == ContinuationInterceptor.Key ? interceptor : null;
        Resumable completion = () -> context;
        Step step = new Step(completion);
        // The context comes from the completion, so a null completion makes getContext throw.
        assertSame(context, step.getContext());
        assertThrows(NullPointerException.class, () -> new Step(null).getContext());
        // With no completion, toString gives the function-type form LambdaRenderer makes for arity
        // 2; with one, it names the class.
        assertEquals("(kotlin.Any?, kotlin.Any?) -> kotlin.Any?", new Step(null).toString());
        assertEquals("Continuation at " + Step.class.getName(), step.toString());

        // Release sets the field to RELEASED both when nothing was intercepted and after releasing
        // a held continuation through its CancellableResumable.
        step.releaseIntercepted();
        assertSame(PageSource.RELEASED, step.interceptedContinuation);
        CancellableResumable cancellable = new CancellableResumable();
        step.interceptedContinuation = new InterceptedContinuation(completion, cancellable);
        step.releaseIntercepted();
        assertTrue(cancellable.released);
        assertSame(PageSource.RELEASED, step.interceptedContinuation);

        // A context with no interceptor makes releasing a held continuation throw
        // NullPointerException.
        Step noInterceptor = new Step(() -> key -> null);
        noInterceptor.interceptedContinuation = new InterceptedContinuation(completion, cancellable);
        assertThrows(NullPointerException.class, noInterceptor::releaseIntercepted);
    }

    @Test
    public void signInPreferencesAreOneInstanceOnTheApplication() {
        // An activity and the application yield one instance, whose prefs write into the
        // preferences file read in the next line.
        SignInPreferences preferences = SignInPreferences.getInstance(activity);
        assertSame(preferences, SignInPreferences.getInstance(RuntimeEnvironment.getApplication()));
        preferences.prefs.edit().putString("account", "a").commit();
        assertEquals("a", RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.signin", 0).getString("account", null));
        assertThrows(NullPointerException.class, () -> SignInPreferences.getInstance(null));
        new IgnoringCallback().onComplete(new tasks.TaskHandle() {
        });
    }

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity, view, behavior and
     * callback.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Lets a test change what the child's getLayoutDirection returns; 0 is LTR and 1 is RTL in the
     * clamp loop.
     */
    private final int[] direction = {View.LAYOUT_DIRECTION_LTR};
    private final View child = new View(activity) {
        @Override
        public int getLayoutDirection() {
            return direction[0];
        }
    };
    private final SwipeDismissBehavior behavior = new SwipeDismissBehavior();
    private final DismissDragCallback callback = new DismissDragCallback(behavior);

    /**
     * Down at x 50, a move of dx after millis, then up; a 10-second move leaves almost no
     * velocity, so only distance counts, while a 20 ms one is a fling.
     */
    private void swipe(ViewDragHelper helper, int dx, long millis) {
        long t = SystemClock.uptimeMillis();
        helper.processTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        helper.processTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_MOVE, 50 + dx, 50, 0));
        helper.processTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 50 + dx, 50, 0));
        // Idling two seconds lets the settle animation finish before positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aSwipeDismissesByDistanceOrFlingAndOtherwiseSettlesBack() {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(child, new ViewGroup.LayoutParams(100, 100));
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();
        ViewDragHelper helper = ViewDragHelper.create(parent, callback);
        behavior.viewDragHelper = helper;
        // On a 100-pixel child, a slow 30-pixel drag settles back to 0, while a slow 60-pixel one
        // slides a full width to 100 and hides the child.
        swipe(helper, 30, 10_000);
        assertEquals(0, child.getLeft());
        assertEquals(View.VISIBLE, child.getVisibility());
        swipe(helper, 60, 10_000);
        assertEquals(100, child.getLeft());
        assertEquals(View.GONE, child.getVisibility());

        child.setVisibility(View.VISIBLE);
        // Back at left 0, a quick leftward fling dismisses to -100 under the default direction.
        child.offsetLeftAndRight(-100);
        swipe(helper, -20, 20);
        assertEquals(-100, child.getLeft());
        child.setVisibility(View.VISIBLE);
        child.offsetLeftAndRight(100);
        // Direction 0 allows only left positions 0 to 100 in LTR, so the same fling is clamped and
        // settles at 0, while a slow 150-pixel drag, clamped to 100, still dismisses.
        behavior.swipeDirection = 0;
        swipe(helper, -20, 20);
        assertEquals(0, child.getLeft());
        assertEquals(View.VISIBLE, child.getVisibility());
        swipe(helper, 150, 10_000);
        assertEquals(View.GONE, child.getVisibility());
    }

    @Test
    public void theCallbackCapturesClampsAndFadesByItsSettings() {
        child.layout(0, 20, 100, 120);
        // Pointer 3 may capture; while it holds the view, pointer 4 is refused and pointer 3 is
        // still accepted.
        assertTrue(callback.tryCaptureView(child, 3));
        callback.onViewCaptured(child, 3);
        assertFalse(callback.tryCaptureView(child, 4));
        assertTrue(callback.tryCaptureView(child, 3));
        // Vertical motion is locked: asking for top 70 keeps the laid-out top 20.
        assertEquals(20, callback.clampViewPositionVertical(child, 70));

        // Rows are swipeDirection 0 to 2; the columns give the lowest and highest left in LTR,
        // then in RTL, reached by clamping -500 and 500: 0 allows the end side, 1 the start side,
        // 2 both.
        int[][] bounds = {{0, 100, -100, 0}, {-100, 0, 0, 100}, {-100, 100, -100, 100}};
        for (int d = 0; d < 3; d++) {
            behavior.swipeDirection = d;
            for (int rtl = 0; rtl < 2; rtl++) {
                direction[0] = rtl;
                assertEquals(bounds[d][2 * rtl], callback.clampViewPositionHorizontal(child, -500));
                assertEquals(bounds[d][2 * rtl + 1], callback.clampViewPositionHorizontal(child, 500));
            }
        }

        // Fading runs from 10 to 60 pixels of offset on either side of the 100-pixel width: offset
        // 5 keeps alpha 1, -35 gives (35 - 10) / (60 - 10) = 0.5, and 60 gives 0.
        behavior.alphaStartSwipeDistance = 0.1f;
        behavior.alphaEndSwipeDistance = 0.6f;
        float[][] alphas = {{5, 1}, {-35, 0.5f}, {60, 0}};
        for (float[] alpha : alphas) {
            callback.onViewPositionChanged(child, (int) alpha[0], 0);
            assertEquals(alpha[1], child.getAlpha(), 0.001);
        }
    }

    @Test
    public void theKeylinePainterDrawsALineAlongTheCarouselsEdgeForEachKeyline() {
        for (int orientation = 0; orientation < 2; orientation++) {
            RecyclerView list = new RecyclerView(activity);
            list.setPadding(1, 2, 3, 4);
            list.setLayoutManager(new CarouselLayoutManager(orientation));
            list.setAdapter(new StyleAdapter(activity, "ZipperStyle"));
            DebugKeylinePainter painter = new DebugKeylinePainter();
            // Two default keylines give two identical lines at the list's edge, not at its
            // padding.
            painter.items = Arrays.asList(new Keyline(), new Keyline());
            list.addItemDecoration(painter);
            list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 300, 200);
            List<String> lines = new ArrayList<>();
            list.draw(new Canvas() {
                @Override
                public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                    lines.add(x0 + "," + y0 + "-" + x1 + "," + y1 + " " + paint.getStrokeWidth() + " " + Integer.toHexString(paint.getColor()));
                }
            });
            String line = orientation == 0 ? "0.0,0.0-0.0,200.0 1.0 ffff00ff" : "0.0,0.0-300.0,0.0 1.0 ffff00ff";
            assertEquals(Arrays.asList(line, line), lines);
        }
    }

    @Test
    public void fieldIconClicksClearToggleAndOpenTheirFields() {
        EditText field = new EditText(activity);
        field.setText("secret");
        View icon = new View(activity);
        // The first number picks the action: 7 clears the field and hides the icon.
        new DispatchClickListener(7, new ClearTextEndIconDelegate(field, icon)).onClick(icon);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, icon.getVisibility());

        field.setText("secret");
        field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        field.setSelection(3);
        // 9 toggles the mask: the first click removes it, keeps the cursor at 3 and activates the
        // icon; the second click restores it.
        DispatchClickListener toggle = new DispatchClickListener(9, new PasswordToggleEndIconDelegate(field, icon));
        toggle.onClick(icon);
        assertEquals(null, field.getTransformationMethod());
        assertEquals(3, field.getSelectionEnd());
        assertTrue(icon.isActivated());
        toggle.onClick(icon);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isActivated());

        AutoCompleteTextView dropdown = new AutoCompleteTextView(activity);
        activity.setContentView(dropdown);
        // 8 opens the dropdown's popup; the view was put on screen first.
        new DispatchClickListener(8, new DropdownMenuEndIconDelegate(dropdown)).onClick(dropdown);
        assertTrue(dropdown.isPopupShowing());

        MaterialDatePicker picker = new MaterialDatePicker();
        // 6 with a picker throws NullPointerException, yet inputMode is already 1, so that change
        // comes before the throw.
        assertThrows(NullPointerException.class, () -> new DispatchClickListener(6, picker).onClick(icon));
        assertEquals(1, picker.inputMode);
    }
}
