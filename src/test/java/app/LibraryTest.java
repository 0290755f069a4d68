package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.internal.ads.ck1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import a1.PageRequest;
import app.collect.ArrayCopyKt;
import app.collect.CircularDeque;
import app.collect.EmptyMap;
import app.collect.MapBuilderKt;
import app.coroutines.PageLoadStep;
import app.coroutines.PageSource;
import app.coroutines.internal.ArityLambdaBase;
import app.lockscreen.wallpaper.IgnoringCallback;
import app.signin.prefs.SignInPreferences;
import base.ValuePair;
import cancellation.CancellableResumable;
import continuations.ExecutionContext;
import continuations.Interceptor;
import continuations.Resumable;
import dispatch.InterceptedContinuation;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.GlobalScope;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** A deque of 0..n-1 whose first `shift` elements went round the ring to its end. */
    private static CircularDeque ring(int n, int shift) {
        CircularDeque deque = new CircularDeque(new ArrayList<>(Arrays.asList(new Integer[n])));
        for (int i = 0; i < n; i++) {
            deque.removeFirst();
            deque.addLast(i);
        }
        for (int i = 0; i < shift; i++) {
            deque.addLast(deque.removeFirst());
        }
        return deque;
    }

    @Test
    public void removeTakesElementsFromAnyPlaceOfTheRing() {
        CircularDeque deque = ring(10, 0);
        assertEquals(0, deque.remove(0));
        assertEquals(9, deque.remove(8));
        assertEquals(3, deque.remove(2));
        assertEquals(7, deque.remove(5));
        assertEquals(Arrays.asList(1, 2, 4, 5, 6, 8), new ArrayList<>(deque));
        assertThrows(IndexOutOfBoundsException.class, () -> deque.remove(6));
        assertThrows(IndexOutOfBoundsException.class, () -> deque.remove(-1));

        int[][] cases = {{4, 1}, {2, 2}, {2, 3}, {3, 1}};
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
        assertSame(EmptyMap.INSTANCE, MapBuilderKt.toMap(new ArrayList()));
        Map one = MapBuilderKt.toMap(new ArrayList<>(Arrays.asList(new ValuePair("a", 1))));
        assertEquals(Map.of("a", 1), one);
        assertThrows(UnsupportedOperationException.class, () -> one.put("b", 2));
        Map several = MapBuilderKt.toMap(new ArrayList<>(Arrays.asList(
                new ValuePair("a", 1), new ValuePair("b", 2), new ValuePair("a", 3))));
        assertEquals(Arrays.asList("a", "b"), new ArrayList<>(several.keySet()));
        assertEquals(3, several.get("a"));
        assertThrows(NullPointerException.class, () -> MapBuilderKt.toMap(new ArrayList<>(Arrays.asList((Object) null))));
    }

    @Test
    public void copyRangeMovesOverlappingSlots() {
        Integer[] a = {0, 1, 2, 3, 4, 5, 6, 7};
        ArrayCopyKt.copyRange(5, 2, 4, a, a);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 2, 3, 7), Arrays.asList(a));
        ArrayCopyKt.copyRange(0, 1, 4, a, a);
        assertEquals(Arrays.asList(1, 2, 3, 3, 4, 2, 3, 7), Arrays.asList(a));
        assertEquals(3, ArrayCopyKt.collectionSizeOrDefault(Arrays.asList(1, 2, 3)));
        assertEquals(10, ArrayCopyKt.collectionSizeOrDefault(() -> Arrays.asList(1).iterator()));
    }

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
        PageSource atOnce = new PageSource((r, c) -> r == request ? "page" : null);
        assertEquals("page", new PageLoadStep(atOnce, request, null).invoke(GlobalScope.INSTANCE, new Completion()));

        List<Continuation<Object>> held = new ArrayList<>();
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
        ExecutionContext context = key -> key == ck1.l ? interceptor : null;
        Resumable completion = () -> context;
        Step step = new Step(completion);
        assertSame(context, step.getContext());
        assertThrows(NullPointerException.class, () -> new Step(null).getContext());
        assertEquals(2, step.getArity());
        assertEquals("(kotlin.Any?, kotlin.Any?) -> kotlin.Any?", new Step(null).toString());
        assertEquals("Continuation at " + Step.class.getName(), step.toString());

        step.releaseIntercepted();
        assertSame(PageSource.RELEASED, step.interceptedContinuation);
        CancellableResumable cancellable = new CancellableResumable();
        step.interceptedContinuation = new InterceptedContinuation(completion, cancellable);
        step.releaseIntercepted();
        assertTrue(cancellable.released);
        assertSame(PageSource.RELEASED, step.interceptedContinuation);

        Step noInterceptor = new Step(() -> key -> null);
        noInterceptor.interceptedContinuation = new InterceptedContinuation(completion, cancellable);
        assertThrows(NullPointerException.class, noInterceptor::releaseIntercepted);
    }

    @Test
    public void signInPreferencesAreOneInstanceOnTheApplication() {
        Context activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SignInPreferences preferences = SignInPreferences.getInstance(activity);
        assertSame(preferences, SignInPreferences.getInstance(RuntimeEnvironment.getApplication()));
        preferences.prefs.edit().putString("account", "a").commit();
        assertEquals("a", RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.signin", 0).getString("account", null));
        assertThrows(NullPointerException.class, () -> SignInPreferences.getInstance(null));
        new IgnoringCallback().onComplete(new tasks.TaskHandle() {
        });
    }
}
