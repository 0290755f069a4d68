// Stand-in for the ad SDK's load error; c is its message.
package n2;

public final class l_2 {
    public final Object c;

    public l_2(String message) {
        this.c = message;
    }
}
