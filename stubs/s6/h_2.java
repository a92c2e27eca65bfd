package s6;

/**
 * The short name the code uses for kotlin.jvm.internal.FunctionReferenceImpl (kotlin-stdlib)
 * with arity 1, as a reference to an activity's handler method, with its bound receiver. Its
 * subclasses implement Function1 themselves, so this keeps only what a reference holds: the
 * library class implements FunctionBase raw, which javac cannot join with their Function1.
 */
public abstract class h_2 {
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;

    public h_2(Object receiver, Class<?> owner, String name, String signature) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
