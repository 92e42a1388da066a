package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCasts {
    // Gives the provider's object, handed over as an InvocationHandler, as the boundary interface.
    public static <T> T cast(Class<T> type, InvocationHandler handler) {
        // A dynamic proxy: every interface call goes to the handler's invoke method.
        return type.cast(Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class[]{type}, handler));
    }
}
