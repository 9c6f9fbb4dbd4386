/*
 * Routes calls on numbered procedure objects to the Exit form that owns them, so the Kawa runtime
 * can invoke form event handlers, environment helpers and numbered lambdas through one frame
 * object. Each ModuleMethod carries an integer selector. The matchN methods check a call's N
 * arguments, save them in the CallContext and set pc to N, and the applyN methods switch on the
 * same selector to run the target. Instance methods go through the shared $main field, while
 * static lambdas are called on the Exit class directly. Selectors this frame does not handle fall
 * to the ModuleBody defaults, and argument cast failures are reported as WrongType errors naming
 * the procedure and argument position.
 */
package io.zaldatec.shayanmahapatra2018.WindRainTemparature;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * Every selector from 17 to 49 takes zero arguments, while the one-, two- and four-argument
 * selectors use numbers from 1 to 16. Selector 4 appears in both the one- and two-argument tables,
 * so the argument count picks which lookupInFormEnvironment overload runs.
 */
public class Exit$frame extends ModuleBody {
    /**
     * Form instance that the instance-bound selectors call into. It must be assigned before any
     * such selector is applied, or the call throws NullPointerException. The static lambda
     * selectors never read it.
     */
    Exit $main;

    /**
     * Every case returns, so the order of the cases has no effect. Button and form handlers run on
     * $main and numbered lambdas run statically on Exit; for example, selector 45 calls
     * Exit_Button$Click on the form and returns whatever it yields.
     */
    public Object apply0(ModuleMethod method)
            throws Throwable {
        switch (method.selector) {
            default:
                return super.apply0(method);
            case 48:
                return Exit.lambda24();
            case 37:
                return Exit.lambda16();
            case 46:
                return Exit.lambda22();
            case 39:
                return this.$main.See_Video_Button$Click();
            case 17:
                return Exit.lambda2();
            case 25:
                return Exit.lambda7();
            case 47:
                return Exit.lambda23();
            case 38:
                return Exit.lambda17();
            case 45:
                return this.$main.Exit_Button$Click();
            case 26:
                return Exit.lambda8();
            case 24:
                return Exit.lambda6();
            case 34:
                return Exit.lambda14();
            case 29:
                return Exit.lambda10();
            case 33:
                return Exit.lambda13();
            case 22:
                return Exit.lambda4();
            case 43:
                return Exit.lambda20();
            case 49:
                return Exit.lambda25();
            case 30:
                return Exit.lambda11();
            case 18:
                // $define yields no value, so this selector answers with Values.empty, the empty
                // multiple-value result.
                this.$main.$define();
                return Values.empty;
            case 19:
                return Exit.lambda3();
            case 31:
                return this.$main.No$Click();
            case 44:
                return Exit.lambda21();
            case 32:
                return Exit.lambda12();
            case 36:
                return this.$main.Share$Click();
            case 28:
                return this.$main.Yes$Click();
            case 40:
                return Exit.lambda18();
            case 42:
                return this.$main.AdMob_Banner1$AdLoaded();
            case 20:
                return this.$main.Exit$Initialize();
            case 35:
                return Exit.lambda15();
            case 41:
                return Exit.lambda19();
            case 21:
                return this.$main.Exit$BackPressed();
            case 27:
                return Exit.lambda9();
            case 23:
                return Exit.lambda5();
        }
    }

    /**
     * Accepts each zero-argument selector that apply0 runs, with no checks because there are no
     * arguments to test. It records the procedure, sets pc to 0 for the argument count and returns
     * 0. The selectors listed here and in apply0 must stay in step, or an accepted call would
     * reach super.apply0 instead of its target.
     */
    public int match0(ModuleMethod method, CallContext context) {
        switch (method.selector) {
            default:
                return super.match0(method, context);
            case 48:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 37:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 46:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 39:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 17:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 25:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 47:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 38:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 45:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 26:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 24:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 34:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 29:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 33:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 22:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 43:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 49:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 30:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 18:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 19:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 31:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 44:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 32:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 36:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 28:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 40:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 42:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 20:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 35:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 41:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 21:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 27:
                context.proc = method;
                context.pc = 0;
                return 0;
            case 23:
                context.proc = method;
                context.pc = 0;
                return 0;
        }
    }

    /**
     * Any throwable from the body is rethrown unchanged through rethrow$, because this signature
     * declares no checked exceptions while the form methods it calls may throw them.
     */
    public Object apply1(ModuleMethod method, Object arg) {
        try {
            switch (method.selector) {
                default:
                    return super.apply1(method, arg);
                case 1:
                    return this.$main.getSimpleName(arg);
                case 2:
                    this.$main.androidLogForm(arg);
                    return Values.empty;
                case 6:
                    try {
                        Symbol symbol = (Symbol) arg;
                        // The boolean result is turned into the shared Boolean constants, so the
                        // caller receives a true or false object rather than a primitive.
                        if (this.$main.isBoundInFormEnvironment(symbol)) {
                            return Boolean.TRUE;
                        }
                        return Boolean.FALSE;
                    } catch (ClassCastException e) {
                        // Argument 1 was not a Symbol, so WrongType carries the procedure name and
                        // position 1 to identify the bad argument.
                        throw new WrongType(e, "is-bound-in-form-environment", 1, arg);
                    }
                case 4:
                    try {
                        Symbol symbol = (Symbol) arg;
                        return this.$main.lookupInFormEnvironment(symbol);
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg);
                    }
                case 13:
                    // arg is passed on without a cast here; match1 admits only Exit instances for
                    // this selector.
                    this.$main.processException(arg);
                    return Values.empty;
                case 12:
                    this.$main.sendError(arg);
                    return Values.empty;
                case 11:
                    this.$main.addToFormDoAfterCreation(arg);
                    return Values.empty;
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Validates a single argument, then stores it in value1 with pc set to 1. Selectors 4 and 6
     * require a Symbol and selector 13 requires an Exit, while selectors 1, 2, 11 and 12 accept
     * any object. A rejected argument returns -786431 before anything is stored.
     */
    public int match1(ModuleMethod method, Object arg, CallContext context) {
        switch (method.selector) {
            default:
                return super.match1(method, arg, context);
            case 1:
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 2:
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 6:
                if (!(arg instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 4:
                if (!(arg instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 13:
                if (!(arg instanceof Exit)) {
                    return -786431;
                }
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 12:
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
            case 11:
                context.value1 = arg;
                context.proc = method;
                context.pc = 1;
                return 0;
        }
    }

    /**
     * Selector 4 here is the two-argument overload of the form-environment lookup, passing arg2 as
     * a second parameter alongside the Symbol. Selectors 8 and 10 forward both values without any
     * checks.
     */
    public Object apply2(ModuleMethod method, Object arg1, Object arg2) {
        try {
            switch (method.selector) {
                default:
                    return super.apply2(method, arg1, arg2);
                case 10:
                    this.$main.addToGlobalVars(arg1, arg2);
                    return Values.empty;
                case 8:
                    this.$main.addToEvents(arg1, arg2);
                    return Values.empty;
                case 16:
                    return this.$main.lookupHandler(arg1, arg2);
                case 4:
                    try {
                        Symbol symbol = (Symbol) arg1;
                        return this.$main.lookupInFormEnvironment(symbol, arg2);
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
                    }
                case 7:
                    try {
                        Symbol symbol = (Symbol) arg1;
                        this.$main.addToGlobalVarEnvironment(symbol, arg2);
                        return Values.empty;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
                    }
                // Selector 3 has no statements inside the switch, so it leaves the switch and runs
                // the code below. Every other unhandled selector has already returned through
                // default.
                case 3:
            }
            // Reached only by selector 3. arg1 must cast to Symbol, and it is passed together with
            // arg2 to addToFormEnvironment.
            try {
                Symbol symbol = (Symbol) arg1;
                this.$main.addToFormEnvironment(symbol, arg2);
                return Values.empty;
            } catch (ClassCastException e) {
                throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Stores both arguments in value1 and value2 and sets pc to 2. Selectors 3, 4 and 7 need arg1
     * to be a Symbol and return -786431, the code used for the first argument, when it is not.
     * arg2 is never checked for any selector.
     */
    public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context) {
        switch (method.selector) {
            default:
                return super.match2(method, arg1, arg2, context);
            case 10:
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 8:
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 16:
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 4:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            case 7:
                if (!(arg1 instanceof Symbol)) {
                    return -786431;
                }
                context.value1 = arg1;
                context.value2 = arg2;
                context.proc = method;
                context.pc = 2;
                return 0;
            // Selector 3 drops out of the switch to the Symbol check below, which mirrors the
            // checks for selectors 4 and 7.
            case 3:
        }
        if (!(arg1 instanceof Symbol)) {
            return -786431;
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = method;
        context.pc = 2;
        return 0;
    }

    /**
     * Selector 9 forwards all four values unchecked. Selectors 14 and 15 cast their arguments one
     * at a time before calling the form's dispatch methods.
     */
    public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4) {
        try {
            switch (method.selector) {
                default:
                    return super.apply4(method, arg1, arg2, arg3, arg4);
                case 9:
                    this.$main.addToComponents(arg1, arg2, arg3, arg4);
                    return Values.empty;
                // Each cast has its own try block, so a ClassCastException reports the exact
                // argument position. For example, a non-String arg2 yields WrongType for
                // dispatchEvent at position 2 before arg3 or arg4 are examined.
                case 14:
                    try {
                        Component component = (Component) arg1;
                        try {
                            String componentName = (String) arg2;
                            try {
                                String eventName = (String) arg3;
                                try {
                                    Object[] args = (Object[]) arg4;
                                    if (this.$main.dispatchEvent(component, componentName, eventName, args)) {
                                        return Boolean.TRUE;
                                    }
                                    return Boolean.FALSE;
                                } catch (ClassCastException e) {
                                    throw new WrongType(e, "dispatchEvent", 4, arg4);
                                }
                            } catch (ClassCastException e) {
                                throw new WrongType(e, "dispatchEvent", 3, arg3);
                            }
                        } catch (ClassCastException e) {
                            throw new WrongType(e, "dispatchEvent", 2, arg2);
                        }
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, arg1);
                    }
                // Selector 15 has no statements in the switch and continues into the
                // dispatchGenericEvent code below.
                case 15:
            }
            try {
                Component component = (Component) arg1;
                try {
                    String eventName = (String) arg2;
                    // arg3 is compared by identity with Boolean.FALSE. Boolean.TRUE or any other
                    // object gives true, and only that Boolean.FALSE object gives false. It is
                    // never cast, so no WrongType names position 3.
                    boolean notAlreadyHandled = arg3 != Boolean.FALSE;
                    try {
                        Object[] args = (Object[]) arg4;
                        this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
                        return Values.empty;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
                    }
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
                }
            } catch (ClassCastException e) {
                throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Checks arguments from left to right and stops at the first mismatch, returning -786431,
     * -786430, -786429 or -786428 for positions 1 to 4. Values for earlier positions may already
     * be stored in the context when a later check fails.
     */
    public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
        switch (method.selector) {
            default:
                return super.match4(method, arg1, arg2, arg3, arg4, context);
            case 9:
                context.value1 = arg1;
                context.value2 = arg2;
                context.value3 = arg3;
                context.value4 = arg4;
                context.proc = method;
                context.pc = 4;
                return 0;
            case 14:
                if (!(arg1 instanceof Component)) {
                    return -786431;
                }
                context.value1 = arg1;
                if (!(arg2 instanceof String)) {
                    return -786430;
                }
                context.value2 = arg2;
                if (!(arg3 instanceof String)) {
                    return -786429;
                }
                context.value3 = arg3;
                if (!(arg4 instanceof Object[])) {
                    return -786428;
                }
                context.value4 = arg4;
                context.proc = method;
                context.pc = 4;
                return 0;
            case 15:
        }
        if (!(arg1 instanceof Component)) {
            return -786431;
        }
        context.value1 = arg1;
        if (!(arg2 instanceof String)) {
            return -786430;
        }
        context.value2 = arg2;
        // Selector 15 requires arg3 to be a Boolean but leaves arg4 unchecked here. A non-array
        // arg4 is caught only later, by the cast in apply4, which reports position 4.
        if (!(arg3 instanceof Boolean)) {
            return -786429;
        }
        context.value3 = arg3;
        context.value4 = arg4;
        context.proc = method;
        context.pc = 4;
        return 0;
    }

    // Rethrows any throwable without having to declare checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable leaves
        // unchanged, whether it is checked or not. The RuntimeException return type lets callers
        // write throw rethrow$(...), so every path visibly ends in a throw.
        throw (T) thrown;
    }
}
