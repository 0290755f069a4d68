package lambdas;

public final class LambdaRenderer {
    private LambdaRenderer() {
    }

    /** Renders a lambda as its function type, e.g. "(kotlin.Any?, kotlin.Any?) -> kotlin.Any?". */
    public static String render(HasArity lambda) {
        StringBuilder type = new StringBuilder("(");
        for (int i = 0; i < lambda.getArity(); i++) {
            // No separator before the first parameter, so arity 0 renders as "() -> kotlin.Any?".
            type.append(i == 0 ? "" : ", ").append("kotlin.Any?");
        }
        return type.append(") -> kotlin.Any?").toString();
    }
}
