/*
 * Builds a screen that asks whether to leave the app, with buttons to quit, stay, share a fixed
 * text, open a video search, and an ad banner. $define binds each component and handler by symbol
 * in formEnvironment, then creates each component inside its container, runs each one's setup
 * thunk, registers its events, evaluates the global and runs the after-creation thunk, in that
 * order. A component's event comes back through dispatchEvent, which finds its handler under the
 * symbol "component$event" and runs it only for the component bound under that name. The static
 * thunks reach components through the static Exit field, so that field must be set before any of
 * them runs.
 */
package io.zaldatec.shayanmahapatra2018.WindRainTemparature;

import android.util.Log;
import android.widget.Toast;

import com.google.appinventor.components.runtime.ActivityStarter;
import com.google.appinventor.components.runtime.AdMobBanner;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.Notifier;
import com.google.appinventor.components.runtime.Sharing;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Exit screen. $define fills the lists below through the add-to procedures, then builds the
 * screen from them. Every ModuleMethod here runs through Exit$frame.
 */
public class Exit extends Form {
    // The running screen: the static lambdas reach its components through it.
    public static Exit Exit;

    /**
     * $define sets these by reflection with getField, so each must stay public and be named
     * exactly as its component symbol.
     */
    public Label Label1;
    public HorizontalArrangement HorizontalArrangement1;
    public Button Yes;
    public Button No;
    public Label Label2;
    public Button Share;
    public Button See_Video_Button;
    public AdMobBanner AdMob_Banner1;
    public Button Exit_Button;
    public ActivityStarter ActivityStarter1;
    public Notifier Notifier1;
    public Sharing Sharing1;

    /**
     * Holds both components (under "Yes") and handlers (under "Yes$Click") in one namespace, plus
     * the form itself under "Exit".
     */
    final HashMap<Symbol, Object> formEnvironment = new HashMap<>();
    /**
     * Holds each global's value once its thunk has run; Share$Click reads ShareText from here.
     */
    final HashMap<Symbol, Object> globalVarEnvironment = new HashMap<>();
    /**
     * Pairs of component symbol and event symbol, handed to EventDispatcher after every component
     * exists.
     */
    final ArrayList<Object[]> events = new ArrayList<>();
    /**
     * Four-element rows of container symbol, component class, component symbol and setup thunk, or
     * Boolean.FALSE when there is none.
     */
    final ArrayList<Object[]> components = new ArrayList<>();
    /**
     * Pairs of global name and the thunk that yields its value.
     */
    final ArrayList<Object[]> globalVars = new ArrayList<>();
    /**
     * Thunks run last in $define, after the globals are set.
     */
    final ArrayList<Object> formDoAfterCreation = new ArrayList<>();

    /**
     * The procedures as callable ModuleMethods; ExitTest calls them through applyN, so argument
     * checks happen before these methods are reached.
     */
    public final ModuleMethod get$Mnsimple$Mnname;
    public final ModuleMethod android$Mnlog$Mnform;
    public final ModuleMethod add$Mnto$Mnform$Mnenvironment;
    public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;
    public final ModuleMethod add$Mnto$Mnevents;
    public final ModuleMethod add$Mnto$Mncomponents;
    public final ModuleMethod add$Mnto$Mnglobal$Mnvars;
    public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;
    public final ModuleMethod send$Mnerror;
    public final ModuleMethod process$Mnexception;
    public final ModuleMethod dispatchEvent;
    public final ModuleMethod dispatchGenericEvent;
    public final ModuleMethod lookup$Mnhandler;

    // The built app's thunks; their Companion twins are never handed on.
    final ModuleMethod lambda$Fn2, lambda$Fn3, lambda$Fn5, lambda$Fn7, lambda$Fn9, lambda$Fn11, lambda$Fn13,
            lambda$Fn15, lambda$Fn17, lambda$Fn19, lambda$Fn21, lambda$Fn23, lambda$Fn25;
    final ModuleMethod Exit$Initialize, Exit$BackPressed, Yes$Click, No$Click, Share$Click,
            See_Video_Button$Click, AdMob_Banner1$AdLoaded, Exit_Button$Click;

    // The last argument is Kawa's arity code: minimum | maximum << 12.
    public Exit() {
        // The handlers are instance methods, so the frame is given this screen to call them on.
        Exit$frame frame = new Exit$frame();
        frame.$main = this;
        // 4097 = 1 | 1 << 12: exactly one argument.
        get$Mnsimple$Mnname = new ModuleMethod(frame, 1, "get-simple-name", 4097);
        android$Mnlog$Mnform = new ModuleMethod(frame, 2, "android-log-form", 4097);
        add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 3, "add-to-form-environment", 8194);
        // 8193 = 1 | 2 << 12: one or two arguments, matching the two lookupInFormEnvironment
        // overloads.
        lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 4, "lookup-in-form-environment", 8193);
        is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 6, "is-bound-in-form-environment", 4097);
        add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 7, "add-to-global-var-environment", 8194);
        add$Mnto$Mnevents = new ModuleMethod(frame, 8, "add-to-events", 8194);
        // 16388 = 4 | 4 << 12: exactly four arguments.
        add$Mnto$Mncomponents = new ModuleMethod(frame, 9, "add-to-components", 16388);
        add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 10, "add-to-global-vars", 8194);
        add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 11, "add-to-form-do-after-creation", 4097);
        send$Mnerror = new ModuleMethod(frame, 12, "send-error", 4097);
        process$Mnexception = new ModuleMethod(frame, 13, "process-exception", 4097);
        dispatchEvent = new ModuleMethod(frame, 14, "dispatchEvent", 16388);
        dispatchGenericEvent = new ModuleMethod(frame, 15, "dispatchGenericEvent", 16388);
        lookup$Mnhandler = new ModuleMethod(frame, 16, "lookup-handler", 8194);
        // Arity 0: thunks and handlers take no arguments, so an extra one is rejected.
        lambda$Fn2 = new ModuleMethod(frame, 17, null, 0);
        lambda$Fn3 = new ModuleMethod(frame, 19, null, 0);
        Exit$Initialize = new ModuleMethod(frame, 20, "Exit$Initialize", 0);
        Exit$BackPressed = new ModuleMethod(frame, 21, "Exit$BackPressed", 0);
        lambda$Fn5 = new ModuleMethod(frame, 23, null, 0);
        lambda$Fn7 = new ModuleMethod(frame, 25, null, 0);
        lambda$Fn9 = new ModuleMethod(frame, 27, null, 0);
        Yes$Click = new ModuleMethod(frame, 28, "Yes$Click", 0);
        lambda$Fn11 = new ModuleMethod(frame, 30, null, 0);
        No$Click = new ModuleMethod(frame, 31, "No$Click", 0);
        lambda$Fn13 = new ModuleMethod(frame, 33, null, 0);
        lambda$Fn15 = new ModuleMethod(frame, 35, null, 0);
        Share$Click = new ModuleMethod(frame, 36, "Share$Click", 0);
        lambda$Fn17 = new ModuleMethod(frame, 38, null, 0);
        See_Video_Button$Click = new ModuleMethod(frame, 39, "See_Video_Button$Click", 0);
        lambda$Fn19 = new ModuleMethod(frame, 41, null, 0);
        AdMob_Banner1$AdLoaded = new ModuleMethod(frame, 42, "AdMob_Banner1$AdLoaded", 0);
        lambda$Fn21 = new ModuleMethod(frame, 44, null, 0);
        Exit_Button$Click = new ModuleMethod(frame, 45, "Exit_Button$Click", 0);
        lambda$Fn23 = new ModuleMethod(frame, 47, null, 0);
        lambda$Fn25 = new ModuleMethod(frame, 49, null, 0);
    }

    /**
     * Gives the class's short name, such as "Button", which dispatchGenericEvent uses to build its
     * "any$" key.
     */
    public String getSimpleName(Object object) {
        return object.getClass().getSimpleName();
    }

    public void androidLogForm(Object message) {
        // String.valueOf lets a null message log as "null" under the tag "Exit".
        Log.i("Exit", String.valueOf(message));
    }

    public void addToFormEnvironment(Symbol name, Object object) {
        // A second put under the same symbol replaces the first binding.
        formEnvironment.put(name, object);
    }

    public Object lookupInFormEnvironment(Symbol name) {
        // Boolean.FALSE as default makes an unbound name and one bound to FALSE look alike;
        // isBoundInFormEnvironment tells them apart.
        return lookupInFormEnvironment(name, Boolean.FALSE);
    }

    public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
        // getOrDefault returns null, not the default, for a key bound to null.
        return formEnvironment.getOrDefault(name, defaultValue);
    }

    public boolean isBoundInFormEnvironment(Symbol name) {
        return formEnvironment.containsKey(name);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        globalVarEnvironment.put(name, object);
    }

    public void addToEvents(Object componentName, Object eventName) {
        events.add(new Object[] {componentName, eventName});
    }

    public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
        // Rows are built in this order, so a container must be added before the components it
        // holds.
        components.add(new Object[] {containerName, componentType, componentName, initThunk});
    }

    public void addToGlobalVars(Object name, Object thunk) {
        globalVars.add(new Object[] {name, thunk});
    }

    public void addToFormDoAfterCreation(Object thunk) {
        formDoAfterCreation.add(thunk);
    }

    public void sendError(Object error) {
        // Shows the error as a long toast and also logs it.
        Toast.makeText(this, String.valueOf(error), Toast.LENGTH_LONG).show();
        androidLogForm(error);
    }

    public void processException(Object exception) {
        // The toast shows the exception's toString, such as "java.lang.IllegalArgumentException:
        // ..." in ExitTest.
        sendError(exception.toString());
    }

    // Only the component bound under componentName may run that name's handler.
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        // For "Yes" and "Click" this looks up the symbol "Yes$Click".
        Object handler = lookupHandler(componentName, eventName);
        // The identity check matters because a Click is offered once per registered component
        // name: tapping No reaches here for Yes, No, Share, See_Video_Button and Exit_Button, and
        // only the "No" call runs a handler.
        if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component || !(handler instanceof ModuleMethod)) {
            return false;
        }
        // A failing handler is reported by toast and the event still counts as handled, since true
        // is returned after the catch.
        try {
            ((ModuleMethod) handler).applyN(args);
        } catch (Throwable e) {
            processException(e);
        }
        return true;
    }

    // A generic handler takes the component and whether no specific handler took the event first.
    public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
        // A Button's Click looks up "any$Button$Click"; $define binds no such symbol, so nothing
        // runs here unless one is bound.
        Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
        if (handler instanceof ModuleMethod) {
            // The handler gets the component first, the flag second, then the event's own
            // arguments; with no event arguments it gets exactly two.
            Object[] all = new Object[args.length + 2];
            all[0] = component;
            all[1] = notAlreadyHandled;
            System.arraycopy(args, 0, all, 2, args.length);
            try {
                ((ModuleMethod) handler).applyN(all);
            } catch (Throwable e) {
                processException(e);
            }
        }
    }

    public Object lookupHandler(Object componentName, Object eventName) {
        return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
    }

    /**
     * Steps run in a fixed order: bind, create, set up, register events, evaluate globals, then
     * after-creation thunks. A later step relies on the earlier ones.
     */
    public void $define() {
        try {
            // Set first, because every static thunk below reads its components through this field.
            Exit = this;
            // Binding "Exit" lets components whose container is "Exit" find the form when they are
            // created.
            addToFormEnvironment(Symbol.valueOf("Exit"), this);
            // Only queued here; lambda2 runs after events are registered, and its value is stored
            // under ShareText.
            addToGlobalVars(Symbol.valueOf("ShareText"), lambda$Fn2);
            // The title is set last of all, by lambda3.
            addToFormDoAfterCreation(lambda$Fn3);
            // The order of these rows is the order views are added to their containers, so it sets
            // the on-screen order.
            addToComponents(Symbol.valueOf("Exit"), Label.class, Symbol.valueOf("Label1"), lambda$Fn5);
            addToComponents(Symbol.valueOf("Exit"), HorizontalArrangement.class, Symbol.valueOf("HorizontalArrangement1"), lambda$Fn7);
            // Yes and No come after their arrangement, so it already exists when they are created
            // inside it.
            addToComponents(Symbol.valueOf("HorizontalArrangement1"), Button.class, Symbol.valueOf("Yes"), lambda$Fn9);
            addToComponents(Symbol.valueOf("HorizontalArrangement1"), Button.class, Symbol.valueOf("No"), lambda$Fn11);
            addToComponents(Symbol.valueOf("Exit"), Label.class, Symbol.valueOf("Label2"), lambda$Fn13);
            addToComponents(Symbol.valueOf("Exit"), Button.class, Symbol.valueOf("Share"), lambda$Fn15);
            addToComponents(Symbol.valueOf("Exit"), Button.class, Symbol.valueOf("See_Video_Button"), lambda$Fn17);
            addToComponents(Symbol.valueOf("Exit"), AdMobBanner.class, Symbol.valueOf("AdMob_Banner1"), lambda$Fn19);
            addToComponents(Symbol.valueOf("Exit"), Button.class, Symbol.valueOf("Exit_Button"), lambda$Fn21);
            addToComponents(Symbol.valueOf("Exit"), ActivityStarter.class, Symbol.valueOf("ActivityStarter1"), lambda$Fn23);
            addToComponents(Symbol.valueOf("Exit"), Notifier.class, Symbol.valueOf("Notifier1"), lambda$Fn25);
            // FALSE marks no setup thunk; the setup pass skips this row.
            addToComponents(Symbol.valueOf("Exit"), Sharing.class, Symbol.valueOf("Sharing1"), Boolean.FALSE);
            // Each handler is bound under the same symbol lookupHandler builds from its component
            // and event names.
            addToFormEnvironment(Symbol.valueOf("Exit$Initialize"), Exit$Initialize);
            addToEvents(Symbol.valueOf("Exit"), Symbol.valueOf("Initialize"));
            addToFormEnvironment(Symbol.valueOf("Exit$BackPressed"), Exit$BackPressed);
            addToEvents(Symbol.valueOf("Exit"), Symbol.valueOf("BackPressed"));
            addToFormEnvironment(Symbol.valueOf("Yes$Click"), Yes$Click);
            addToEvents(Symbol.valueOf("Yes"), Symbol.valueOf("Click"));
            addToFormEnvironment(Symbol.valueOf("No$Click"), No$Click);
            addToEvents(Symbol.valueOf("No"), Symbol.valueOf("Click"));
            addToFormEnvironment(Symbol.valueOf("Share$Click"), Share$Click);
            addToEvents(Symbol.valueOf("Share"), Symbol.valueOf("Click"));
            addToFormEnvironment(Symbol.valueOf("See_Video_Button$Click"), See_Video_Button$Click);
            addToEvents(Symbol.valueOf("See_Video_Button"), Symbol.valueOf("Click"));
            addToFormEnvironment(Symbol.valueOf("AdMob_Banner1$AdLoaded"), AdMob_Banner1$AdLoaded);
            addToEvents(Symbol.valueOf("AdMob_Banner1"), Symbol.valueOf("AdLoaded"));
            addToFormEnvironment(Symbol.valueOf("Exit_Button$Click"), Exit_Button$Click);
            addToEvents(Symbol.valueOf("Exit_Button"), Symbol.valueOf("Click"));
            // Each component is made in its container by reflection on its class, as App Inventor does.
            for (Object[] component : components) {
                // An unbound container gives Boolean.FALSE here, which newInstance rejects; that
                // lands in the catch and stops the rest of $define.
                Object container = lookupInFormEnvironment((Symbol) component[0]);
                // Each component class needs a public constructor taking a ComponentContainer,
                // which adds its view to that container.
                Object made = ((Class<?>) component[1]).getConstructor(ComponentContainer.class).newInstance(container);
                // A component with no public field of the same name throws NoSuchFieldException
                // here.
                getClass().getField(component[2].toString()).set(this, made);
                addToFormEnvironment((Symbol) component[2], made);
            }
            // A separate pass, so each setup thunk runs only after every component and field
            // exists.
            for (Object[] component : components) {
                if (component[3] != Boolean.FALSE) {
                    ((ModuleMethod) component[3]).applyN();
                }
            }
            // Handlers are bound before this, so an event fired after registration finds its
            // handler.
            for (Object[] event : events) {
                EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
            }
            for (Object[] globalVar : globalVars) {
                // The thunk's result becomes the global's value, here lambda2's share text.
                addToGlobalVarEnvironment((Symbol) globalVar[0], ((ModuleMethod) globalVar[1]).applyN());
            }
            for (Object thunk : formDoAfterCreation) {
                ((ModuleMethod) thunk).applyN();
            }
        } catch (Throwable e) {
            // Any failure ends $define at that step; for example, a throwing setup thunk leaves
            // the later thunks, the events and the global unset.
            processException(e);
        }
    }

    /**
     * Share$Click sends this text, and ExitTest compares the sent text with this method's result.
     */
    static Object lambda2() {
        return "Wind, rain and temperature at a glance: https://play.google.com/store/apps/details?id=io.zaldatec.shayanmahapatra2018.WindRainTemparature";
    }

    static Object lambda3() {
        // Needs Exit to be set, which $define does before running this thunk.
        Exit.Title("Exit");
        return Values.empty;
    }

    // Each even lambda is the Companion's twin of the next one; with no Companion it only defers to it.
    static Object lambda4() {
        return lambda5();
    }

    static Object lambda5() {
        Exit.Label1.Text("Do you want to exit?");
        return Values.empty;
    }

    static Object lambda6() {
        return lambda7();
    }

    static Object lambda7() {
        // 3 centres Yes and No in their row.
        Exit.HorizontalArrangement1.AlignHorizontal(3);
        return Values.empty;
    }

    static Object lambda8() {
        return lambda9();
    }

    static Object lambda9() {
        Exit.Yes.Text("Yes");
        return Values.empty;
    }

    static Object lambda10() {
        return lambda11();
    }

    static Object lambda11() {
        Exit.No.Text("No");
        return Values.empty;
    }

    static Object lambda12() {
        return lambda13();
    }

    static Object lambda13() {
        Exit.Label2.Text("Enjoying the app?");
        return Values.empty;
    }

    static Object lambda14() {
        return lambda15();
    }

    static Object lambda15() {
        Exit.Share.Text("Share");
        return Values.empty;
    }

    static Object lambda16() {
        return lambda17();
    }

    static Object lambda17() {
        Exit.See_Video_Button.Text("See Video");
        return Values.empty;
    }

    static Object lambda18() {
        return lambda19();
    }

    // Hidden until an ad is loaded.
    static Object lambda19() {
        Exit.AdMob_Banner1.Visible(false);
        return Values.empty;
    }

    static Object lambda20() {
        return lambda21();
    }

    static Object lambda21() {
        Exit.Exit_Button.Text("Exit");
        return Values.empty;
    }

    static Object lambda22() {
        return lambda23();
    }

    static Object lambda23() {
        // Only stored; See_Video_Button$Click starts this view intent with the video search
        // address as data.
        Exit.ActivityStarter1.Action("android.intent.action.VIEW");
        Exit.ActivityStarter1.DataUri("https://www.youtube.com/results?search_query=WindRainTemparature");
        return Values.empty;
    }

    static Object lambda24() {
        return lambda25();
    }

    // 1 makes the notifier's alerts long.
    static Object lambda25() {
        Exit.Notifier1.NotifierLength(1);
        return Values.empty;
    }

    public Object Exit$Initialize() {
        // The banner's AdLoaded event leads to AdMob_Banner1$AdLoaded, which makes it visible
        // again after lambda19 hid it.
        AdMob_Banner1.LoadAd();
        return Values.empty;
    }

    // Handling back keeps the screen open: only the Exit button closes the app.
    public Object Exit$BackPressed() {
        Notifier1.ShowAlert("Tap Exit to close the app");
        return Values.empty;
    }

    public Object Yes$Click() {
        // Unlike No, this closes the app's other screens too.
        finishApplication();
        return Values.empty;
    }

    public Object No$Click() {
        // Closes only this screen.
        finishActivity();
        return Values.empty;
    }

    public Object Share$Click() {
        // Reads the value lambda2 produced during $define.
        Sharing1.ShareMessage((String) globalVarEnvironment.get(Symbol.valueOf("ShareText")));
        return Values.empty;
    }

    public Object See_Video_Button$Click() {
        // Uses the action and data that lambda23 set.
        ActivityStarter1.StartActivity();
        return Values.empty;
    }

    public Object AdMob_Banner1$AdLoaded() {
        AdMob_Banner1.Visible(true);
        return Values.empty;
    }

    public Object Exit_Button$Click() {
        // Behaves exactly as Yes$Click.
        finishApplication();
        return Values.empty;
    }
}
