package app.cloud2;

/**
 * Takes the arguments of a dumpsys call on the home screen.
 */
public interface Dumper {
    void dump(String[] args);
}
