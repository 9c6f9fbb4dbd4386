// Stand-in for Kawa's gnu.expr.ModuleBody: a module answers its own selectors and rejects the rest.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody {
    // Any nonzero match result rejects; this one is not an argument's type, so it means the count.
    static final int WRONG_ARGUMENT_COUNT = -1;

    public Object apply0(ModuleMethod method) throws Throwable {
        throw method.wrongArgumentCount(0);
    }

    public Object apply1(ModuleMethod method, Object arg) {
        throw method.wrongArgumentCount(1);
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
        throw method.wrongArgumentCount(2);
    }

    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
        throw method.wrongArgumentCount(4);
    }

    public int match0(ModuleMethod method, CallContext context) {
        return WRONG_ARGUMENT_COUNT;
    }

    public int match1(ModuleMethod method, Object arg, CallContext context) {
        return WRONG_ARGUMENT_COUNT;
    }

    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
        return WRONG_ARGUMENT_COUNT;
    }

    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
        return WRONG_ARGUMENT_COUNT;
    }
}
