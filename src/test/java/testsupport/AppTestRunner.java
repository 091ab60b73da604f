/*
 * Installs the software AndroidKeyStore once, when the runner class loads. Before each test it
 * clears the SDK singleton's static instance field inside the sandbox, then lets Robolectric
 * create the Application. The order matters: the field must be empty before super.beforeTest
 * builds the Application, or the new start would reuse the previous test's SDK object.
 */
package testsupport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric runner for tests that start the app's own Application: the software AndroidKeyStore
 * is installed before Robolectric creates the Application, whose start builds the storage graph.
 * Each test is a fresh start of the app, as a new process would be: the SDK's process-wide
 * singleton, which Robolectric's shared class loader would otherwise carry from one test into
 * the next, is dropped before the Application is created.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        AndroidKeyStoreProvider.install();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // The class must be loaded through the sandbox's class loader; the test's own loader would
        // yield a different class, whose field the app never reads.
        Field instance = sandbox.getRobolectricClassLoader().loadClass("com.zennetec.sdk.ServiceNow")
                .getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
