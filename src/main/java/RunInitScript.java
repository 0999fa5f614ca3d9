import org.gradle.initialization.InitScript;
import org.gradle.internal.scripts.ScriptOrigin;

/**
 * Does the host's part for the init script, as Gradle would: creates the script class, runs it and
 * prints what came of it.
 */
public class RunInitScript {

    public static void main(String[] args) throws Exception {
        InitScript script = Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k.class.getDeclaredConstructor().newInstance();
        System.out.println("returned: " + script.run());
        // Read after run so it shows the value the script left behind.
        System.out.println("after: " + System.getProperty("org.gradle.java.compile-classpath-packaging"));
        // Throws ClassCastException unless the script class also implements ScriptOrigin.
        ScriptOrigin origin = (ScriptOrigin) script;
        System.out.println("original class name: " + origin.getOriginalClassName());
        System.out.println("content hash: " + origin.getContentHash());
    }
}
