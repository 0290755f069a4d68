/*
 * Exposes an argument count, which LambdaRenderer reads to build a function-type string.
 */
package lambdas;

public interface HasArity {
    int getArity();
}
