// Stand-in for Kawa's gnu.expr.ModuleMethod: a procedure that a module answers by its selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleMethod {
    final ModuleBody module;
    public final int selector;
    final Object name;

    // numArgs is Kawa's own arity code; here the module's matchN checks the count instead.
    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    // As in Kawa, the module's matchN must accept the call before its applyN runs.
    public Object applyN(Object... args) throws Throwable {
        CallContext context = new CallContext();
        int result;
        switch (args.length) {
            case 0: result = module.match0(this, context); break;
            case 1: result = module.match1(this, args[0], context); break;
            case 2: result = module.match2(this, args[0], args[1], context); break;
            case 4: result = module.match4(this, args[0], args[1], args[2], args[3], context); break;
            default: result = ModuleBody.WRONG_ARGUMENT_COUNT;
        }
        // -786432 + n marks argument n as the wrong type.
        int argNo = result + 786432;
        if (result != 0 && argNo >= 1 && argNo <= args.length) {
            throw new WrongType(null, String.valueOf(name), argNo, args[argNo - 1]);
        } else if (result != 0) {
            throw wrongArgumentCount(args.length);
        }
        switch (context.pc) {
            case 0: return module.apply0(this);
            case 1: return module.apply1(this, context.value1);
            case 2: return module.apply2(this, context.value1, context.value2);
            default: return module.apply4(this, context.value1, context.value2, context.value3, context.value4);
        }
    }

    IllegalArgumentException wrongArgumentCount(int count) {
        return new IllegalArgumentException(name + " does not take " + count + " arguments");
    }
}
