/*
 * Tests a compiled Gradle init script class. Running it must return the property's prior value,
 * set the property to "true" and report each change to the instrumented-inputs listener, even
 * after its cached call sites are dropped. Its static meta class must be cached per exact class.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.gradle.internal.configuration.inputs.InstrumentedInputs;
import org.gradle.internal.configuration.inputs.InstrumentedInputsListener;
import org.junit.Test;

public class InitScriptTest {

    private static final String KEY = "org.gradle.java.compile-classpath-packaging";

    @Test
    public void runSetsThePropertyThroughTheInstrumentedCallSiteAlsoAfterARebuild() throws Exception {
        // Saved so the finally block can restore or clear it, keeping the JVM-wide property
        // unchanged for other tests.
        String property = System.getProperty(KEY);
        InstrumentedInputsListener listener = InstrumentedInputs.listener();
        List<String> changes = new ArrayList<>();
        // The proxy records only systemPropertyChanged calls, as "key=value by consumer"; every
        // other listener method returns null.
        InstrumentedInputs.setListener((InstrumentedInputsListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {InstrumentedInputsListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("systemPropertyChanged")) {
                        changes.add(args[0] + "=" + args[1] + " by " + args[2]);
                    }
                    return null;
                }));
        try {
            System.setProperty(KEY, "false");
            Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k script = new Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k();
            assertEquals("false", script.run());
            assertEquals("true", System.getProperty(KEY));
            Field array = script.getClass().getDeclaredField("$callSiteArray");
            array.setAccessible(true);
            ((SoftReference<?>) array.get(null)).clear();
            assertEquals("true", script.run());
            String change = KEY + "=true by " + script.getClass().getName();
            // Two identical entries, one per run, each naming the script class as the consumer.
            assertEquals(List.of(change, change), changes);
        } finally {
            InstrumentedInputs.setListener(listener);
            if (property == null) {
                System.clearProperty(KEY);
            } else {
                System.setProperty(KEY, property);
            }
        }
    }

    @Test
    public void staticMetaClassIsCachedForTheExactClassAndOwnForASubclass() {
        Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k script = new Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k();
        MetaClass metaClass = script.$getStaticMetaClass();
        assertSame(script.getClass(), metaClass.getTheClass());
        assertSame(metaClass, script.$getStaticMetaClass());
        // The anonymous subclass must get a meta class for itself, not its parent's cached one.
        Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k subclass = new Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k() {};
        assertSame(subclass.getClass(), subclass.$getStaticMetaClass().getTheClass());
    }
}
