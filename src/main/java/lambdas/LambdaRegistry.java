/*
 * A stateless singleton whose only instance is the static factory field.
 */
package lambdas;

public final class LambdaRegistry {
    public static final LambdaRegistry factory = new LambdaRegistry();

    private LambdaRegistry() {
    }
}
