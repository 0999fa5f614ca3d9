/*
 * Gradle init script whose run sets the system property
 * "org.gradle.java.compile-classpath-packaging" to "true" through a Groovy dynamic call site. The
 * call-site array is built lazily on first use, passed through Gradle's instrumentation hook, and
 * cached behind a soft reference so it can be rebuilt if the garbage collector clears it. The
 * constructor warms that cache, and the ScriptOrigin methods report a fixed class name and content
 * hash.
 */
import groovy.lang.MetaClass;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.initialization.InitScript;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.instrumentation.api.types.BytecodeInterceptorFilter;
import org.gradle.internal.scripts.ScriptOrigin;

public class Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k extends InitScript implements ScriptOrigin {

    private static final String originalClassName = "_BuildScript_";
    private static final String signature = "23871e735f90e3c6e3d2a8d98784377f";
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private static SoftReference $callSiteArray;
    
    @Override
    public String getOriginalClassName() {
        return originalClassName;
    }
    
    @Override
    public String getContentHash() {
        return signature;
    }
    
    public Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k() {
        super();
        // Fills the static call-site cache at construction so run finds it ready; the cache is
        // shared by every instance.
        $getCallSiteArray();
    }

    @Override
    public Object run() {
        try {
            // System.setProperty("org.gradle.java.compile-classpath-packaging", "true")
            return $getCallSiteArray()[0].call(System.class, "org.gradle.java.compile-classpath-packaging", "true");
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    protected MetaClass $getStaticMetaClass() {
        // A subclass gets its metaclass from the Groovy runtime, because the cached ClassInfo
        // describes only this exact class.
        if (getClass() != Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            $staticClassInfo = info = ClassInfo.getClassInfo(getClass());
        }
        return info.getMetaClass();
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "setProperty";
    }

    private static CallSiteArray $createCallSiteArray() {
        // The size must be one more than the highest call-site index used in run(), which is 0
        // here.
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(Build_itty_spring_backend1_bz5qwb1kwq0d3o1yi5y9gyo5k.class, names);
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // The reference is null before first use and may be cleared under memory pressure, and in
        // either case a fresh array is built and cached again.
        if ($callSiteArray == null || (array = (CallSiteArray) $callSiteArray.get()) == null) {
            array = $instrumentedCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    private static CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray array = $createCallSiteArray();
        // Lets Gradle's filter swap in instrumented call sites before the array is cached, so run
        // always goes through them.
        Instrumented.groovyCallSites(array, BytecodeInterceptorFilter.INSTRUMENTATION_ONLY);
        return array;
    }
}
