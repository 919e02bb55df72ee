/*
 * Sits behind a java.lang.reflect.Proxy and runs the same list of ServiceInvocationHandler
 * callbacks, in list order, around every call forwarded to the target. preInvoke runs before the
 * call. postSuccessfulInvoke runs after a normal return, and onException runs when the target
 * throws. onFinal runs in all of these cases once the try block is entered.
 */
package com.sydalix.cdi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class ECInvocationHandler implements InvocationHandler {

    private final Object target;

    private final List<ServiceInvocationHandler> invocationHandlerList;

    public ECInvocationHandler(Object target, List<ServiceInvocationHandler> invocationHandlerList) {
        this.target = target;
        this.invocationHandlerList = invocationHandlerList;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // This runs outside the try, so if a preInvoke callback throws, the target is not called
        // and onFinal is skipped.
        executePreInvokeActions();

        try {
            Object response = method.invoke(target, args);
            executePostSuccessfulInvokeActions();

            return response;
        } catch (InvocationTargetException ex) {
            // The target's own exception is unwrapped and rethrown, so callers of the proxy see it
            // rather than an InvocationTargetException.
            Throwable targetException = ex.getTargetException();
            executeOnExceptionActions(targetException);

            throw targetException;
        } finally {
            // This also runs when Method.invoke fails for other reasons, such as
            // IllegalAccessException; those skip onException but still reach onFinal.
            executeOnFinalActions();
        }
    }

    private void executePreInvokeActions() {
        for (ServiceInvocationHandler serviceInvocationHandler : invocationHandlerList) {
            serviceInvocationHandler.preInvoke();
        }
    }

    private void executePostSuccessfulInvokeActions() {
        for (ServiceInvocationHandler serviceInvocationHandler : invocationHandlerList) {
            serviceInvocationHandler.postSuccessfulInvoke();
        }
    }

    private void executeOnExceptionActions(Throwable throwable) {
        for (ServiceInvocationHandler serviceInvocationHandler : invocationHandlerList) {
            serviceInvocationHandler.onException(throwable);
        }
    }

    private void executeOnFinalActions() {
        for (ServiceInvocationHandler serviceInvocationHandler : invocationHandlerList) {
            serviceInvocationHandler.onFinal();
        }
    }
}
